// Stand-in for the game's GameOptions (class_315).
package net.minecraft;

/** Stand-in for the game's GameOptions (class_315). */
public class class_315 {
    public boolean field_1837 = true;  // pauseOnLostFocus
    public boolean field_1842;  // hudHidden
}
