/*
 * Declares one register for class_3414 values under the "bossmadness" namespace and fills it with
 * one holder per boss sound and music disc track. Every holder is created during class
 * initialization through the private reg helper, which takes a dotted path such as "greed.swipe".
 * Holders are grouped by a path prefix per boss, plus one "sword." entry and a "music_disc."
 * group. Other code reaches a sound through its holder field, while the path string is what gets
 * registered.
 */
package com.nortevex.bossmadness.registry;

import com.nortevex.bossmadness.BossMadness;

import net.minecraft.class_3414;
import net.minecraft.class_7924;

/**
 * All members are static, and none of the holders is a compile-time constant, so reading any field
 * first initializes the class: SOUNDS is created, then every reg call runs from top to bottom.
 */
public class ModSounds {
    /**
     * Must stay declared above every holder: static initializers run in textual order, so a reg
     * call placed before this line would find SOUNDS still null and throw a NullPointerException
     * when the class loads.
     */
    public static final DeferredRegister<class_3414> SOUNDS =
            DeferredRegister.create(class_7924.field_41225, "bossmadness");

    // ─────── Knight ───────
    public static final DeferredHolder<class_3414, class_3414> KNIGHT_AMBIENT      = reg("knight.ambient");
    /**
     * The string passed to reg, not the field name, is what gets registered. Renaming a field only
     * affects Java callers, while editing a string changes the registered entry and the id built
     * from it.
     */
    public static final DeferredHolder<class_3414, class_3414> KNIGHT_DEFLECT      = reg("knight.deflect");
    public static final DeferredHolder<class_3414, class_3414> KNIGHT_HURT         = reg("knight.hurt");
    public static final DeferredHolder<class_3414, class_3414> KNIGHT_DEATH        = reg("knight.death");
    public static final DeferredHolder<class_3414, class_3414> KNIGHT_SPAWN        = reg("knight.spawn");
    /**
     * The swing, hands, dash, blade, shockwave, grasp, spirit, chest and soul fields drop the
     * KNIGHT_ prefix in Java but still register under "knight.", e.g. SWING_WINDUP becomes
     * "knight.swing_windup".
     */
    public static final DeferredHolder<class_3414, class_3414> SWING_WINDUP        = reg("knight.swing_windup");
    public static final DeferredHolder<class_3414, class_3414> SWING               = reg("knight.swing");
    public static final DeferredHolder<class_3414, class_3414> HANDS_CAST          = reg("knight.hands_cast");
    public static final DeferredHolder<class_3414, class_3414> HANDS_RELEASE       = reg("knight.hands_release");
    public static final DeferredHolder<class_3414, class_3414> DASH_CHARGE         = reg("knight.dash_charge");
    public static final DeferredHolder<class_3414, class_3414> DASH                = reg("knight.dash");
    public static final DeferredHolder<class_3414, class_3414> BLADE_SUMMON        = reg("knight.blade_summon");
    public static final DeferredHolder<class_3414, class_3414> BLADE_IMPACT        = reg("knight.blade_impact");
    public static final DeferredHolder<class_3414, class_3414> SHOCKWAVE_RISE      = reg("knight.shockwave_rise");
    public static final DeferredHolder<class_3414, class_3414> SHOCKWAVE_SLAM      = reg("knight.shockwave_slam");
    public static final DeferredHolder<class_3414, class_3414> GRASP_CAST          = reg("knight.grasp_cast");
    public static final DeferredHolder<class_3414, class_3414> GRASP_EMERGE        = reg("knight.grasp_emerge");
    public static final DeferredHolder<class_3414, class_3414> SPIRIT_RELEASE      = reg("knight.spirit_release");
    public static final DeferredHolder<class_3414, class_3414> SPIRIT_DEATH        = reg("knight.spirit_death");
    public static final DeferredHolder<class_3414, class_3414> SPIRIT_RETURN       = reg("knight.spirit_return");
    public static final DeferredHolder<class_3414, class_3414> CHEST_OPEN          = reg("knight.chest_open");
    public static final DeferredHolder<class_3414, class_3414> CHEST_CLOSE         = reg("knight.chest_close");
    /**
     * Registers "knight.phase_shift"; the Sand King and Greed groups reuse the "phase_shift"
     * suffix under their own prefixes, and only those prefixes keep the three paths apart.
     */
    public static final DeferredHolder<class_3414, class_3414> PHASE_SHIFT         = reg("knight.phase_shift");
    public static final DeferredHolder<class_3414, class_3414> SOUL_HURT           = reg("knight.soul_hurt");

