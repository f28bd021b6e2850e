// Stand-in for the game's AbstractBlock (class_4970).
package net.minecraft;

import java.util.Map;

/**
 * Stand-in for the game's AbstractBlock (class_4970): the settings a block is made with (air, collision,
 * replaceable, hardness, fluid), which its states answer from.
 */
public abstract class class_4970 {
    protected boolean air;
    protected boolean collides = true;
    protected double height = 1.0;
    protected boolean replaceable;
    protected float hardness = 1.5F;
    protected boolean onFloor;

    /** Stand-in for the game's AbstractBlock$AbstractBlockState (class_4970$class_4971). */
    public static abstract class class_4971 extends class_2688<class_2248, class_2680> {
        protected class_4971(class_2248 block, Map<class_2769<?>, Comparable<?>> values) {
            super(block, values);
        }

        @Override
        protected class_2680 lookup(Map<class_2769<?>, Comparable<?>> values) {
            return this.owner.stateFor(values);
        }

        public boolean method_26164(class_6862<class_2248> tag) {  // isIn
            return class_3481.contains(tag, this.owner);
        }

        public boolean method_26184(class_4538 world, class_2338 pos) {  // canPlaceAt
            return this.owner.canPlaceAt((class_2680) this, world, pos);
        }

        public class_2248 method_26204() {  // getBlock
            return this.owner;
        }

        public float method_26214(class_1922 world, class_2338 pos) {  // getHardness
            return this.owner.hardness;
        }

        public boolean method_26215() {  // isAir
            return this.owner.air;
        }

        public class_265 method_26220(class_1922 world, class_2338 pos) {  // getCollisionShape
            return this.owner.collisionShape((class_2680) this);
        }

        public class_3610 method_26227() {  // getFluidState
            return this.owner.fluidState();
        }

        public boolean method_27852(class_2248 block) {  // isOf
            return this.owner == block;
        }

        public boolean method_45474() {  // isReplaceable
            return this.owner.replaceable;
        }
    }
}
