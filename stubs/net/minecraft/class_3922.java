// Stand-in for the game's CampfireBlock (class_3922).
package net.minecraft;

/** Stand-in for the game's CampfireBlock (class_3922): lit or not, with or without signal smoke. */
public class class_3922 extends class_2248 {
    public static final class_2746 field_17352 = new class_2746("lit");  // LIT
    public static final class_2746 field_17353 = new class_2746("signal_fire");  // SIGNAL_FIRE

    public class_3922() {
        super(field_17352, field_17353);
        height(0.4375);
    }
}
