// Stand-in for the game's TypedActionResult (class_1271).
package net.minecraft;

/** Stand-in for the game's TypedActionResult (class_1271): how an item use ended, and the stack it leaves. */
public class class_1271<T> {
    /** The outcome, as the game's ActionResult names it. */
    public enum Result { SUCCESS, CONSUME, PASS, FAIL }

    private final Result result;
    private final T value;

    public class_1271(Result result, T value) {
        this.result = result;
        this.value = value;
    }

    public static <T> class_1271<T> method_22427(T value) {  // success
        return new class_1271<>(Result.SUCCESS, value);
    }

    public static <T> class_1271<T> method_29237(T value, boolean swingHand) {  // success
        return new class_1271<>(swingHand ? Result.SUCCESS : Result.CONSUME, value);
    }

    public static <T> class_1271<T> method_22428(T value) {  // consume
        return new class_1271<>(Result.CONSUME, value);
    }

    public static <T> class_1271<T> method_22430(T value) {  // pass
        return new class_1271<>(Result.PASS, value);
    }

    public static <T> class_1271<T> method_22431(T value) {  // fail
        return new class_1271<>(Result.FAIL, value);
    }

    public Result getResult() {
        return this.result;
    }

    public T getValue() {
        return this.value;
    }
}
