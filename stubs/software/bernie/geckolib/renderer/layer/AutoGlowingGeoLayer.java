// Stand-in for GeckoLib's glow layer.
package software.bernie.geckolib.renderer.layer;

import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4597;

import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.renderer.GeoEntityRenderer;
import software.bernie.geckolib.renderer.GeoRenderer;

/** Stand-in for GeckoLib's glow layer: draws the model again, full bright, with the texture's glow mask. */
public class AutoGlowingGeoLayer<T extends GeoAnimatable> extends GeoRenderLayer<T> {
    public AutoGlowingGeoLayer(GeoRenderer<T> renderer) {
        super(renderer);
    }

    @Override
    public void render(class_4587 poseStack, T animatable, BakedGeoModel bakedModel, class_4597 bufferSource,
                       float partialTick, int packedLight, int packedOverlay) {
        class_2960 texture = this.renderer.getTextureLocation(animatable);
        class_2960 glow = class_2960.method_60655(texture.method_12836(),
                texture.method_12832().replace(".png", "_glowmask.png"));
        // This draws the top-level bones straight into the buffer and ignores partialTick, where
        // GeckoLib re-renders the model through its renderer.
        GeoEntityRenderer.drawBones(poseStack, bakedModel.topLevelBones(),
                bufferSource.getBuffer(class_1921.method_23026(glow)), 0xF000F0, packedOverlay);
    }
}
