/*
 * Runs a development-only capture session from the client tick. A stage counter moves through four
 * steps: it waits on the title screen, creates a world, waits for that world to load, and then
 * plays a timeline of scheduled actions. The timeline is a list of steps keyed by absolute tick.
 * The at helper builds it by adding relative delays to the shared counter t, so steps must be
 * added in playing order. World changes are queued onto the integrated server thread. Spawned
 * entities are remembered by numeric id so later steps can look them up again.
 */
package com.nortevex.bossmadness.client;

import com.nortevex.bossmadness.entity.ThousandEyedEntity;
import com.nortevex.bossmadness.registry.ModEntities;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.function.Consumer;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1132;
import net.minecraft.class_1267;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1308;
import net.minecraft.class_1531;
import net.minecraft.class_1928;
import net.minecraft.class_1934;
import net.minecraft.class_1940;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2902;
import net.minecraft.class_310;
import net.minecraft.class_318;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3532;
import net.minecraft.class_442;
import net.minecraft.class_5285;
import net.minecraft.class_5317;
import net.minecraft.class_7712;
import net.minecraft.class_7924;

/**
 * Client-side automated showcase driver. Active only in a development
 * environment with the file {@code showcase.flag} present in the game
 * directory; the file's text selects the subject ("dungeons" for the dungeon
 * system, otherwise the Thousand-Eyed). Creates a test world from the title
 * screen, then runs a scripted timeline that spawns the boss, triggers its
 * attacks, moves an invisible marker used as the camera and screenshots every
 * beat. Stage flow: title -> world -> timeline -> quit.
 */
public final class ShowcaseDirector {
    private ShowcaseDirector() {
    }

    /**
     * Null means the flag has not been checked yet; the result is cached after the first tick and
     * never rechecked.
     */
    private static Boolean enabled;
    /**
     * 0 is the title screen, 1 is waiting for the world, 2 is the timeline, and 3 is finished; no
     * branch handles 3, so onTick does nothing from then on.
     */
    private static int stage;
    /**
     * Reset to 0 at each stage change; in stage 2 it is the timeline clock compared against
     * Step.at.
     */
    private static int tick;
    /**
     * Pre-incremented for each screenshot, so files are numbered from 001.
     */
    private static int shotNo;

    /**
     * at is an absolute timeline tick, not a delay.
     */
    private record Step(int at, Runnable run) {
    }

    /**
     * Stays sorted by at only while every delay passed to at is zero or more; cursor indexes the
     * next step still to run.
     */
    private static final List<Step> steps = new ArrayList<>();
    private static int cursor;
    /**
     * Stays -1 until the spawn step records the entity's id.
     */
    static int bossId = -1;
    static int camId = -1;
    private static String subject = "";

    private static boolean enabled(class_310 mc) {
        if (enabled == null) {
            // The flag is looked for in the client's run directory.
            Path f = mc.field_1697.toPath().resolve("showcase.flag");
            enabled = FabricLoader.getInstance().isDevelopmentEnvironment() && Files.exists(f);
            try {
                // If reading fails, the run stays enabled with an empty subject, which selects the
                // Thousand-Eyed script.
                if (enabled) subject = Files.readString(f).toLowerCase(Locale.ROOT);
            } catch (IOException ignored) {
            }
        }
        return enabled;
    }

    /** True when showcasing the dungeon system (flag file contains "dungeons"). */
    static boolean dungeons() {
        // The text is lowercased first, so any capitalisation of the word inside the file matches.
        return subject.contains("dungeons");
    }

    public static void onTick() {
        class_310 mc = class_310.method_1551();
        if (!enabled(mc)) return;
        mc.field_1690.field_1837 = false;

        if (stage == 0) { // title: wait a bit, then create the test world
            // Short-circuiting means the counter only advances on ticks where the title screen is
            // open.
            if (mc.field_1755 instanceof class_442 && ++tick > 20) {
                stage = 1;
                tick = 0;
                ThousandEyedEntity.showcase = true;
                mc.method_22683().method_36813(1280, 720); // fixed 1280x720 window for the screenshots
                createWorld(mc);
            }
            return;
        }
        if (stage == 1) { // wait for the world + player to exist
            // The counter only starts once the client world, player and integrated server all
            // exist, and then it runs a further 60 ticks.
            if (mc.field_1687 != null && mc.field_1724 != null && mc.method_1576() != null
                    && ++tick > 60) {
                stage = 2;
                tick = 0;
                if (dungeons()) DungeonInspector.build(mc);
                else buildScript(mc);
            }
            return;
        }
        if (stage == 2) { // run the scripted timeline
            tick++;
            // Every step that is due runs on this tick, in insertion order. For example, at(1),
            // at(3), at(1) give ticks 1, 4 and 5.
            while (cursor < steps.size() && steps.get(cursor).at() <= tick)
                steps.get(cursor++).run().run();
            // An empty step list ends the run on the first timeline tick.
            if (cursor >= steps.size()) {
                stage = 3;
                mc.method_1592();
            }
        }
    }

