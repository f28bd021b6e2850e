// Stand-in for the game's ParticleTextureSheet (class_3999).
package net.minecraft;

/** Stand-in for the game's ParticleTextureSheet (class_3999): how a group of particles is drawn, by name. */
public interface class_3999 {
    class_3999 field_17829 = () -> "particle_sheet_translucent";  // PARTICLE_SHEET_TRANSLUCENT

    String name();
}
