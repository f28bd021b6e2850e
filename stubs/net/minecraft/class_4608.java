// Stand-in for the game's OverlayTexture (class_4608).
package net.minecraft;

/** Stand-in for the game's OverlayTexture (class_4608): packs the hurt-flash overlay coordinates. */
public class class_4608 {
    public static final int field_21444 = method_23625(0, 10);  // DEFAULT_UV: no white flash, not hurt

    /** The overlay row: the red one while hurt, the plain one otherwise. */
    public static int method_23212(boolean hurt) {  // getV
        return hurt ? 3 : 10;
    }

    public static int method_23625(int u, int v) {  // packUv
        return u | v << 16;
    }
}
