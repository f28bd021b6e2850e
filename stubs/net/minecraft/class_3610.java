package net.minecraft;

import java.util.*;
import java.util.function.*;

/** Stand-in for the game's FluidState (class_3610). */
public class class_3610 {
    public boolean method_15769() { throw new UnsupportedOperationException(); }  // isEmpty
    public class_3611 method_15772() { throw new UnsupportedOperationException(); }  // getFluid
}