    private static void createWorld(class_310 mc) {
        // The millisecond timestamp gives each run a fresh world folder name.
        String name = "bm_showcase_" + System.currentTimeMillis();
        class_1928 gr = new class_1928();
        gr.method_20746(class_1928.field_19396).method_20758(false, null);
        gr.method_20746(class_1928.field_19390).method_20758(false, null);
        gr.method_20746(class_1928.field_19406).method_20758(false, null);
        class_1940 settings = new class_1940(name, class_1934.field_9215, false, class_1267.field_5802, true, gr,
                class_7712.field_40260);
        // The dungeon showcase uses its own seed and world preset.
        mc.method_41735().method_41895(name, settings,
                new class_5285(dungeons() ? 20261106L : 1234L, false, false),
                reg -> reg.method_30530(class_7924.field_41250)
                        .method_40290(dungeons() ? class_5317.field_25050 : class_5317.field_25054)
                        .comp_349().method_45546(), mc.field_1755);
    }

    // ---- script building ---------------------------------------------------

    static int t;

    /**
     * buildScript resets t to 0 before adding steps, so the first at(1) lands on timeline tick 1.
     */
    static void at(int delay, Runnable r) {
        t += delay;
        steps.add(new Step(t, r));
    }

    /**
     * The action runs later on the server thread, not within this step. Without an integrated
     * server it is silently dropped.
     */
    static void server(class_310 mc, Consumer<class_1132> c) {
        class_1132 s = mc.method_1576();
        if (s != null) s.execute(() -> c.accept(s));
    }

    private static ThousandEyedEntity boss(class_1132 s) {
        // Returns null both when the id is unknown and when the entity is another type.
        return s.method_30002().method_8469(bossId) instanceof ThousandEyedEntity be ? be : null;
    }

    static class_1308 anyBoss(class_1132 s) {
        return s.method_30002().method_8469(bossId) instanceof class_1308 b ? b : null;
    }

    static class_3222 player(class_1132 s) {
        // Takes the first listed player; an empty list makes get throw.
        return s.method_3760().method_14571().get(0);
    }

    /**
     * Place the camera marker at the given angle (relative to the boss's facing),
     * distance and height around the boss, looking at {@code lookY} above its feet.
     */
    static void cam(class_310 mc, double angleDeg, double dist, double height, double lookY) {
        server(mc, s -> {
            class_1308 b = anyBoss(s);
            class_1297 c = s.method_30002().method_8469(camId);
            // Does nothing before the spawn step has run or once either entity is gone.
            if (b == null || c == null) return;
            // Angle 0 places the camera along the boss's facing. With angle 25 and distance 9, it
            // sits about 8.16 blocks forward and 3.80 blocks to the side.
            double a = Math.toRadians(angleDeg);
            // Forward and right vectors of the boss on the horizontal plane.
            class_243 f = class_243.method_1030(0.0F, b.method_36454());
            class_243 r = new class_243(-f.field_1350, 0.0, f.field_1352);
            class_243 p = b.method_19538().method_1019(f.method_1021(Math.cos(a) * dist))
                    .method_1019(r.method_1021(Math.sin(a) * dist)).method_1031(0.0, height, 0.0);
            // Vector from the camera position to the look target.
            class_243 d = b.method_19538().method_1031(0.0, lookY, 0.0).method_1020(p);
            // The constant converts radians to degrees, and subtracting 90 maps atan2 onto yaw.
            // For d = (0, 0, 1), atan2 gives 90 degrees, so yaw is 0, which faces +z.
            float yaw = (float) (class_3532.method_15349(d.field_1350, d.field_1352) * 57.2957763671875D) - 90.0F;
            // The sign is negated because a target below the camera has a negative d.y and needs a
            // positive, downward pitch.
            float pitch = (float) -(class_3532.method_15349(d.field_1351,
                    Math.sqrt(d.field_1352 * d.field_1352 + d.field_1350 * d.field_1350)) * 57.2957763671875D);
            c.method_5808(p.field_1352, p.field_1351, p.field_1350, yaw, pitch);
            // Head yaw is set as well, so the marker's head matches its body rotation.
            c.method_5847(yaw);
        });
    }

    static void shot(class_310 mc, String name) {
        // %03d pads the counter, so the third shot becomes te_003_spawn_burst.png. The completion
        // callback discards the result message.
        class_318.method_22690(mc.field_1697, String.format("te_%03d_%s.png", ++shotNo, name),
                mc.method_1522(), m -> {
                });
    }

