// Stand-in for the game's CaveVinesHeadBlock (class_5805).
package net.minecraft;

/** Stand-in for the game's CaveVinesHeadBlock (class_5805): the lowest vine, its tip. */
public class class_5805 extends class_2248 implements class_5803 {
    public class_5805() {
        super(field_28688);
        noCollision();
        hardness(0);
    }
}
