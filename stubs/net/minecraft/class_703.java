package net.minecraft;

import java.util.*;
import java.util.function.*;

/** Stand-in for the game's Particle (class_703). */
public abstract class class_703 {
    public float field_28786;  // velocityMultiplier
    public class_5819 field_3840;  // random
    public float field_3841;  // alpha
    public float field_3842;  // green
    public float field_3844;  // gravityStrength
    public int field_3847;  // maxAge
    public double field_3850;  // velocityZ
    public double field_3852;  // velocityX
    public float field_3859;  // blue
    public float field_3861;  // red
    public boolean field_3862;  // collidesWithWorld
    public int field_3866;  // age
    public double field_3869;  // velocityY
    public class_3999 method_18122() { throw new UnsupportedOperationException(); }  // getType
    protected int method_3068(float a0) { throw new UnsupportedOperationException(); }  // getBrightness
    public void method_3070() {}  // tick
}