    private static void attack(class_310 mc, int stateId) {
        server(mc, s -> {
            ThousandEyedEntity b = boss(s);
            // The first player is passed as the attack's target.
            if (b != null) b.showcaseAttack(stateId, player(s));
        });
    }

    private static void health(class_310 mc, float hp) {
        server(mc, s -> {
            ThousandEyedEntity b = boss(s);
            // The script calls this with 395 and then 195, just before the sc2 and sc3 shot
            // groups.
            if (b != null) b.method_6033(hp);
        });
    }

    private static void buildScript(class_310 mc) {
        t = 0;
        // True hides the GUI; the two GUI shots set it false briefly and restore it one tick
        // later.
        mc.field_1690.field_1842 = true;

        at(1, () -> server(mc, s -> { // player, camera marker and boss
            class_3218 lvl = s.method_30002();
            lvl.method_29199(6000L);
            // Height comes from the heightmap at column 0, 0, where both the player and the boss
            // are placed.
            int y = lvl.method_8624(class_2902.class_2903.field_13197, 0, 0);
            class_3222 p = player(s);
            p.method_7336(class_1934.field_9215);
            // The player stands 8 blocks along +z from the boss, with yaw 180 facing back toward
            // it.
            p.method_14251(lvl, 0.5, y, 8.5, 180f, 0f);
            p.method_6092(new class_1293(class_1294.field_5907, -1, 10, false, false));
            p.method_6092(new class_1293(class_1294.field_5924, -1, 5, false, false));
            p.method_6092(new class_1293(class_1294.field_5922, -1, 5, false, false));
            p.method_6092(new class_1293(class_1294.field_5918, -1, 0, false, false));

            // Camera marker entity (scripted view rides this)
            class_1531 cam = new class_1531(lvl, 0.5, y + 3, 10);
            // The flags are read into the marker through an NBT tag before it is added to the
            // world.
            class_2487 tag = new class_2487();
            tag.method_10556("Invisible", true);
            tag.method_10556("Marker", true);
            tag.method_10556("NoGravity", true);
            cam.method_5749(tag);
            lvl.method_8649(cam);
            camId = cam.method_5628();

            ThousandEyedEntity b = ModEntities.THOUSAND_EYED.get().method_5883(lvl);
            // Yaw 0 faces +z, toward the player.
            b.method_5808(0.5, y, 0.5, 0f, 0f);
            b.method_5847(0f);
            b.method_5636(0f);
            lvl.method_8649(b);
            b.method_5980(p);
            bossId = b.method_5628();
        }));
        // Runs on the client three ticks after the spawn step. If the client world does not have
        // the marker yet, the view simply stays on the player, and there is no retry.
        at(3, () -> {
            if (mc.field_1687 != null && mc.field_1687.method_8469(camId) != null)
                mc.method_1504(mc.field_1687.method_8469(camId));
        });
        // Lands on absolute tick 5.
        at(1, () -> cam(mc, 25, 9, 2.2, 1.5));
        at(30, () -> shot(mc, "spawn_dead"));
        at(45, () -> shot(mc, "spawn_rising"));
        at(15, () -> shot(mc, "spawn_burst"));
        at(30, () -> shot(mc, "spawn_arms"));
        at(35, () -> shot(mc, "spawn_done"));
        // Each tour adds five views at 8 + 12 ticks each, which is 100 ticks.
        phaseTour(mc, "p1", 1.6);
        at(5, () -> { // GUI visible for this shot
            mc.field_1690.field_1842 = false;
            cam(mc, 15, 8, 2.0, 1.5);
        });
        at(10, () -> shot(mc, "p1_gui"));
        at(1, () -> mc.field_1690.field_1842 = true);
        // Shots come 10, 22 and 40 ticks after the attack, so the delays are 10, 12 and 18; the
        // whole block spans 40 + 5 + 40 + 60 = 145 ticks.
        attackShots(mc, "p1_grasp", 2, new int[]{10, 22, 40});
        attackShots(mc, "p1_claws", 3, new int[]{24, 40});
        attackShots(mc, "p1_ground", 4, new int[]{12, 26});
        at(60, () -> {
            cam(mc, 25, 10, 3.0, 2.5);
            health(mc, 395f);
        });
        at(22, () -> shot(mc, "sc2_grab"));
        at(28, () -> shot(mc, "sc2_hoist"));
        at(14, () -> shot(mc, "sc2_hung"));
        at(30, () -> shot(mc, "sc2_end"));
        phaseTour(mc, "p2", 2.6);
        at(5, () -> cam(mc, 30, 5, 2.2, 1.6));
        at(10, () -> shot(mc, "p2_threads_close"));
        at(5, () -> cam(mc, -40, 5, 1.6, 1.8));
        at(10, () -> shot(mc, "p2_threads_close2"));
        attackShots(mc, "p2_orbs", 5, new int[]{20, 40, 60});
        attackShots(mc, "p2_clap", 6, new int[]{16, 25});
        attackShots(mc, "p2_fanv", 7, new int[]{16, 21});
        attackShots(mc, "p2_fanh", 8, new int[]{18, 25});
        attackShots(mc, "p2_garden", 9, new int[]{25, 45});
        attackShots(mc, "p2_grasp", 2, new int[]{12});
        at(80, () -> {
            cam(mc, 25, 11, 3.0, 3.0);
            health(mc, 195f);
        });
        at(10, () -> shot(mc, "sc3_wrap"));
        at(16, () -> shot(mc, "sc3_closing"));
        at(16, () -> shot(mc, "sc3_cocoon"));
        at(30, () -> shot(mc, "sc3_cocoon_tall"));
        at(13, () -> shot(mc, "sc3_burst"));
        at(12, () -> shot(mc, "sc3_unfold"));
        at(16, () -> shot(mc, "sc3_rising"));
        at(20, () -> shot(mc, "sc3_end"));
        phaseTour(mc, "p3", 3.5);
        at(5, () -> cam(mc, 20, 5.5, 4.5, 4.4));
        at(10, () -> shot(mc, "p3_head_close"));
        at(5, () -> { // GUI visible for this shot
            mc.field_1690.field_1842 = false;
            cam(mc, 20, 12, 3.0, 3.0);
        });
        at(10, () -> shot(mc, "p3_gui"));
        at(1, () -> mc.field_1690.field_1842 = true);
        attackShots(mc, "p3_forest", 10, new int[]{30, 36, 60});
        attackShots(mc, "p3_glitch", 14, new int[]{10, 14, 36});
        attackShots(mc, "p3_dash", 20, new int[]{4});
        attackShots(mc, "p3_dontlook", 16, new int[]{20, 45});
        attackShots(mc, "p3_claws", 3, new int[]{24});
        attackShots(mc, "p3_fanh", 8, new int[]{22});
        at(20, () -> cam(mc, 25, 16, 6.0, 2.0));
        at(5, () -> attack(mc, 15));
        at(30, () -> shot(mc, "p3_copies"));
        at(30, () -> shot(mc, "p3_copies2"));
        // Empty step that only lets 200 ticks pass.
        at(200, () -> {
        });
        at(10, () -> { // death sequence
            cam(mc, 25, 11, 3.0, 3.0);
            server(mc, s -> {
                ThousandEyedEntity b = boss(s);
                if (b != null) b.method_5768();
            });
        });
        at(15, () -> shot(mc, "death_tear"));
        at(40, () -> shot(mc, "death_fall"));
        at(30, () -> shot(mc, "death_lotus"));
        at(30, () -> shot(mc, "death_ash"));
        // The run stops as soon as the cursor passes the last step, so this empty step keeps the
        // world open for 40 ticks after the final shot.
        at(40, () -> {
        });
    }

