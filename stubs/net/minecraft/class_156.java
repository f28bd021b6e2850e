// Stand-in for the game's Util (class_156).
package net.minecraft;

import java.util.function.Consumer;
import java.util.function.LongSupplier;

/** Stand-in for the game's Util (class_156). */
public class class_156 {
    private static LongSupplier clock = () -> System.nanoTime() / 1_000_000L;

    public static <T> T method_654(T object, Consumer<? super T> initializer) {  // make
        initializer.accept(object);
        return object;
    }

    /** Milliseconds on the clock that animations are timed by. */
    public static long method_658() {  // getMeasuringTimeMs
        return clock.getAsLong();
    }

    /** Sets the clock {@link #method_658} reads (the host sets a steady clock to draw repeatable frames). */
    public static void setClock(LongSupplier millis) {
        clock = millis;
    }
}
