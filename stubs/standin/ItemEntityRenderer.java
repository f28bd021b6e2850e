// Stand-in host renderer for dropped items (the game's ItemEntityRenderer).
package standin;

import net.minecraft.class_1542;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_5617;
import net.minecraft.class_7833;
import net.minecraft.class_811;
import net.minecraft.class_897;
import net.minecraft.class_918;

/** Stand-in host renderer for dropped items (the game's ItemEntityRenderer): the stack, turning, on the ground. */
public class ItemEntityRenderer extends class_897<class_1542> {
    private final class_918 items;

    public ItemEntityRenderer(class_5617.class_5618 context) {
        super(context);
        this.items = context.itemRenderer();
    }

    @Override
    public class_2960 method_3931(class_1542 entity) {
        // Null in this stub; the game's renderer gives the block atlas texture here.
        return null;
    }

    @Override
    public void method_3936(class_1542 entity, float yaw, float partialTick, class_4587 pose, class_4597 buffers,
                            int light) {
        pose.method_22903();
        // A fixed lift and one copy of the stack, unlike the game's renderer, which bobs the item.
        pose.method_46416(0, 0.25F, 0);
        pose.method_22907(class_7833.field_40716.rotationDegrees((entity.field_6012 + partialTick) * 4.0F));
        this.items.renderItem(entity.getStack(), class_811.GROUND, false, pose, buffers, light, class_4608.field_21444);
        pose.method_22909();
        super.method_3936(entity, yaw, partialTick, pose, buffers, light);
    }
}
