package net.minecraft;

import java.util.*;
import java.util.function.*;

/** Stand-in for the game's VoxelShape (class_265). */
public class class_265 {
    public double method_1105(class_2350.class_2351 a0) { throw new UnsupportedOperationException(); }  // getMax
    public boolean method_1110() { throw new UnsupportedOperationException(); }  // isEmpty
}
