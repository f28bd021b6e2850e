// Stand-in for the game's Text (class_2561).
package net.minecraft;

/** Stand-in for the game's Text (class_2561). */
public interface class_2561 extends class_5348 {
    class_7417 method_10851();  // getContent

    @Override
    default String getString() {
        return method_10851().resolve();
    }

    static class_5250 method_43469(String key, Object... args) {  // translatable
        return new class_5250(new class_2588(key, args));
    }

    static class_5250 method_43470(String text) {  // literal
        return new class_5250(() -> text);
    }

    static class_5250 method_43471(String key) {  // translatable
        return method_43469(key);
    }
}
