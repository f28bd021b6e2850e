// Stand-in for the game's CaveVinesBodyBlock (class_5804).
package net.minecraft;

/** Stand-in for the game's CaveVinesBodyBlock (class_5804): a vine above the tip. */
public class class_5804 extends class_2248 implements class_5803 {
    public class_5804() {
        super(field_28688);
        noCollision();
        hardness(0);
    }
}
