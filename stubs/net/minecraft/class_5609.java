package net.minecraft;

import java.util.*;
import java.util.function.*;

/** Stand-in for the game's ModelData (class_5609). */
public class class_5609 {
    public class_5609() {
    }
    public class_5610 method_32111() { throw new UnsupportedOperationException(); }  // getRoot
}
