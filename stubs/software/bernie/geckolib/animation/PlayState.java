// Stand-in for GeckoLib's controller result.
package software.bernie.geckolib.animation;

/** Stand-in for GeckoLib's controller result. */
public enum PlayState {
    CONTINUE, STOP
}
