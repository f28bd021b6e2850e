// Stand-in for the game's Goal (class_1352).
package net.minecraft;

import java.util.EnumSet;

/**
 * Stand-in for the game's Goal (class_1352): something a mob does while it can, claiming the controls it needs
 * (move, look, target) from goals of lower priority.
 */
public abstract class class_1352 {
    private final EnumSet<class_4134> controls = EnumSet.noneOf(class_4134.class);

    public boolean method_38846() {  // shouldRunEveryTick
        return false;
    }

    public boolean method_6264() {  // canStart
        return false;
    }

    public boolean method_6266() {  // shouldContinue
        return this.method_6264();
    }

    /** Whether a goal of higher priority may take this one's controls. */
    public boolean canStop() {
        return true;
    }

    public void start() {
    }

    public void method_6268() {  // tick
    }

    public void method_6270() {  // stop
    }

    public void method_6265(EnumSet<class_1352.class_4134> controls) {  // setControls
        this.controls.clear();
        this.controls.addAll(controls);
    }

    public EnumSet<class_4134> getControls() {
        return this.controls;
    }

    /** Stand-in for the game's Goal$Control (class_1352$class_4134): field_18405 moving, field_18406 looking. */
    public static enum class_4134 {
        field_18405,  // MOVE
        field_18406,  // LOOK
        JUMP,
        TARGET;
    }
}
