package com.nortevex.bossmadness.client.render;

import com.nortevex.bossmadness.BossMadness;
import com.nortevex.bossmadness.client.model.CrownArmorModel;
import com.nortevex.bossmadness.item.CrownOfGreedItem;

import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_3883;
import net.minecraft.class_3887;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_5599;
import net.minecraft.class_572;
import net.minecraft.class_583;
import net.minecraft.class_918;

/** Draws the Crown of Greed, with a glowing overlay, on the head of any humanoid-model entity
 *  wearing it in the head slot. */
public class CrownLayer<T extends class_1309, M extends class_583<T>> extends class_3887<T, M> {
    private static final class_2960 TEX =
            BossMadness.id("textures/entity/crown_of_greed.png");
    private static final class_2960 GLOW =
            BossMadness.id("textures/entity/crown_of_greed_glowmask.png");
    private final CrownArmorModel model;

    public CrownLayer(class_3883<T, M> parent, class_5599 models) {
        super(parent);
        this.model = new CrownArmorModel(models.method_32072(CrownArmorModel.LAYER));
    }

    @Override
    public void method_4199(class_4587 pose, class_4597 buffers, int light, T entity,
                       float limbSwing, float amount, float partialTick, float age, float yaw, float pitch) {
        class_1799 stack = entity.method_6118(class_1304.field_6169);
        // Nothing is drawn for another item, an empty head slot or an invisible wearer.
        if (!(stack.method_7909() instanceof CrownOfGreedItem)
                || entity.method_5767()) return;
        // Sit the crown model on the parent model's head so it follows the entity's pose.
        if (!(method_17165() instanceof class_572 src)) return;
        // Copies the parent's current pose each frame. It must come before the visibility calls
        // below.
        src.method_2818(model);
        // Every part is hidden first, then the head is switched back on.
        model.method_2805(false);
        // Only the head part is drawn.
        model.field_3398.field_3665 = true;
        // Base crown with the entity's light, then the glow mask at full brightness.
        model.method_60879(pose, class_918.method_27952(buffers, class_1921.method_25448(TEX), stack.method_7958()),
                light, class_4608.field_21444);
        // FULL_BRIGHT is full block and sky light, so the glow mask shows at full brightness even in
        // the dark.
        model.method_60879(pose, buffers.getBuffer(class_1921.method_23026(GLOW)), FxDraw.FULL_BRIGHT, class_4608.field_21444);
    }
}
