// Stand-in for the game's Particle (class_703).
package net.minecraft;

/**
 * Stand-in for the game's Particle (class_703): a point that moves by its velocity, pulled by its gravity and
 * slowed by its velocity multiplier each tick, and dies when its age reaches its maximum age.
 */
public abstract class class_703 {
    protected final class_638 world;
    public double x, y, z, prevX, prevY, prevZ;
    public double field_3852;  // velocityX
    public double field_3869;  // velocityY
    public double field_3850;  // velocityZ
    public int field_3866;  // age
    public int field_3847;  // maxAge
    public float field_3844;  // gravityStrength
    public float field_28786 = 0.98F;  // velocityMultiplier
    public boolean field_3862 = true;  // collidesWithWorld
    public float field_3861 = 1.0F;  // red
    public float field_3842 = 1.0F;  // green
    public float field_3859 = 1.0F;  // blue
    public float field_3841 = 1.0F;  // alpha
    public final class_5819 field_3840;  // random
    private boolean dead;

    protected class_703(class_638 world, double x, double y, double z) {
        this.world = world;
        this.field_3840 = class_5819.create(world.method_8409().method_43055());
        this.x = this.prevX = x;
        this.y = this.prevY = y;
        this.z = this.prevZ = z;
        this.field_3847 = (int) (4.0F / (this.field_3840.method_43057() * 0.9F + 0.1F));
    }

    public boolean isAlive() {
        return !this.dead;
    }

    public void markDead() {
        this.dead = true;
    }

    /** The sheet the particle is drawn in. */
    public abstract class_3999 method_18122();  // getType

    /** The packed light the particle is drawn with: the stand-in world's light (dark, open sky). */
    protected int method_3068(float partialTick) {  // getBrightness
        return 15 << 20;
    }

    public void method_3070() {  // tick
        this.prevX = this.x;
        this.prevY = this.y;
        this.prevZ = this.z;
        if (this.field_3866++ >= this.field_3847) {
            markDead();
            return;
        }
        this.field_3869 -= 0.04 * this.field_3844;
        move(this.field_3852, this.field_3869, this.field_3850);
        this.field_3852 *= this.field_28786;
        this.field_3869 *= this.field_28786;
        this.field_3850 *= this.field_28786;
    }

    /** Moves by the offset; a particle that collides with the world stops on a block that is not air. */
    protected void move(double dx, double dy, double dz) {
        if (this.field_3862 && !this.world.method_8320(class_2338.method_49637(this.x + dx, this.y + dy, this.z + dz))
                .method_26215()) {
            this.field_3852 = this.field_3869 = this.field_3850 = 0;
            return;
        }
        this.x += dx;
        this.y += dy;
        this.z += dz;
    }

    /** Draws the particle at the frame's partial tick; the base particle draws nothing. */
    public void render(class_4597 buffers, class_4184 camera, float partialTick) {
    }
}
