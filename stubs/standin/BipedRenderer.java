// Stand-in host renderer for the game's humanoid entities (players and armor stands).
package standin;

import net.fabricmc.fabric.api.client.rendering.v1.ArmorRenderer;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1738;
import net.minecraft.class_1741;
import net.minecraft.class_1799;
import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_3887;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_5601;
import net.minecraft.class_5603;
import net.minecraft.class_5605;
import net.minecraft.class_5606;
import net.minecraft.class_5607;
import net.minecraft.class_5609;
import net.minecraft.class_5610;
import net.minecraft.class_5617;
import net.minecraft.class_572;
import net.minecraft.class_811;
import net.minecraft.class_918;
import net.minecraft.class_922;

/**
 * Stand-in host renderer for the game's humanoid entities (players and armor stands): a humanoid model, then an
 * armor feature (an item's Fabric ArmorRenderer replaces the plain armor drawing) and a held item feature.
 */
public class BipedRenderer<T extends class_1309> extends class_922<T, class_572<T>> {
    public static final class_5601 LAYER = new class_5601(class_2960.method_60655("minecraft", "player"), "main");
    public static final class_2960 PLAYER = class_2960.method_60655("minecraft", "textures/entity/player/wide/steve.png");
    public static final class_2960 ARMOR_STAND = class_2960.method_60655("minecraft", "textures/entity/armorstand/wood.png");
    private static final class_1304[] ARMOR = {class_1304.field_6166, class_1304.field_6172, class_1304.field_6174,
            class_1304.field_6169};

    private final class_2960 texture;

    public BipedRenderer(class_5617.class_5618 context, class_2960 texture) {
        super(context, new class_572<>(context.method_32170().method_32072(LAYER)));
        this.texture = texture;
        addFeature(new Armor<>(this));
        addFeature(new HeldItems<>(this, context.itemRenderer()));
    }

    /** A plain humanoid: head with hat, body, two arms and two legs. */
    public static class_5607 createLayer() {
        // Unlike the game's player model, this mesh has no jacket, sleeve or pants overlays and no
        // cape or ears.
        class_5609 data = new class_5609();
        class_5610 root = data.method_32111();
        root.method_32117("head", class_5606.method_32108().method_32101(0, 0)
                .method_32098(-4, -8, -4, 8, 8, 8, new class_5605(0)), class_5603.field_27701);
        root.method_32117("hat", class_5606.method_32108().method_32101(32, 0)
                .method_32098(-4, -8, -4, 8, 8, 8, new class_5605(0.5F)), class_5603.field_27701);
        root.method_32117("body", class_5606.method_32108().method_32101(16, 16)
                .method_32098(-4, 0, -2, 8, 12, 4, new class_5605(0)), class_5603.field_27701);
        root.method_32117("right_arm", class_5606.method_32108().method_32101(40, 16)
                .method_32098(-3, -2, -2, 4, 12, 4, new class_5605(0)), class_5603.method_32090(-5, 2, 0));
        root.method_32117("left_arm", class_5606.method_32108().method_32101(32, 48)
                .method_32098(-1, -2, -2, 4, 12, 4, new class_5605(0)), class_5603.method_32090(5, 2, 0));
        root.method_32117("right_leg", class_5606.method_32108().method_32101(0, 16)
                .method_32098(-2, 0, -2, 4, 12, 4, new class_5605(0)), class_5603.method_32090(-1.9F, 12, 0));
        root.method_32117("left_leg", class_5606.method_32108().method_32101(16, 48)
                .method_32098(-2, 0, -2, 4, 12, 4, new class_5605(0)), class_5603.method_32090(1.9F, 12, 0));
        return class_5607.method_32110(data, 64, 64);
    }

    /**
     * This is one fixed texture for every entity, where the game's player renderer gives each
     * player their own skin.
     */
    @Override
    public class_2960 method_3931(T entity) {
        return this.texture;
    }

    /** Worn armor: through the item's ArmorRenderer when it has one, else the model in the material's texture. */
    static class Armor<T extends class_1309> extends class_3887<T, class_572<T>> {
        Armor(BipedRenderer<T> parent) {
            super(parent);
        }

        @Override
        @SuppressWarnings({"unchecked", "rawtypes"})
        public void method_4199(class_4587 pose, class_4597 buffers, int light, T player, float limbAngle,
                                float limbDistance, float tickDelta, float age, float headYaw, float headPitch) {
            for (class_1304 slot : ARMOR) {
                class_1799 stack = player.method_6118(slot);
                if (stack.method_7960()) {
                    continue;
                }
                ArmorRenderer custom = ArmorRenderer.RENDERERS.get(stack.method_7909());
                if (custom != null) {
                    custom.render(pose, buffers, stack, player, slot, light, (class_572<class_1309>) (class_572) method_17165());
                } else if (stack.method_7909() instanceof class_1738 armor) {
                    String suffix = slot == class_1304.field_6172 ? "_layer_2.png" : "_layer_1.png";
                    for (class_1741.class_9196 layer : armor.getMaterial().comp_349().layers()) {
                        class_2960 texture = class_2960.method_60655(layer.id().method_12836(),
                                "textures/models/armor/" + layer.id().method_12832() + suffix);
                        // Each worn piece is drawn with this entity's own model, where the game
                        // uses separate inner and outer armor models that show only the slot's
                        // parts.
                        method_17165().method_60879(pose, class_918.method_27952(buffers,
                                class_1921.method_25448(texture), stack.method_7958()), light, class_4608.field_21444);
                    }
                }
            }
        }
    }

    /** The stacks in the hands, drawn at the arms. */
    static class HeldItems<T extends class_1309> extends class_3887<T, class_572<T>> {
        private final class_918 items;

        HeldItems(BipedRenderer<T> parent, class_918 items) {
            super(parent);
            this.items = items;
        }

        @Override
        public void method_4199(class_4587 pose, class_4597 buffers, int light, T player, float limbAngle,
                                float limbDistance, float tickDelta, float age, float headYaw, float headPitch) {
            class_572<T> model = method_17165();
            draw(pose, buffers, light, player.method_6118(class_1304.field_6173), model.rightArm.pivotX, false);
            draw(pose, buffers, light, player.method_6118(class_1304.field_6171), model.leftArm.pivotX, true);
        }

        private void draw(class_4587 pose, class_4597 buffers, int light, class_1799 stack, float armX, boolean left) {
            if (stack.method_7960()) {
                return;
            }
            pose.method_22903();
            // This only moves to the arm's pivot, where the game's held item layer follows the
            // arm's rotation and uses the third-person hand display modes.
            pose.method_46416(armX / 16.0F, 0.625F, -0.125F);
            this.items.renderItem(stack, class_811.HAND, left, pose, buffers, light, class_4608.field_21444);
            pose.method_22909();
        }
    }
}