    /**
     * Sits among the knight entries but registers under the "sword." prefix, so its path is
     * "sword.spirit" rather than a "knight." one.
     */
    public static final DeferredHolder<class_3414, class_3414> SWORD_SPIRIT        = reg("sword.spirit");

    // ─────── Sand King ───────
    public static final DeferredHolder<class_3414, class_3414> SK_AMBIENT          = reg("sand_king.ambient");
    /**
     * Sand King fields use SK_ in Java while their paths spell out "sand_king.", e.g. SK_HURT
     * registers as "sand_king.hurt".
     */
    public static final DeferredHolder<class_3414, class_3414> SK_HURT             = reg("sand_king.hurt");
    public static final DeferredHolder<class_3414, class_3414> SK_DEATH            = reg("sand_king.death");
    public static final DeferredHolder<class_3414, class_3414> SK_SPAWN            = reg("sand_king.spawn");
    public static final DeferredHolder<class_3414, class_3414> SK_ROAR             = reg("sand_king.roar");
    public static final DeferredHolder<class_3414, class_3414> SK_WHOOSH           = reg("sand_king.whoosh");
    public static final DeferredHolder<class_3414, class_3414> SK_SLAM_WINDUP      = reg("sand_king.slam_windup");
    public static final DeferredHolder<class_3414, class_3414> SK_SLAM             = reg("sand_king.slam");
    public static final DeferredHolder<class_3414, class_3414> SK_GRAB             = reg("sand_king.grab");
    public static final DeferredHolder<class_3414, class_3414> SK_PUNCH            = reg("sand_king.punch");
    public static final DeferredHolder<class_3414, class_3414> SK_STORM            = reg("sand_king.storm");
    public static final DeferredHolder<class_3414, class_3414> SK_CAST             = reg("sand_king.cast");
    public static final DeferredHolder<class_3414, class_3414> SK_GEYSER_WARN      = reg("sand_king.geyser_warn");
    public static final DeferredHolder<class_3414, class_3414> SK_GEYSER           = reg("sand_king.geyser");
    public static final DeferredHolder<class_3414, class_3414> SK_CRUMBLE          = reg("sand_king.crumble");
    public static final DeferredHolder<class_3414, class_3414> SK_REFORM           = reg("sand_king.reform");
    /**
     * The field name drops "_SHIFT", but the registered path is still "sand_king.phase_shift".
     */
    public static final DeferredHolder<class_3414, class_3414> SK_PHASE            = reg("sand_king.phase_shift");

    // ─────── Greed ───────
    public static final DeferredHolder<class_3414, class_3414> GR_AMBIENT          = reg("greed.ambient");
    /**
     * Greed fields use GR_ in Java and "greed." in their paths, e.g. GR_BOULDER_IMPACT registers
     * as "greed.boulder_impact".
     */
    public static final DeferredHolder<class_3414, class_3414> GR_HURT             = reg("greed.hurt");
    public static final DeferredHolder<class_3414, class_3414> GR_DEATH            = reg("greed.death");
    public static final DeferredHolder<class_3414, class_3414> GR_SPAWN            = reg("greed.spawn");
    public static final DeferredHolder<class_3414, class_3414> GR_ROAR             = reg("greed.roar");
    public static final DeferredHolder<class_3414, class_3414> GR_GROWL            = reg("greed.growl");
    public static final DeferredHolder<class_3414, class_3414> GR_STEP             = reg("greed.step");
    public static final DeferredHolder<class_3414, class_3414> GR_POUND            = reg("greed.pound");
    public static final DeferredHolder<class_3414, class_3414> GR_SWIPE            = reg("greed.swipe");
    public static final DeferredHolder<class_3414, class_3414> GR_THROW            = reg("greed.throw");
    public static final DeferredHolder<class_3414, class_3414> GR_BOULDER_IMPACT   = reg("greed.boulder_impact");
    public static final DeferredHolder<class_3414, class_3414> GR_PULL             = reg("greed.pull");
    public static final DeferredHolder<class_3414, class_3414> GR_SPIKE            = reg("greed.spike");
    public static final DeferredHolder<class_3414, class_3414> GR_SPIKE_SINK       = reg("greed.spike_sink");
    public static final DeferredHolder<class_3414, class_3414> GR_PHASE            = reg("greed.phase_shift");

