// Stand-in for the game's BannerBlockEntity (class_2573).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the game's BannerBlockEntity (class_2573): a banner's patterns, each with its colour. */
public class class_2573 extends class_2586 implements class_1275 {
    private final List<Pattern> patterns = new ArrayList<>();

    /** One layer of a banner: a pattern id and a dye colour name. */
    public record Pattern(String pattern, String color) {
    }

    public List<Pattern> patterns() {
        return this.patterns;
    }

    @Override
    public void method_58690(class_2487 nbt, class_7225.class_7874 registries) {  // read
        if (nbt.method_10545("patterns")) {
            this.patterns.clear();
            for (class_2520 e : nbt.getList("patterns")) {
                class_2487 p = (class_2487) e;
                this.patterns.add(new Pattern(p.method_10558("pattern"), p.method_10558("color")));
            }
        }
    }
}
