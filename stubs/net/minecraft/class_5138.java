package net.minecraft;

import java.util.*;
import java.util.function.*;

/** Stand-in for the game's StructureAccessor (class_5138). */
public class class_5138 {
    public class_3449 method_38854(class_2338 a0, class_3195 a1) { throw new UnsupportedOperationException(); }  // getStructureContaining
}
