package net.minecraft;

import java.util.*;
import java.util.function.*;

/** Stand-in for the game's ChunkSectionPos (class_4076). */
public class class_4076 {
    public static int method_18675(int a0) { throw new UnsupportedOperationException(); }  // getSectionCoord
}
