package net.minecraft;

import java.util.*;
import java.util.function.*;

/** Stand-in for the game's GameRenderer (class_757). */
public class class_757 {
    public class_4184 method_19418() { throw new UnsupportedOperationException(); }  // getCamera
}
