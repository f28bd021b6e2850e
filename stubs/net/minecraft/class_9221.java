// Stand-in for the game's DataTracked (class_9221).
package net.minecraft;

/** Stand-in for the game's DataTracked (class_9221): told when one of its tracked values changes. */
public interface class_9221 {
    void method_5674(class_2940<?> data);  // onTrackedDataSet
}
