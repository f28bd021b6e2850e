// Stand-in for the game's BipedEntityModel (class_572).
package net.minecraft;

import java.util.List;

/** Stand-in for the game's BipedEntityModel (class_572): a humanoid model of head, hat, body, arms and legs. */
public class class_572<T extends class_1309> extends class_4592<T> {
    public final class_630 field_3398;  // head
    public final class_630 hat, body, rightArm, leftArm, rightLeg, leftLeg;

    public class_572(class_630 root) {
        this.field_3398 = root.getChild("head");
        this.hat = root.getChild("hat");
        this.body = root.getChild("body");
        this.rightArm = root.getChild("right_arm");
        this.leftArm = root.getChild("left_arm");
        this.rightLeg = root.getChild("right_leg");
        this.leftLeg = root.getChild("left_leg");
    }

    private List<class_630> parts() {
        return List.of(this.field_3398, this.hat, this.body, this.rightArm, this.leftArm, this.rightLeg, this.leftLeg);
    }

    public void method_2805(boolean visible) {  // setVisible
        for (class_630 part : parts()) {
            part.field_3665 = visible;
        }
    }

    /** Copies this model's pose, part by part, onto the other model. */
    public void method_2818(class_572<T> other) {  // copyBipedStateTo
        List<class_630> mine = parts();
        List<class_630> theirs = other.parts();
        for (int i = 0; i < mine.size(); i++) {
            theirs.get(i).copyTransform(mine.get(i));
        }
    }

    @Override
    public void method_60879(class_4587 pose, class_4588 buffer, int light, int overlay) {
        for (class_630 part : parts()) {
            part.render(pose, buffer, light, overlay);
        }
    }
}
