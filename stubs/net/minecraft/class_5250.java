// Stand-in for the game's MutableText (class_5250).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the game's MutableText (class_5250): content with its formatting. */
public class class_5250 implements class_2561, class_5481 {
    private final class_7417 content;
    private final List<class_124> formatting = new ArrayList<>();

    public class_5250(class_7417 content) {
        this.content = content;
    }

    @Override
    public class_7417 method_10851() {
        return this.content;
    }

    public class_5250 method_27692(class_124 format) {  // formatted
        this.formatting.add(format);
        return this;
    }

    @Override
    public String toString() {
        return getString();
    }
}
