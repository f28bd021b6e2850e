// Stand-in for the game's CaveVines (class_5803).
package net.minecraft;

/** Stand-in for the game's CaveVines (class_5803): vines that may carry berries. */
public interface class_5803 {
    class_2746 field_28688 = new class_2746("berries");  // BERRIES
}
