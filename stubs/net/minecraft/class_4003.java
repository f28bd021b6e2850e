// Stand-in for the game's SpriteBillboardParticle (class_4003).
package net.minecraft;

/** Stand-in for the game's SpriteBillboardParticle (class_4003): a billboard drawn with one sprite of a set. */
public abstract class class_4003 extends class_3940 {
    private class_2960 sprite;

    public class_4003(class_638 world, double x, double y, double z) {
        super(world, x, y, z);
    }

    /** Picks the sprite for the particle's age: the set's sprites are spread evenly over its life. */
    public void method_18142(class_4002 sprites) {  // setSpriteForAge
        if (!isAlive()) {
            return;
        }
        this.sprite = sprites.getSprite(this.field_3866, this.field_3847);
    }

    public class_2960 sprite() {
        return this.sprite;
    }

    @Override
    protected class_2960 texture() {
        return this.sprite;
    }
}
