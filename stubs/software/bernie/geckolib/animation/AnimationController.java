// Stand-in for GeckoLib's animation controller.
package software.bernie.geckolib.animation;

import java.util.Map;

import software.bernie.geckolib.animatable.GeoAnimatable;

/**
 * Stand-in for GeckoLib's animation controller: asks its handler each frame which animation to play, and checks that
 * the animation file holds each of its stages. Bones are not posed by animations here, so the speed acts on nothing.
 */
public class AnimationController<T extends GeoAnimatable> {
    private final T animatable;
    private final String name;
    private final int transitionTicks;
    private final AnimationStateHandler<T> handler;
    private RawAnimation currentAnimation;
    private PlayState lastState = PlayState.STOP;

    public AnimationController(T animatable, String name, int transitionTicks, AnimationStateHandler<T> handler) {
        this.animatable = animatable;
        this.name = name;
        this.transitionTicks = transitionTicks;
        this.handler = handler;
    }

    public String getName() {
        return this.name;
    }

    public AnimationController<T> setAnimationSpeed(double speed) {
        return this;
    }

    /** Sets the animation to play. */
    public void setAnimation(RawAnimation animation) {
        this.currentAnimation = animation;
    }

    /** Runs the handler for one frame and keeps what it chose. */
    public PlayState process(AnimationState<T> state) {
        state.withController(this);
        this.lastState = this.handler.handle(state);
        return this.lastState;
    }

    /** Checks the chosen animation: every stage must be one of the animations given (name to length in seconds). */
    public void checkAnimation(Map<String, Double> animations, String file) {
        if (this.lastState == PlayState.STOP || this.currentAnimation == null) {
            return;
        }
        for (RawAnimation.Stage stage : this.currentAnimation.getAnimationStages()) {
            if (!animations.containsKey(stage.animationName())) {
                throw new IllegalStateException("Animation " + stage.animationName() + " is not in " + file);
            }
        }
    }

    @FunctionalInterface
    public interface AnimationStateHandler<A extends GeoAnimatable> {
        PlayState handle(AnimationState<A> state);
    }
}
