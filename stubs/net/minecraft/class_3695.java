// Stand-in for the game's Profiler (class_3695).
package net.minecraft;

/** Stand-in for the game's Profiler (class_3695): named sections pushed and popped around work. */
public interface class_3695 {
    void method_15396(String name);  // push

    void method_15407();  // pop
}