    // ─────── Music discs ───────
    public static final DeferredHolder<class_3414, class_3414> DISC_WEALTH_THEORY    = reg("music_disc.wealth_theory");
    /**
     * Disc fields use DISC_ in Java but "music_disc." in their paths, e.g. DISC_INSIDE registers
     * as "music_disc.inside".
     */
    public static final DeferredHolder<class_3414, class_3414> DISC_INSIDE           = reg("music_disc.inside");
    public static final DeferredHolder<class_3414, class_3414> DISC_OASIS            = reg("music_disc.oasis");
    public static final DeferredHolder<class_3414, class_3414> DISC_GLORIOUS_BATTLE  = reg("music_disc.glorious_battle");

    // ─────── Thousand-Eyed ───────
    public static final DeferredHolder<class_3414, class_3414> TE_WHISPER          = reg("thousand_eyed.whisper");
    /**
     * Thousand-Eyed fields use TE_ and the "thousand_eyed." prefix; TE_DONT_LOOK, for instance,
     * registers as "thousand_eyed.dont_look".
     */
    public static final DeferredHolder<class_3414, class_3414> TE_AMBIENT          = reg("thousand_eyed.ambient");
    public static final DeferredHolder<class_3414, class_3414> TE_EYE_OPEN         = reg("thousand_eyed.eye_open");
    public static final DeferredHolder<class_3414, class_3414> TE_HURT             = reg("thousand_eyed.hurt");
    public static final DeferredHolder<class_3414, class_3414> TE_SCREAM           = reg("thousand_eyed.scream");
    public static final DeferredHolder<class_3414, class_3414> TE_BONE_CRACK       = reg("thousand_eyed.bone_crack");
    public static final DeferredHolder<class_3414, class_3414> TE_SWOOSH           = reg("thousand_eyed.swoosh");
    public static final DeferredHolder<class_3414, class_3414> TE_DASH             = reg("thousand_eyed.dash");
    public static final DeferredHolder<class_3414, class_3414> TE_IMPACT           = reg("thousand_eyed.impact");
    public static final DeferredHolder<class_3414, class_3414> TE_ERUPT            = reg("thousand_eyed.erupt");
    public static final DeferredHolder<class_3414, class_3414> TE_CLAP             = reg("thousand_eyed.clap");
    public static final DeferredHolder<class_3414, class_3414> TE_BEAM_CHARGE      = reg("thousand_eyed.beam_charge");
    public static final DeferredHolder<class_3414, class_3414> TE_BEAM_HUM         = reg("thousand_eyed.beam_hum");
    public static final DeferredHolder<class_3414, class_3414> TE_GLITCH           = reg("thousand_eyed.glitch");
    public static final DeferredHolder<class_3414, class_3414> TE_HEARTBEAT        = reg("thousand_eyed.heartbeat");
    public static final DeferredHolder<class_3414, class_3414> TE_DONT_LOOK        = reg("thousand_eyed.dont_look");
    public static final DeferredHolder<class_3414, class_3414> TE_BLOOM            = reg("thousand_eyed.bloom");
    public static final DeferredHolder<class_3414, class_3414> TE_DEATH            = reg("thousand_eyed.death");
    public static final DeferredHolder<class_3414, class_3414> TE_ASH              = reg("thousand_eyed.ash");
    public static final DeferredHolder<class_3414, class_3414> TE_COCOON           = reg("thousand_eyed.cocoon");
    public static final DeferredHolder<class_3414, class_3414> TE_SPAWN            = reg("thousand_eyed.spawn");
    /**
     * A new sound needs only another reg call placed anywhere below SOUNDS.
     */
    public static final DeferredHolder<class_3414, class_3414> TE_ORB_DIE          = reg("thousand_eyed.orb_die");

    /**
     * Returns the holder that SOUNDS.register hands back, so callers keep a typed handle rather
     * than a built class_3414.
     */
    private static DeferredHolder<class_3414, class_3414> reg(String name) {
        // The lambda is passed to the register rather than invoked here, so method_47908 runs only
        // when SOUNDS calls the supplier. The same name is used twice: reg("thousand_eyed.ash")
        // registers "thousand_eyed.ash" and builds its value from
        // BossMadness.id("thousand_eyed.ash").
        return SOUNDS.register(name, () -> class_3414.method_47908(BossMadness.id(name)));
    }
}
