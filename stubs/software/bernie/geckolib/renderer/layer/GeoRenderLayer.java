// Stand-in for GeckoLib's render layer.
package software.bernie.geckolib.renderer.layer;

import net.minecraft.class_4587;
import net.minecraft.class_4597;

import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.renderer.GeoRenderer;

/** Stand-in for GeckoLib's render layer: drawn after the model, with the same pose. */
public abstract class GeoRenderLayer<T extends GeoAnimatable> {
    protected final GeoRenderer<T> renderer;

    protected GeoRenderLayer(GeoRenderer<T> renderer) {
        this.renderer = renderer;
    }

    public abstract void render(class_4587 poseStack, T animatable, BakedGeoModel bakedModel, class_4597 bufferSource,
                                float partialTick, int packedLight, int packedOverlay);
}
