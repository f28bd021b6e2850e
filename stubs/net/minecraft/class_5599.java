package net.minecraft;

import java.util.*;
import java.util.function.*;

/** Stand-in for the game's EntityModelLoader (class_5599). */
public class class_5599 {
    public class_630 method_32072(class_5601 a0) { throw new UnsupportedOperationException(); }  // getModelPart
}
