// Stand-in for the game's WanderAroundFarGoal (class_1394).
package net.minecraft;

/** Stand-in for the game's WanderAroundFarGoal (class_1394): wandering (see class_1379). */
public class class_1394 extends class_1379 {
    public class_1394(class_1314 mob, double speed) {
        super(mob, speed);
    }
}
