// Stand-in for the game's ProjectileUtil (class_1675).
package net.minecraft;

import java.util.function.Predicate;

/** Stand-in for the game's ProjectileUtil (class_1675): which entity a moving thing meets first. */
public class class_1675 {
    /**
     * The entity (not the one looking, passing the test) whose box a segment meets first within a squared distance,
     * among those whose boxes reach into the search box; null when none.
     */
    public static class_3966 method_18075(class_1297 entity, class_243 start, class_243 end, class_238 box,  // raycast
                                          Predicate<class_1297> predicate, double maxDistanceSquared) {
        return closest(entity.method_37908(), entity, start, end, box, predicate, 0.0, maxDistanceSquared);
    }

    /** The entity (other than the mover, passing the test) whose box, grown by 0.3, a move meets first; or null. */
    public static class_3966 method_18077(class_1937 world, class_1297 entity, class_243 start, class_243 end,  // getEntityCollision
                                          class_238 box, Predicate<class_1297> predicate) {
        return closest(world, entity, start, end, box, predicate, 0.3, Double.MAX_VALUE);
    }

    private static class_3966 closest(class_1937 world, class_1297 entity, class_243 start, class_243 end, class_238 box,
                                      Predicate<class_1297> predicate, double grow, double maxDistanceSquared) {
        class_3966 best = null;
        double bestDistance = maxDistanceSquared;
        for (class_1297 e : world.method_8333(entity, box, predicate)) {
            class_238 b = e.method_5829().method_1014(grow);
            class_243 at = b.method_1006(start) ? start : b.method_992(start, end).orElse(null);
            if (at != null) {
                double d = start.method_1025(at);
                if (d < bestDistance) {
                    bestDistance = d;
                    best = new class_3966(e, at);
                }
            }
        }
        return best;
    }

    /** Turns an entity toward its velocity, eased from its last rotation by a fraction. */
    public static void method_7484(class_1297 entity, float delta) {  // setRotationFromVelocity
        class_243 v = entity.method_18798();
        if (v.method_1027() == 0.0) {
            return;
        }
        float yaw = (float) (class_3532.method_15349(v.field_1350, v.field_1352) * 57.2957763671875) - 90.0F;
        float pitch = (float) -(class_3532.method_15349(v.field_1351, v.method_37267()) * 57.2957763671875);
        entity.method_36456(class_3532.method_17821(delta, entity.field_5982, yaw));
        entity.method_36457(class_3532.method_16439(delta, entity.field_6004, pitch));
    }
}
