package net.minecraft;

import java.util.*;
import java.util.function.*;

/** Stand-in for the game's ParticleTextureSheet (class_3999). */
public interface class_3999 {
    class_3999 field_17829 = null;  // PARTICLE_SHEET_TRANSLUCENT
}
