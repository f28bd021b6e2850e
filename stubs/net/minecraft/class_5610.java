package net.minecraft;

import java.util.*;
import java.util.function.*;

/** Stand-in for the game's ModelPartData (class_5610). */
public class class_5610 {
    public class_5610 method_32117(String a0, class_5606 a1, class_5603 a2) { throw new UnsupportedOperationException(); }  // addChild
}
