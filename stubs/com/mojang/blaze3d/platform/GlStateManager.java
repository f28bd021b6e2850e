// Stand-in for the game's GL state manager.
package com.mojang.blaze3d.platform;

/** Stand-in for the game's GL state manager: just the blend factor names. */
public final class GlStateManager {
    private GlStateManager() {
    }

    public enum class_4535 {
        SRC_ALPHA, ONE
    }

    public enum class_4534 {
        ONE, ONE_MINUS_SRC_ALPHA
    }
}
