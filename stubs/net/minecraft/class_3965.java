// Stand-in for the game's BlockHitResult (class_3965).
package net.minecraft;

/** Stand-in for the game's BlockHitResult (class_3965): the block a ray hit and the side it entered by. */
public class class_3965 extends class_239 {
    private final class_2338 blockPos;
    private final class_2350 side;
    private final boolean missed;

    public class_3965(class_243 pos, class_2350 side, class_2338 blockPos, boolean missed) {
        super(pos);
        this.blockPos = blockPos;
        this.side = side;
        this.missed = missed;
    }

    /** A miss at the end of the ray. */
    public static class_3965 miss(class_243 end, class_2350 side, class_2338 blockPos) {
        return new class_3965(end, side, blockPos, true);
    }

    @Override
    public class_239.class_240 method_17783() {  // getType
        return this.missed ? class_239.class_240.field_1333 : class_239.class_240.field_1332;
    }

    public class_2338 method_17777() {  // getBlockPos
        return this.blockPos;
    }

    public class_2350 side() {
        return this.side;
    }
}
