/*
 * Drives a server and a joined client through ClientHost, then inspects the recorded HUD calls to
 * see how each boss bar is drawn. fight spawns a boss five blocks from the player and ticks twice
 * so its bar is sent. frame runs one client tick and renders a HUD into a new RenderRecorder;
 * blits and drew filter the recorded calls by texture or by exact text. The shared now array feeds
 * the clock handed to class_156.setClock, so tests advance typed phrases by adding milliseconds to
 * it. Most boss tests change one bar property, color or overlay style, and compare a frame before
 * and after.
 */
package com.nortevex.bossmadness.client;

import static org.junit.jupiter.api.Assertions.*;

import com.nortevex.bossmadness.entity.ThousandEyedEntity;
import com.nortevex.bossmadness.entity.WarriorEntity;
import com.nortevex.bossmadness.harness.InLoader;
import com.nortevex.bossmadness.registry.ModEntities;

import java.util.List;

import net.minecraft.*;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

import standin.ClientHost;
import standin.RenderRecorder;

/** Boss bars reach the client and are drawn by their boss's handler (through BossHealthOverlayMixin), others plainly. */
@ExtendWith(InLoader.class)
public class BossBarsTest {
    private final class_1132 server = new class_1132(1L);
    private final class_3218 world = this.server.method_30002();
    private final class_3222 player = this.server.addPlayer(this.world, 0.5, 64, 0.5);
    /**
     * Kept in a one-element array so the clock lambda set in join always reads the current value
     * after a test adds to it.
     */
    private final long[] now = {1_000_000L};

    @BeforeEach
    public void join() {
        ClientHost.join(this.world, this.player);
        // Frames time their typing from this clock, so a test moves time forward by hand instead
        // of waiting.
        class_156.setClock(() -> this.now[0]);
    }

    /** Spawns the boss awake beside the player and ticks until its bar shows the player. */
    private <T extends class_1297> T fight(class_1299<T> type) {
        T boss = type.method_5883(this.world);
        // The player stands at (0.5, 64, 0.5), so the boss lands five blocks east of it.
        boss.method_5808(5.5, 64, 0.5, 0, 0);
        this.world.method_8649(boss);
        // Two server ticks let the bar take the player in before any frame is drawn.
        this.server.tick(2);
        return boss;
    }

    private class_3213 bar() {
        // Takes the first bar the player has; every test that calls this has spawned exactly one
        // boss.
        return this.player.getBossBars().iterator().next();
    }

    /** One client tick (the bars come over from the server), then the HUD of a frame. */
    private class_332 frame() {
        ClientHost.tick();
        return ClientHost.renderHud(new RenderRecorder());
    }

    private static List<class_332.Call> blits(class_332 g, String texture) {
        return g.calls("blit").stream().filter(c -> c.what().contains(texture)).toList();
    }

    private static boolean drew(class_332 g, String text) {
        return g.calls("text").stream().anyMatch(c -> c.what().equals(text));
    }

    @Test
    public void knightBarShowsTheExposedSoul() {
        fight(ModEntities.LOCKED_KNIGHT.get());
        class_332 closed = frame();
        assertFalse(blits(closed, "knight_bossbar").isEmpty());
        assertTrue(drew(closed, "Locked Knight"));
        assertFalse(drew(closed, "The soul is exposed!"));
        // Changing the bar's color to field_5786 is what the knight's handler turns into the
        // exposed-soul line on the next frame.
        bar().method_5416(class_1259.class_1260.field_5786);
        assertTrue(drew(frame(), "The soul is exposed!"));
    }

    @Test
    public void sandKingBarPoursMoreGrainsWhileShifting() {
        fight(ModEntities.SAND_KING.get());
        // Grains are recognised by the texture coordinates (90, 80) of their blit; the count is
        // taken once with the calm bar and once after the color change.
        long calm = blits(frame(), "sand_king_bossbar").stream().filter(c -> c.u() == 90 && c.v() == 80).count();
        bar().method_5416(class_1259.class_1260.field_5786);
        long shifting = blits(frame(), "sand_king_bossbar").stream().filter(c -> c.u() == 90 && c.v() == 80).count();
        assertTrue(calm < 40, "calm " + calm);
        assertEquals(40, shifting);
    }

    @Test
    public void greedBarGlowsAmberWhilePulling() {
        fight(ModEntities.GREED.get());
        // The amber glow is told apart by a blue shader component of exactly 0.3; before the
        // overlay style changes no greed blit may carry it.
        assertTrue(blits(frame(), "greed_bossbar").stream().noneMatch(c -> c.shaderColor()[2] == 0.3F));
        bar().method_5409(class_1259.class_1261.field_5796);
        // Once the overlay is field_5796, at least one draw from texture row v = 160 must carry
        // that tint.
        assertTrue(blits(frame(), "greed_bossbar").stream().anyMatch(c -> c.v() == 160 && c.shaderColor()[2] == 0.3F));
    }

    @Test
    public void warriorBarTypesOutHerPhrase() {
        WarriorEntity warrior = fight(ModEntities.WARRIOR.get());
        warrior.phrase("idle");
        // No time has passed since the phrase started, so only the empty guillemets are drawn.
        assertTrue(drew(frame(), "«»"));
        // 280 ms at 28 ms per character gives exactly 10 characters between the guillemets, which
        // the pattern below checks.
        this.now[0] += 280;
        // One character every 28 ms.
        assertTrue(frame().calls("text").stream().anyMatch(c -> c.what().matches("«.{10}»")));
    }

    @Test
    public void thousandEyedBarTypesOutItsPhrase() {
        ThousandEyedEntity boss = fight(ModEntities.THOUSAND_EYED.get());
        boss.phrase("free");
        // This first client tick brings the phrase over before the clock moves, so the 450 ms
        // count from a shown phrase.
        frame();
        // 450 ms at 45 ms per character is 10 characters, compared with the first 10 of the
        // translated line.
        this.now[0] += 450;
        // A "free" line types one character every 45 ms.
        assertTrue(drew(frame(), standin.Lang.get("phrase.bossmadness.thousand_eyed.free.1").substring(0, 10)));
    }

    @Test
    public void otherBarsAreDrawnPlainlyDownToAThirdOfTheScreen() {
        // Five bars with no boss behind them, each made here and shown to the player.
        for (int i = 0; i < 5; i++) {
            class_3213 bar = new class_3213(class_2561.method_43470("Plain " + i), class_1259.class_1260.field_5780,
                    class_1259.class_1261.field_5795);
            bar.method_14088(this.player);
        }
        // With a 240-high screen the cut-off is 80, so only bars starting above it are drawn.
        class_332 g = frame();
        // 12, 31, 50 and 69 are above 80, a third of the 240 high screen; the fifth bar is not drawn.
        assertEquals(8, blits(g, "minecraft:textures/gui/bars.png").size());
        // The titles come out in the order the bars were added, and Plain 4 has neither title nor
        // blits.
        assertEquals(List.of("Plain 0", "Plain 1", "Plain 2", "Plain 3"),
                g.calls("text").stream().map(class_332.Call::what).toList());
    }
}
