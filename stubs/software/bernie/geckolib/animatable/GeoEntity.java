// Stand-in for GeckoLib's animatable entity.
package software.bernie.geckolib.animatable;

/** Stand-in for GeckoLib's animatable entity. */
public interface GeoEntity extends GeoAnimatable {
}
