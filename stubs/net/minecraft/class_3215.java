package net.minecraft;

import java.util.*;
import java.util.function.*;

/** Stand-in for the game's ServerChunkManager (class_3215). */
public class class_3215 {
    public class_2794 method_12129() { throw new UnsupportedOperationException(); }  // getChunkGenerator
    public class_7138 method_41248() { throw new UnsupportedOperationException(); }  // getNoiseConfig
}
