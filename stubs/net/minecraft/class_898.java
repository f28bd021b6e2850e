// Stand-in for the game's EntityRenderDispatcher (class_898).
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

import org.joml.Quaternionf;

/**
 * Stand-in for the game's EntityRenderDispatcher (class_898): holds one renderer per entity type and draws an
 * entity at its place relative to the camera.
 */
public class class_898 {
    private final Map<class_1299<?>, class_897<?>> renderers = new LinkedHashMap<>();
    private final Quaternionf rotation = new Quaternionf();

    public Map<class_1299<?>, class_897<?>> renderers() {
        return this.renderers;
    }

    /** Turns the dispatcher to the camera, so billboards face it. */
    public void configure(class_4184 camera) {
        this.rotation.rotationYXZ((float) Math.toRadians(-camera.getYaw()), (float) Math.toRadians(camera.getPitch()), 0);
    }

    /** The camera's rotation. */
    public Quaternionf method_24197() {  // getRotation
        return this.rotation;
    }

    @SuppressWarnings("unchecked")
    public <T extends class_1297> class_897<T> getRenderer(T entity) {
        return (class_897<T>) this.renderers.get(entity.getType());
    }

    /**
     * Draws the entity through its type's renderer, translated to its interpolated place relative to the camera,
     * when the renderer says it should be drawn. Returns whether it was drawn.
     */
    public <T extends class_1297> boolean render(T entity, class_4184 camera, float partialTick, class_4587 pose,
                                                class_4597 buffers) {
        class_897<T> renderer = getRenderer(entity);
        if (renderer == null) {
            throw new IllegalStateException("No renderer registered for " + entity.getType());
        }
        class_243 cam = camera.method_19326();
        if (!renderer.method_3933(entity, new class_4604(), cam.field_1352, cam.field_1351, cam.field_1350)) {
            return false;
        }
        class_243 at = entity.method_30950(partialTick).method_1020(cam);
        float yaw = class_3532.method_17821(partialTick, entity.field_5982, entity.method_36454());
        pose.method_22903();
        pose.method_22904(at.field_1352, at.field_1351, at.field_1350);
        renderer.method_3936(entity, yaw, partialTick, pose, buffers, renderer.getLight(entity, partialTick));
        pose.method_22909();
        return true;
    }
}
