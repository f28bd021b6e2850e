package net.minecraft;

import java.util.*;
import java.util.function.*;

/** Stand-in for the game's class_5617 (class_5617). */
@FunctionalInterface
public interface class_5617<T extends class_1297> {
    class_897<T> create(class_5617.class_5618 context);

    /** Stand-in for the game's EntityRendererFactory$Context (class_5617$class_5618). */
    public static class class_5618 {
        public class_5599 method_32170() { throw new UnsupportedOperationException(); }  // getModelLoader
    }
}
