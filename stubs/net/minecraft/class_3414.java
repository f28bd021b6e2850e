package net.minecraft;

import java.util.*;
import java.util.function.*;

/** Stand-in for the game's SoundEvent (class_3414). */
public class class_3414 {
    public class_2960 method_14833() { throw new UnsupportedOperationException(); }  // getId
    public static class_3414 method_47908(class_2960 a0) { throw new UnsupportedOperationException(); }  // of
}
