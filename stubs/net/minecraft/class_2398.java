// Stand-in for the game's ParticleTypes (class_2398).
package net.minecraft;

/** Stand-in for the game's ParticleTypes (class_2398): the vanilla particle types, named by their field ids. */
public class class_2398 {
    /**
     * Every type here is built with alwaysShow false, while the game's ParticleTypes set it true
     * for some types.
     */
    public static final class_2400 field_11201 = new class_2400("field_11201", false);
    public static final class_2400 field_11203 = new class_2400("field_11203", false);
    public static final class_2400 field_11204 = new class_2400("field_11204", false);
    public static final class_2400 field_11205 = new class_2400("field_11205", false);
    public static final class_2396<class_2388> field_11206 = new class_2396<>("field_11206");
    public static final class_2400 field_11208 = new class_2400("field_11208", false);
    public static final class_2396<class_2388> field_11217 = new class_2396<>("field_11217");
    public static final class_2396<class_2392> field_11218 = new class_2396<>("field_11218");
    public static final class_2400 field_11227 = new class_2400("field_11227", false);
    public static final class_2400 field_11233 = new class_2400("field_11233", false);
    public static final class_2400 field_11236 = new class_2400("field_11236", false);
    public static final class_2400 field_11237 = new class_2400("field_11237", false);
    public static final class_2400 field_11239 = new class_2400("field_11239", false);
    public static final class_2400 field_11240 = new class_2400("field_11240", false);
    public static final class_2400 field_11251 = new class_2400("field_11251", false);
    public static final class_2400 field_17430 = new class_2400("field_17430", false);
    public static final class_2400 field_20534 = new class_2400("field_20534", false);
    public static final class_2400 field_22246 = new class_2400("field_22246", false);
    public static final class_2400 field_22247 = new class_2400("field_22247", false);
    public static final class_2400 field_23114 = new class_2400("field_23114", false);
    public static final class_2400 field_23956 = new class_2400("field_23956", false);
    public static final class_2400 field_27783 = new class_2400("field_27783", false);
    public static final class_2400 field_29643 = new class_2400("field_29643", false);
    public static final class_2400 field_29644 = new class_2400("field_29644", false);
    public static final class_2400 field_38002 = new class_2400("field_38002", false);
    public static final class_2400 field_38908 = new class_2400("field_38908", false);
    /** The coloured dust type (the mod names none). */
    public static final class_2396<class_2390> DUST = new class_2396<>("dust");
}
