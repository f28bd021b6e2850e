package com.nortevex.bossmadness.client.model;

import com.nortevex.bossmadness.BossMadness;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1309;
import net.minecraft.class_310;
import net.minecraft.class_5601;
import net.minecraft.class_5603;
import net.minecraft.class_5605;
import net.minecraft.class_5606;
import net.minecraft.class_5607;
import net.minecraft.class_5609;
import net.minecraft.class_5610;
import net.minecraft.class_572;
import net.minecraft.class_630;

/**
 * The Crown of Greed's worn model: a humanoid model (so it follows the head through every
 * pose) whose head carries the crown cubes from {@link CrownCubes}.
 */
public class CrownArmorModel extends class_572<class_1309> {

    /**
     * LAYER and EMPTY share one id and differ only by layer name.
     */
    public static final class_5601 LAYER = new class_5601(BossMadness.id("crown_of_greed"), "main");
    /** The same humanoid parts without any crown cubes. */
    public static final class_5601 EMPTY = new class_5601(BossMadness.id("crown_of_greed"), "empty");
    /**
     * Built lazily on first use by empty().
     */
    private static class_572<class_1309> empty;

    public CrownArmorModel(class_630 root) {
        super(root);
    }

    /** Empty limb parts the humanoid render path requires; returns the head part. */
    private static class_5610 humanoid(class_5609 mesh, class_5606 head) {
        class_5610 root = mesh.method_32111();
        class_5610 h = root.method_32117("head", head, class_5603.field_27701);
        root.method_32117("hat", class_5606.method_32108(), class_5603.field_27701);
        root.method_32117("body", class_5606.method_32108(), class_5603.field_27701);
        root.method_32117("right_arm", class_5606.method_32108(), class_5603.method_32090(-5f, 2f, 0f));
        root.method_32117("left_arm", class_5606.method_32108(), class_5603.method_32090(5f, 2f, 0f));
        root.method_32117("right_leg", class_5606.method_32108(), class_5603.method_32090(-1.9f, 12f, 0f));
        root.method_32117("left_leg", class_5606.method_32108(), class_5603.method_32090(1.9f, 12f, 0f));
        return h;
    }

    public static class_5607 createLayer() {
        class_5609 mesh = new class_5609();
        class_5606 head = class_5606.method_32108();
        List<float[]> tilted = new ArrayList<>();
        for (float[] c : CrownCubes.CUBES) {
            // Cubes with both rotations at 0 go straight onto the head. The rest are set aside and
            // become posed children.
            if (c[12] != 0f || c[13] != 0f) { tilted.add(c); continue; }   // the tilted cubes, added below
            head.method_32101((int) c[6], (int) c[7])
                    .method_32098(c[0], c[1], c[2], c[3], c[4], c[5], new class_5605(c[8]));
        }
        class_5610 h = humanoid(mesh, head);
        // Each tilted cube becomes its own child of the head, posed at its pivot and rotation.
        for (int i = 0; i < tilted.size(); i++) {
            float[] c = tilted.get(i);
            // Names follow order in the tilted list, so they stay unique among the head's children.
            h.method_32117("crystal_" + i,
                    class_5606.method_32108().method_32101((int) c[6], (int) c[7])
                            .method_32098(c[0], c[1], c[2], c[3], c[4], c[5], new class_5605(c[8])),
                    class_5603.method_32091(c[9], c[10], c[11],
                            (float) Math.toRadians(c[12]), 0f, (float) Math.toRadians(c[13])));
        }
        // Texture size 64x64. Every u, v in CrownCubes must map inside it.
        return class_5607.method_32110(mesh, 64, 64);
    }

    /** The humanoid parts alone, with nothing on the head. */
    public static class_5607 createEmptyLayer() {
        class_5609 mesh = new class_5609();
        humanoid(mesh, class_5606.method_32108());
        return class_5607.method_32110(mesh, 64, 64);
    }

    /** The empty model, built once from the empty layer. */
    public static class_572<class_1309> empty() {
        // Needs the entity model set to be loaded, so call this only once EMPTY is registered.
        if (empty == null) {
            empty = new class_572<>(class_310.method_1551()
                    .method_31974().method_32072(EMPTY));
        }
        return empty;
    }
}
