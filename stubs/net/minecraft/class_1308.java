// Stand-in for the game's MobEntity (class_1308).
package net.minecraft;

/**
 * Stand-in for the game's MobEntity (class_1308): a living entity with a brain. Each tick (while alive) its target
 * selector, then its goal selector run their goals by priority, then its navigation walks it, its look control turns
 * its head, and its own mob tick runs. Now and then it makes its ambient sound.
 */
public abstract class class_1308 extends class_1309 implements class_9460, class_9817, class_8152 {
    private final class_1408 navigation;
    private final class_1333 lookControl;
    private class_1309 target;
    private int ambientSoundChance;

    protected class_1308(class_1299<? extends class_1308> type, class_1937 world) {
        super(type, world);
        this.field_6201 = new class_1355();
        this.field_6185 = new class_1355();
        this.navigation = new class_1408(this);
        this.lookControl = new class_1333(this);
        if (world != null && !world.field_9236) {
            this.method_5959();
        }
    }

    public class_1355 field_6185;  // targetSelector
    public int field_6194;  // experiencePoints
    public class_1355 field_6201;  // goalSelector

    /** The attributes of a mob: a living entity's and the follow range. */
    public static class_5132.class_5133 method_26828() {  // createMobAttributes
        return class_1309.createLivingAttributes().method_26868(class_5134.field_23717,
                class_5134.field_23717.comp_349().getDefaultValue());
    }

    /** A mob may spawn on a block with a collision shape (or anywhere from a spawner). */
    public static boolean method_20636(class_1299<? extends class_1308> type, class_1936 world, class_3730 reason,  // canMobSpawn
                                       class_2338 pos, class_5819 random) {
        class_2338 below = pos.method_10074();
        return reason == class_3730.SPAWNER || !world.method_8320(below).method_26220(world, below).method_1110();
    }

    public class_1408 method_5942() {  // getNavigation
        return this.navigation;
    }

    public class_1333 method_5988() {  // getLookControl
        return this.lookControl;
    }

    public class_1315 method_5943(class_5425 world, class_1266 difficulty, class_3730 reason, class_1315 data) {  // initialize
        return data;
    }

    @Override
    protected void tickAi() {
        this.field_6185.tick();
        this.field_6201.tick();
        this.navigation.tick();
        this.lookControl.tick();
        this.method_5958();
    }

    protected void method_5958() {  // mobTick
    }

    protected void method_5959() {  // initGoals
    }

    /** Plays the ambient sound at random, at least its minimum delay apart. */
    @Override
    public void method_5670() {  // baseTick
        super.method_5670();
        if (this.method_5805() && this.field_5974.method_43048(1000) < this.ambientSoundChance++) {
            this.ambientSoundChance = -this.method_5970();
            this.method_5783(this.method_5994(), this.method_6107(), this.method_6017());
        }
    }

    public int method_5970() {  // getMinAmbientSoundDelay
        return 80;
    }

    protected class_3414 method_5994() {  // getAmbientSound
        return null;
    }

    /** Mobs never despawn in the stand-in. */
    public void method_5971() {  // setPersistent
    }

    public boolean method_5974(double distanceSquared) {  // canImmediatelyDespawn
        return true;
    }

    @Override
    public boolean method_5931() {  // canBeLeashed
        return true;
    }

    @Override
    public class_1309 method_5968() {  // getTarget
        return this.target;
    }

    public void method_5980(class_1309 target) {  // setTarget
        this.target = target;
    }
}
