package net.minecraft;

import java.util.*;
import java.util.function.*;

/** Stand-in for the game's BakedModelManager (class_1092). */
public class class_1092 {
    /** Fabric API's injected lookup of a model by id; null when no such model was loaded. */
    public class_1087 getModel(class_2960 id) {
        throw new UnsupportedOperationException();
    }
    public class_1087 method_4744() { throw new UnsupportedOperationException(); }  // getMissingModel
}