    /** Five fixed views (front, three-quarter, side, back, low) of the current phase. */
    private static void phaseTour(class_310 mc, String p, double lookY) {
        // Each entry is an angle, a distance and a height, matched by index with names.
        double[][] views = {{0, 9, 2.0}, {40, 9, 2.5}, {90, 9, 2.0}, {180, 9, 3.0}, {-35, 7, 1.0}};
        String[] names = {"front", "34", "side", "back", "low"};
        for (int i = 0; i < views.length; i++) {
            double[] v = views[i];
            // Phase p3 is shot from farther away: 9 becomes 11.7, and 7 becomes 9.1.
            double dist = v[1] * (p.equals("p3") ? 1.3 : 1.0);
            at(8, () -> cam(mc, v[0], dist, v[2], lookY));
            // The lambda needs a final copy of the loop index.
            final int ii = i;
            at(12, () -> shot(mc, p + "_" + names[ii]));
        }
    }

    private static void attackShots(class_310 mc, String name, int state, int[] shotTicks) {
        // Every attack starts from the same wide view, 40 ticks after whatever came before.
        at(40, () -> cam(mc, 30, 12, 3.5, 2.5));
        at(5, () -> attack(mc, state));
        int prev = 0;
        for (int i = 0; i < shotTicks.length; i++) {
            final int ii = i;
            // shotTicks are offsets from the attack, turned into deltas here. They must be
            // ascending, or a negative delay would break the step order.
            at(shotTicks[i] - prev, () -> shot(mc, name + "_" + ii));
            prev = shotTicks[i];
        }
        at(60, () -> {
        }); // recovery gap
    }

}
