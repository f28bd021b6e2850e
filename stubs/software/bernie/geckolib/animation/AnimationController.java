// Stand-in for GeckoLib's animation controller.
package software.bernie.geckolib.animation;

import java.util.List;
import java.util.Map;

import software.bernie.geckolib.animatable.GeoAnimatable;

/**
 * Stand-in for GeckoLib's animation controller: asks its handler each frame which animation to play, and plays
 * it through its stages by the lengths the animation file gives (a played stage gives way to the next when its
 * length has run, a looped or held stage stays).
 */
public class AnimationController<T extends GeoAnimatable> {
    private final T animatable;
    private final String name;
    private final int transitionTicks;
    private final AnimationStateHandler<T> handler;
    private RawAnimation currentAnimation;
    private double startTick = -1;
    private String currentStage;
    private double animationSpeed = 1.0;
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
        this.animationSpeed = speed;
        return this;
    }

    public double getAnimationSpeed() {
        return this.animationSpeed;
    }

    /** Sets the animation to play; setting the one already playing keeps it going rather than restarting it. */
    public void setAnimation(RawAnimation animation) {
        if (animation != this.currentAnimation) {
            this.currentAnimation = animation;
            this.startTick = -1;
        }
    }

    public RawAnimation getCurrentRawAnimation() {
        return this.currentAnimation;
    }

    /** The name of the stage playing at the last frame, or null when none plays (stopped, or played out). */
    public String getCurrentAnimationName() {
        return this.currentStage;
    }

    public PlayState getLastState() {
        return this.lastState;
    }

    /** Runs the handler for one frame and keeps what it chose. */
    public PlayState process(AnimationState<T> state) {
        state.withController(this);
        this.lastState = this.handler.handle(state);
        return this.lastState;
    }

    /**
     * Advances the chosen animation to the given time (in ticks) and picks the stage playing then. Every stage must
     * be one of the animations given (name to length in seconds).
     */
    public void advance(double tick, Map<String, Double> animations, String file) {
        this.currentStage = null;
        if (this.lastState == PlayState.STOP || this.currentAnimation == null) {
            return;
        }
        if (this.startTick < 0) {
            this.startTick = tick;
        }
        double elapsed = (tick - this.startTick) * this.animationSpeed;
        List<RawAnimation.Stage> stages = this.currentAnimation.getAnimationStages();
        for (RawAnimation.Stage stage : stages) {
            Double length = animations.get(stage.animationName());
            if (length == null) {
                throw new IllegalStateException("Animation " + stage.animationName() + " is not in " + file);
            }
        }
        for (RawAnimation.Stage stage : stages) {
            double ticks = animations.get(stage.animationName()) * 20.0;
            if (stage.loopType() != RawAnimation.LoopType.PLAY_ONCE || elapsed < ticks) {
                this.currentStage = stage.animationName();
                return;
            }
            elapsed -= ticks;
        }
    }

    @FunctionalInterface
    public interface AnimationStateHandler<A extends GeoAnimatable> {
        PlayState handle(AnimationState<A> state);
    }
}
