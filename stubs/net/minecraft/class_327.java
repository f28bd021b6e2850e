// Stand-in for the game's TextRenderer (class_327).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the game's TextRenderer (class_327): a fixed-width font, every character 6 pixels wide. */
public class class_327 {
    public static final int CHAR_WIDTH = 6;

    public int method_1727(String text) {  // getWidth
        return text.length() * CHAR_WIDTH;
    }

    public int method_27525(class_5348 text) {  // getWidth
        return method_1727(text.getString());
    }

    public int method_30880(class_5481 text) {  // getWidth
        return method_1727(text.getString());
    }

    /** The longest start of the text that fits in the width. */
    public String method_27523(String text, int width) {  // trimToWidth
        return text.substring(0, Math.min(text.length(), Math.max(0, width / CHAR_WIDTH)));
    }

    /** The text broken into lines no wider than the width, at spaces where it can. */
    public List<class_5481> method_1728(class_5348 text, int width) {  // wrapLines
        List<class_5481> lines = new ArrayList<>();
        StringBuilder line = new StringBuilder();
        for (String word : text.getString().split(" ")) {
            String next = line.length() == 0 ? word : line + " " + word;
            if (line.length() > 0 && method_1727(next) > width) {
                String done = line.toString();
                lines.add(() -> done);
                line = new StringBuilder(word);
            } else {
                line = new StringBuilder(next);
            }
        }
        String last = line.toString();
        lines.add(() -> last);
        return lines;
    }
}
