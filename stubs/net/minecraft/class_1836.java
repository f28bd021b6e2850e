// Stand-in for the game's TooltipType (class_1836).
package net.minecraft;

/** Stand-in for the game's TooltipType (class_1836): whether advanced tooltips are on. */
public interface class_1836 {
    class_1836 BASIC = () -> false;

    boolean isAdvanced();
}
