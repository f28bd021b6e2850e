// Stand-in for the game's EntityRenderer (class_897).
package net.minecraft;

/** Stand-in for the game's EntityRenderer (class_897): draws one kind of entity at the pose it is handed. */
public abstract class class_897<T extends class_1297> {
    public float field_4672;  // shadowOpacity
    public float field_4673;  // shadowRadius
    public class_898 field_4676;  // dispatcher

    public class_897(class_5617.class_5618 context) {
        this.field_4676 = context.dispatcher();
    }

    /** The block light the entity is drawn with; the stand-in world keeps no light, so it is dark everywhere. */
    protected int method_24087(T entity, class_2338 pos) {  // getBlockLight
        return 0;
    }

    /** The sky light the entity is drawn with: open sky everywhere in the stand-in world. */
    protected int getSkyLight(T entity, class_2338 pos) {
        return 15;
    }

    /** The packed light (block light in the low half, sky light in the high half) the dispatcher passes to render. */
    public final int getLight(T entity, float partialTick) {
        class_2338 pos = class_2338.method_49638(entity.method_30950(partialTick));
        return method_24087(entity, pos) << 4 | getSkyLight(entity, pos) << 20;
    }

    public abstract class_2960 method_3931(T entity);  // getTexture

    /** Whether the entity is drawn this frame: the entity decides from its squared distance to the camera. */
    public boolean method_3933(T entity, class_4604 frustum, double x, double y, double z) {  // shouldRender
        double dx = entity.method_23317() - x, dy = entity.method_23318() - y, dz = entity.method_23321() - z;
        return entity.method_5640(dx * dx + dy * dy + dz * dz);
    }

    /** Draws the entity; the base renderer draws nothing of its own. */
    public void method_3936(T entity, float yaw, float partialTick, class_4587 pose, class_4597 buffers,  // render
                            int light) {
    }
}
