// Stand-in for the game's BillboardParticle (class_3940).
package net.minecraft;

import org.joml.Matrix4f;
import org.joml.Quaternionf;

/** Stand-in for the game's BillboardParticle (class_3940): a particle drawn as one quad that faces the camera. */
public abstract class class_3940 extends class_703 {
    public float field_17867;  // scale

    protected class_3940(class_638 world, double x, double y, double z) {
        super(world, x, y, z);
        this.field_17867 = 0.1F * (this.field_3840.method_43057() * 0.5F + 0.5F) * 2.0F;
    }

    /** The texture the quad samples, or null for none. */
    protected class_2960 texture() {
        return null;
    }

    @Override
    public void render(class_4597 buffers, class_4184 camera, float partialTick) {
        class_243 cam = camera.method_19326();
        float px = (float) (this.prevX + (this.x - this.prevX) * partialTick - cam.field_1352);
        float py = (float) (this.prevY + (this.y - this.prevY) * partialTick - cam.field_1351);
        float pz = (float) (this.prevZ + (this.z - this.prevZ) * partialTick - cam.field_1350);
        Matrix4f m = new Matrix4f().translate(px, py, pz).rotate(new Quaternionf()
                .rotationYXZ((float) Math.toRadians(-camera.getYaw()), (float) Math.toRadians(camera.getPitch()), 0));
        class_4588 buffer = buffers.getBuffer(new class_1921(method_18122().name(), texture()));
        float s = this.field_17867;
        int light = method_3068(partialTick);
        // The UVs span the whole 0 to 1 texture in this stub, whereas the game's billboard reads
        // the corner coordinates of its sprite on the particle atlas.
        float[][] corners = {{-s, -s, 1, 1}, {-s, s, 1, 0}, {s, s, 0, 0}, {s, -s, 0, 1}};
        for (float[] c : corners) {
            buffer.method_22918(m, c[0], c[1], 0).method_22913(c[2], c[3])
                    .method_22915(this.field_3861, this.field_3842, this.field_3859, this.field_3841).method_60803(light);
        }
    }
}
