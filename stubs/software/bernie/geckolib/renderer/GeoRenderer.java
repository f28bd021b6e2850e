// Stand-in for GeckoLib's renderer type.
package software.bernie.geckolib.renderer;

import net.minecraft.class_2960;

import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.model.GeoModel;

/** Stand-in for GeckoLib's renderer type: what a render layer needs from the renderer it belongs to. */
public interface GeoRenderer<T extends GeoAnimatable> {
    GeoModel<T> getGeoModel();

    class_2960 getTextureLocation(T animatable);
}
