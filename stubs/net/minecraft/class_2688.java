package net.minecraft;

import java.util.*;
import java.util.function.*;

/** Stand-in for the game's State (class_2688). */
public abstract class class_2688<O, S> {
    public <T extends Comparable<T>> T method_11654(class_2769<T> a0) { throw new UnsupportedOperationException(); }  // get
    public <T extends Comparable<T>, V extends T> S method_11657(class_2769<T> a0, V a1) { throw new UnsupportedOperationException(); }  // with
    public boolean method_28498(class_2769<?> a0) { throw new UnsupportedOperationException(); }  // contains
}
