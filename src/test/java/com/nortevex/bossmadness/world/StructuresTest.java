/*
 * Generates the mod's four structures on a seed-42 server and checks what was placed. Each needs
 * one dormant boss, loot in every loot-tabled container inside its box, and its own extras such as
 * spawner block entities, a four-sherd pot, a 12-item stack, banner patterns and the altar plate
 * over the TNT. place builds a structure start for a chunk, then places it one chunk column at a
 * time over the start's box; placesWithBoss runs the common checks on top. Other tests cover water
 * blocking the catacombs, a DungeonPiece NBT round trip, and pot loot limited to the temple.
 */
package com.nortevex.bossmadness.world;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.nortevex.bossmadness.BossMadness;
import com.nortevex.bossmadness.entity.GreedEntity;
import com.nortevex.bossmadness.entity.LockedKnightEntity;
import com.nortevex.bossmadness.entity.SandKingEntity;
import com.nortevex.bossmadness.entity.WarriorEntity;
import com.nortevex.bossmadness.harness.InLoader;
import com.nortevex.bossmadness.registry.ModEntities;

import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.StreamSupport;

import net.minecraft.class_1297;
import net.minecraft.class_1542;
import net.minecraft.class_1923;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2573;
import net.minecraft.class_2586;
import net.minecraft.class_2601;
import net.minecraft.class_2636;
import net.minecraft.class_2794;
import net.minecraft.class_3195;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3341;
import net.minecraft.class_3443;
import net.minecraft.class_3449;
import net.minecraft.class_6625;
import net.minecraft.class_7924;
import net.minecraft.class_8172;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

import standin.ContainerBlockEntity;
import standin.PlayerActions;

/** The four dungeons generate and place in a stand-in world; temple pots drop their loot. */
@ExtendWith(InLoader.class)
public class StructuresTest {
    private MinecraftServer server;
    /**
     * setUp replaces both before every test, so each test places into an untouched world.
     */
    private class_3218 world;

    @BeforeEach
    public void setUp() {
        this.server = new MinecraftServer(42L);
        this.world = this.server.method_30002();
    }

    /** Builds the start at a chunk and places it chunk by chunk, as DungeonInspector does. */
    private class_3449 place(String id, class_1923 chunk) {
        class_3195 structure = this.server.method_30611().method_30530(class_7924.field_41246)
                .method_10223(BossMadness.id(id));
        class_2794 gen = this.world.method_14178().method_12129();
        // The biome predicate accepts every biome, so only the structure's own terrain checks can
        // reject the spot.
        class_3449 start = structure.method_41614(this.server.method_30611(), gen, gen.method_12098(),
                this.world.method_14178().method_41248(), this.world.method_14183(), this.world.method_8412(), chunk, 0,
                this.world, biome -> true);
        // A start that fails method_16657 has nothing to place; callers read that as no spot
        // found.
        if (!start.method_16657()) {
            return start;
        }
        class_3341 box = start.method_14969();
        // >> 4 turns block coordinates into chunk coordinates, flooring negatives too, so a box
        // spanning x 60 to 90 covers chunks 3 to 5.
        for (int cx = box.method_35415() >> 4; cx <= box.method_35418() >> 4; cx++) {
            for (int cz = box.method_35417() >> 4; cz <= box.method_35420() >> 4; cz++) {
                class_1923 c = new class_1923(cx, cz);
                // Each pass is clipped to one chunk's columns over the full world height, so
                // pieces crossing chunk borders are placed in parts.
                start.method_14974(this.world, this.world.method_27056(), gen, this.world.method_8409(),
                        new class_3341(c.method_8326(), this.world.method_31607(), c.method_8328(), c.method_8327(),
                                this.world.method_31600(), c.method_8329()), c);
            }
        }
        return start;
    }

    private static class_238 box(class_3341 b) {
        // Block boxes are inclusive; adding 1 to each maximum keeps the far blocks inside, so
        // 0..12 becomes 0.0..13.0.
        return new class_238(b.method_35415(), b.method_35416(), b.method_35417(), b.method_35418() + 1,
                b.method_35419() + 1, b.method_35420() + 1);
    }

    /** Places a dungeon and checks its one boss stands dormant inside and every loot chest holds loot. */
    private <T extends class_1297> class_3449 placesWithBoss(String id, Class<T> boss, Predicate<T> dormant) {
        // Every dungeon is tried at chunk (4, 4), the same chunk catacombEntranceRefusesWater
        // floods.
        class_3449 start = place(id, new class_1923(4, 4));
        assertTrue(start.method_16657(), id + " finds a spot");
        class_3341 box = start.method_14969();
        List<T> bosses = this.world.method_8390(boss, box(box), e -> true);
        assertEquals(1, bosses.size(), id + " boss");
        assertTrue(dormant.test(bosses.get(0)), id + " boss dormant");
        int chests = 0;
        // Scans every block entity in the world. Only containers that have a loot table and lie in
        // the box count, and each must have at least one non-empty slot.
        for (Map.Entry<class_2338, class_2586> e : this.world.getBlockStore().blockEntities().entrySet()) {
            if (e.getValue() instanceof ContainerBlockEntity c && c.getLootTable() != null && box.method_14662(e.getKey())) {
                chests++;
                boolean loot = false;
                for (int i = 0; i < c.method_5439(); i++) {
                    loot |= !c.method_5438(i).method_7960();
                }
                assertTrue(loot, id + " chest at " + e.getKey() + " holds loot");
            }
        }
        // Stops a dungeon with no loot containers from passing the loop above without checking
        // anything.
        assertTrue(chests > 0, id + " has loot chests");
        return start;
    }

