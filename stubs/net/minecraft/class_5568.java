package net.minecraft;

import java.util.*;
import java.util.function.*;

/** Stand-in for the game's EntityLike (class_5568). */
public interface class_5568 {
    default class_2338 method_24515() { throw new UnsupportedOperationException(); }  // getBlockPos
    default boolean method_31746() { throw new UnsupportedOperationException(); }  // shouldSave
    default int method_5628() { throw new UnsupportedOperationException(); }  // getId
    default UUID method_5667() { throw new UnsupportedOperationException(); }  // getUuid
    default class_238 method_5829() { throw new UnsupportedOperationException(); }  // getBoundingBox
}
