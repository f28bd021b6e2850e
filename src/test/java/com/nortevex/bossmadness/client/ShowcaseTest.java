/*
 * Runs a whole client through ClientMain.run in a temporary game folder and checks the showcase
 * director. With a showcase.flag file holding Dungeons, it tours the structures, writes
 * dungeon_report.txt and screenshots, then quits; without the flag nothing happens in 200 ticks.
 * Before and after each test, fabric.development is handled and the director's static fields are
 * reset through reflection, since several runs share one JVM. tearDown deletes the folder
 * deepest-first.
 */
package com.nortevex.bossmadness.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.nortevex.bossmadness.entity.ThousandEyedEntity;
import com.nortevex.bossmadness.harness.InLoader;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import javax.imageio.ImageIO;

import net.minecraft.class_442;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

import standin.ClientMain;

/** The showcase director runs from the title screen in a development environment with showcase.flag present. */
@ExtendWith(InLoader.class)
public class ShowcaseTest {
    private Path dir;

    @BeforeEach
    public void setUp() throws Exception {
        // A new folder per test, so one run's report and screenshots never reach the next run's
        // counts.
        this.dir = Files.createTempDirectory("showcase");
        System.setProperty("fabric.development", "true");
        fresh();
    }

    @AfterEach
    public void tearDown() throws Exception {
        // Cleared so code run later in the same JVM does not see a development environment.
        System.clearProperty("fabric.development");
        fresh();
        try (Stream<Path> files = Files.walk(this.dir)) {
            // Reverse order puts children before their parent, so each folder is already empty
            // when deleted.
            files.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
        }
    }

    /** The director's state as a new game run finds it: it lives in statics, which one JVM here shares across runs. */
    private static void fresh() throws ReflectiveOperationException {
        // Resets the listed counters and the subject by reflection; renaming or retyping any of
        // these fields breaks the test only when it runs, not when it compiles.
        for (Map.Entry<String, Object> e : Map.<String, Object>of("stage", 0, "tick", 0, "shotNo", 0, "cursor", 0,
                "subject", "").entrySet()) {
            field(ShowcaseDirector.class, e.getKey()).set(null, e.getValue());
        }
        // Setting null on a field of primitive type throws, so enabled must stay a reference type
        // for this reset to work.
        field(ShowcaseDirector.class, "enabled").set(null, null);
        ((List<?>) field(ShowcaseDirector.class, "steps").get(null)).clear();
        ((List<?>) field(DungeonInspector.class, "placed").get(null)).clear();
        ((StringBuilder) field(DungeonInspector.class, "report").get(null)).setLength(0);
        // Static like the director's fields, so it would otherwise carry over from one run to the
        // next.
        ThousandEyedEntity.showcase = false;
    }

    private static Field field(Class<?> owner, String name) throws NoSuchFieldException {
        // getDeclaredField finds fields declared on the class itself only, private ones included;
        // setAccessible lets the test read and write them.
        Field f = owner.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    @Test
    public void dungeonTourWritesItsReportAndQuits() throws Exception {
        // The flag's text Dungeons goes with the dungeon tour that the assertions below check.
        Files.writeString(this.dir.resolve("showcase.flag"), "Dungeons");
        ClientMain.Run run = ClientMain.run(this.dir.toFile(), 10000);
        assertFalse(run.client().isRunning(), "quits after the tour");
        String report = Files.readString(this.dir.resolve("dungeon_report.txt"));
        for (String id : new String[]{"knight_catacombs", "sand_king_temple", "forgotten_battlefield", "greed_colosseum"}) {
            assertTrue(report.contains("== " + id + " #"), id + " in the report:\n" + report);
        }
        // Two copies of each structure, four outside and four inside shots each, at the director's window size.
        Path shots = this.dir.resolve("screenshots");
        try (Stream<Path> files = Files.list(shots)) {
            // 4 structures × 2 copies × (4 outside + 4 inside) = 64 screenshots.
            assertEquals(64, files.count());
        }
        // One inside shot of the greed colosseum is read back only to check its 1280-pixel width.
        assertEquals(1280, ImageIO.read(shots.resolve("te_064_dg_greed_colosseum_7_in3.png").toFile()).getWidth());
    }

    @Test
    public void withoutTheFlagTheDirectorDoesNothing() {
        ClientMain.Run run = ClientMain.run(this.dir.toFile(), 200);
        // All 200 ticks ran, so nothing made the client quit early.
        assertEquals(200, run.ticks());
        assertTrue(run.client().field_1755 instanceof class_442, "still on the title screen");
        assertNull(run.client().method_1576());
        // Not even the screenshots folder is created.
        assertFalse(Files.exists(this.dir.resolve("screenshots")));
    }
}