    private long count(Class<?> kind) {
        // Counts over the whole world, not just one structure's box.
        return this.world.getBlockStore().blockEntities().values().stream().filter(kind::isInstance).count();
    }

    @Test
    public void catacombs() {
        placesWithBoss("knight_catacombs", LockedKnightEntity.class, LockedKnightEntity::isDormant);
        // Exactly two class_2636 block entities whose entityType is the Guardian Soul.
        assertEquals(2, this.world.getBlockStore().blockEntities().values().stream()
                .filter(b -> b instanceof class_2636 s && s.entityType() == ModEntities.GUARDIAN_SOUL.get()).count());
    }

    @Test
    public void temple() {
        class_3449 start = placesWithBoss("sand_king_temple", SandKingEntity.class, SandKingEntity::isDormant);
        class_8172 pot = (class_8172) this.world.getBlockStore().blockEntities().values().stream()
                .filter(b -> b instanceof class_8172).findFirst().orElseThrow();
        // The first pot found must carry four sherds.
        assertEquals(4, pot.sherds().size());
        class_2601 trap = (class_2601) this.world.getBlockStore().blockEntities().values().stream()
                .filter(b -> b instanceof class_2601).findFirst().orElseThrow();
        // Slot 4 of the first class_2601 block entity holds 12 items.
        assertEquals(12, trap.method_5438(4).method_7947());
        // The altar's pressure plate (the highest one) powers the block it stands on, which must touch the TNT.
        class_3341 b = start.method_14969();
        // Walks every position in the start's box, keeps those holding field_10158 and picks the
        // one with the highest y.
        class_2338 plate = StreamSupport.stream(class_2338.method_10097(new class_2338(b.method_35415(),
                b.method_35416(), b.method_35417()), new class_2338(b.method_35418(), b.method_35419(), b.method_35420()))
                .spliterator(), false).filter(p -> this.world.method_8320(p).method_27852(class_2246.field_10158))
                .map(class_2338::method_10062).max(Comparator.comparingInt(class_2338::method_10264)).orElseThrow();
        assertTrue(this.world.method_8320(plate.method_10074().method_10074()).method_27852(class_2246.field_10375));
    }

    @Test
    public void colosseum() {
        placesWithBoss("greed_colosseum", GreedEntity.class, GreedEntity::isDormant);
    }

    @Test
    public void battlefield() {
        placesWithBoss("forgotten_battlefield", WarriorEntity.class, WarriorEntity::isDormant);
        assertTrue(count(class_2573.class) > 0);
        // There is at least one banner, and every banner anywhere in the world must have patterns.
        assertTrue(this.world.getBlockStore().blockEntities().values().stream()
                .allMatch(b -> !(b instanceof class_2573 banner) || !banner.patterns().isEmpty()));
    }

    @Test
    public void catacombEntranceRefusesWater() {
        // The entrance of chunk (4, 4) sits at x 71, z 126; water there makes the two heightmaps differ.
        this.world.getBlockStore().terrain().water(60, 115, 80, 135, 3);
        // Same chunk and structure that place fine in catacombs; only the added water differs, and
        // the start now fails method_16657.
        assertFalse(place("knight_catacombs", new class_1923(4, 4)).method_16657());
    }

    @Test
    public void dungeonPieceSavesAndLoads() {
        DungeonPiece piece = new DungeonPiece("cat_cell", 77L, new class_3341(0, 1, 2, 12, 9, 14), 0, 1, 2, 5, 9, 2);
        // Written to a fresh class_6625 and read back through the generic fromNbt, which must
        // rebuild a DungeonPiece.
        DungeonPiece loaded = (DungeonPiece) class_3443.fromNbt(new class_6625(), piece.toNbt(new class_6625()));
        assertEquals("cat_cell", loaded.kind);
        assertEquals(77L, loaded.seed);
        assertEquals(piece.method_14935(), loaded.method_14935());
        // The six trailing constructor arguments come back in order as ox, oy, oz and p(0) to
        // p(2).
        assertArrayEquals(new int[]{0, 1, 2, 5, 9, 2},
                new int[]{loaded.ox, loaded.oy, loaded.oz, loaded.p(0), loaded.p(1), loaded.p(2)});
    }

    private int dropsAt(class_2338 pos) {
        // A three-block cube around pos: from pos - 1 up to pos + 2, so y 64 spans 63.0 to 66.0.
        return this.world.method_8390(class_1542.class, new class_238(pos.getX() - 1, pos.method_10264() - 1,
                pos.getZ() - 1, pos.getX() + 2, pos.method_10264() + 2, pos.getZ() + 2), e -> true).size();
    }

    @Test
    public void templePotsDropLootOnlyInsideTheTemple() {
        place("sand_king_temple", new class_1923(4, 4));
        // The only structure placed is the temple, so the first class_8172 found is one of its
        // pots.
        class_2338 inside = this.world.getBlockStore().blockEntities().entrySet().stream()
                .filter(e -> e.getValue() instanceof class_8172).findFirst().orElseThrow().getKey();
        class_2338 outside = new class_2338(400, 64, 400);
        // 400, 64, 400 lies far outside the temple's box, which only spans the chunks around chunk
        // (4, 4).
        this.world.method_8652(outside, class_2246.field_42752.method_9564(), 2);
        // The player stands on the inside pot's own block before breaking both.
        class_3222 player = this.server.addPlayer(this.world, inside.getX() + 0.5, inside.method_10264(), inside.getZ() + 0.5);
        PlayerActions.breakBlock(player, inside);
        PlayerActions.breakBlock(player, outside);
        assertTrue(dropsAt(inside) > 0);
        assertEquals(0, dropsAt(outside));
    }
}
