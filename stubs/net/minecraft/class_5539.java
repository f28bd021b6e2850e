package net.minecraft;

import java.util.*;
import java.util.function.*;

/** Stand-in for the game's HeightLimitView (class_5539). */
public interface class_5539 {
    default int method_31600() { throw new UnsupportedOperationException(); }  // getTopY
    default int method_31607() { throw new UnsupportedOperationException(); }  // getBottomY
}
