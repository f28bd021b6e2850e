/*
 * Defines an armor item locked to one armor type, plus a static factory for its material and a
 * three-line tooltip. The constructor takes the material as a class_6880 holder, not the raw
 * class_1741 that material() returns, so that value has to be wrapped first.
 */
package com.nortevex.bossmadness.item;

import com.nortevex.bossmadness.BossMadness;

import java.util.EnumMap;
import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_156;
import net.minecraft.class_1738;
import net.minecraft.class_1741;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1836;
import net.minecraft.class_1856;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3417;
import net.minecraft.class_6880;

/**
 * The Crown of Greed helmet.
 */
public class CrownOfGreedItem extends class_1738 {

    private static final class_2960 EMPTY_TEXTURE = BossMadness.id(
            "textures/models/armor/crown_of_greed_empty.png");

    public static class_1741 material() {
        // method_654 runs the lambda on the new EnumMap and returns it, so every class_8051 value
        // gets defense 3 whatever the slot. The remaining arguments are enchantability 25, an
        // equip sound, a repair ingredient built lazily from a single item, one texture layer
        // under the crown_of_greed id, toughness 3.0 and knockback resistance 0.1.
        return new class_1741(class_156.method_654(new EnumMap<>(class_1738.class_8051.class),
                m -> { for (class_1738.class_8051 t : class_1738.class_8051.values()) m.put(t, 3); }),
                25, class_3417.field_14761,
                () -> class_1856.method_8091(class_1802.field_8494),
                List.of(new class_1741.class_9196(BossMadness.id("crown_of_greed"))),
                3.0F, 0.1F);
    }

    public CrownOfGreedItem(class_6880<class_1741> material, class_1792.class_1793 props) {
        // The type is always field_41934, so props cannot move this item to another armor slot.
        super(material, class_1738.class_8051.field_41934, props);
    }

    @Override
    public void method_7851(class_1799 stack, class_1792.class_9635 context,
                              List<class_2561> tooltip, class_1836 flag) {
        // The lines are appended in order: a field_1065-styled first line, then two
        // field_1080-styled lines.
        tooltip.add(class_2561.method_43471("item.bossmadness.crown_of_greed.desc1").method_27692(class_124.field_1065));
        tooltip.add(class_2561.method_43471("item.bossmadness.crown_of_greed.desc2").method_27692(class_124.field_1080));
        tooltip.add(class_2561.method_43471("item.bossmadness.crown_of_greed.desc3").method_27692(class_124.field_1080));
    }
}
