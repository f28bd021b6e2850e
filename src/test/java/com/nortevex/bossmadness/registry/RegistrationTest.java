/*
 * Checks what the mod registers once loaded. It counts ids under the bossmadness namespace per
 * registry and the entity types that have default attributes. It checks the contents and order of
 * the mod's tab and three other item groups. It places every spawn egg's mob on the block face
 * used, resolves each music disc to its own sound event, and matches every mod sound event to a
 * sounds.json entry whose .ogg files exist. Registry ids are listed by casting to MappedRegistry;
 * eggs and discs run on fresh seed-1 servers.
 */
package com.nortevex.bossmadness.registry;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.nortevex.bossmadness.BossMadness;
import com.nortevex.bossmadness.entity.GuardianSoulEntity;
import com.nortevex.bossmadness.harness.InLoader;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;
import net.minecraft.class_1132;
import net.minecraft.class_1268;
import net.minecraft.class_1297;
import net.minecraft.class_1317;
import net.minecraft.class_1761;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1826;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2378;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5321;
import net.minecraft.class_7706;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import net.minecraft.class_9793;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

import standin.MappedRegistry;
import standin.Resources;

@ExtendWith(InLoader.class)
public class RegistrationTest {
    @Test
    void registriesHoldTheModsEntries() {
        // Sorted, so a failing comparison prints registries in a stable order; Map.equals itself
        // ignores order.
        Map<String, Long> counts = new TreeMap<>();
        for (class_2960 rid : class_7923.field_41167.ids()) {
            // Each registry under the root registry is cast to MappedRegistry to list its ids, and
            // only bossmadness ids are counted.
            long n = ((MappedRegistry<?>) class_7923.field_41167.method_10223(rid)).ids().stream()
                    .filter(id -> id.method_12836().equals("bossmadness")).count();
            // Registries with no mod ids are left out, so the expected map names exactly the nine
            // that have some.
            if (n > 0) {
                counts.put(rid.method_12832(), n);
            }
        }
        assertEquals(Map.of("entity_type", 26L, "item", 15L, "armor_material", 1L, "sound_event", 83L,
                "particle_type", 1L, "mob_effect", 1L, "item_group", 1L, "worldgen/structure_type", 4L,
                "worldgen/structure_piece", 1L), counts);
        // Counts entity types of every namespace, not just the mod's, whose default-attribute
        // lookup is non-null.
        long withAttributes = class_7923.get(class_7924.field_41266).ids().stream()
                .filter(id -> FabricDefaultAttributeRegistry.get(class_7923.get(class_7924.field_41266).method_10223(id)) != null)
                .count();
        assertEquals(10, withAttributes);
        assertNotNull(class_1317.get(ModEntities.GUARDIAN_SOUL.get()));
        // buildEntries(null) returns the tab's stacks in order: six eggs, five gear items and four
        // discs, the 15 items counted above.
        assertEquals(List.of("locked_knight_spawn_egg", "sand_king_spawn_egg", "greed_spawn_egg", "guardian_soul_spawn_egg",
                "warrior_spawn_egg", "thousand_eyed_spawn_egg", "knight_sword", "sand_king_bracer", "crown_of_greed",
                "thousand_battles_hammer", "thousand_eyes_staff", "music_disc_wealth_theory", "music_disc_inside",
                "music_disc_oasis", "music_disc_glorious_battle"), paths(ModTabs.MAIN.get().buildEntries(null)));
    }

    @Test
    void vanillaGroupsListTheModsItems() {
        // Each set of items appears in its own group, in the same order as in the mod's tab.
        assertEquals(List.of("locked_knight_spawn_egg", "sand_king_spawn_egg", "greed_spawn_egg", "guardian_soul_spawn_egg",
                "warrior_spawn_egg", "thousand_eyed_spawn_egg"), vanilla(class_7706.field_40205));
        assertEquals(List.of("knight_sword", "sand_king_bracer", "crown_of_greed", "thousand_battles_hammer",
                "thousand_eyes_staff"), vanilla(class_7706.field_40202));
        assertEquals(List.of("music_disc_wealth_theory", "music_disc_inside", "music_disc_oasis",
                "music_disc_glorious_battle"), vanilla(class_7706.field_41060));
    }

    @Test
    void eachEggSpawnsItsMobOnTheFaceUsed() {
        class_1132 server = new class_1132(1L);
        class_3218 world = server.method_30002();
        class_3222 player = server.addPlayer(world, 0.5, 64, 0.5);
        List<DeferredHolder<class_1792, class_1792>> eggs = List.of(ModItems.LOCKED_KNIGHT_SPAWN_EGG,
                ModItems.SAND_KING_SPAWN_EGG, ModItems.GREED_SPAWN_EGG, ModItems.GUARDIAN_SOUL_SPAWN_EGG,
                ModItems.WARRIOR_SPAWN_EGG, ModItems.THOUSAND_EYED_SPAWN_EGG);
        for (int i = 0; i < eggs.size(); i++) {
            class_1826 egg = (class_1826) eggs.get(i).get();
            class_1799 stack = new class_1799(egg, 16);
            player.setStackInHand(class_1268.field_5808, stack);
            // Egg i is used on face field_11036 of block (10i, 63, 20), and the mob appears
            // centred one block up. For i = 2 that is 20.5, 64, 20.5.
            class_1297 mob = egg.useOnBlock(world, player, class_1268.field_5808, new class_2338(10 * i, 63, 20), class_2350.field_11036);
            assertSame(egg.getEntityType(), mob.getType());
            assertTrue(world.getEntities().contains(mob));
            assertEquals(new class_243(10 * i + 0.5, 64, 20.5), mob.method_19538());
            // Each use takes one from the 16 in hand.
            assertEquals(15, stack.method_7947(), "a survival player's egg is used up");
        }
        // Egg-spawned Guardian Souls went through initialize, which rolls their variant.
        class_1826 souls = (class_1826) ModItems.GUARDIAN_SOUL_SPAWN_EGG.get();
        player.setStackInHand(class_1268.field_5808, new class_1799(souls, 16));
        Set<Integer> variants = new HashSet<>();
        // Seven more souls, 3 blocks apart; the check below needs only one variant other than 0
        // among them.
        for (int i = 0; i < 7; i++) {
            variants.add(((GuardianSoulEntity) souls.useOnBlock(world, player, class_1268.field_5808,
                    new class_2338(3 * i, 63, 40), class_2350.field_11036)).getVariant());
        }
        assertNotEquals(Set.of(0), variants);
        // 16 - 7 uses leaves 9 in hand.
        assertEquals(9, player.method_6047().method_7947());
        player.setCreative(true);
        souls.useOnBlock(world, player, class_1268.field_5808, new class_2338(0, 63, 50), class_2350.field_11036);
        assertEquals(9, player.method_6047().method_7947(), "a creative player's egg is kept");
    }

    @Test
    void eachDiscsSongPlaysItsSound() {
        // Songs come from the world's dynamic registry under key field_52176, looked up by the
        // disc's getJukeboxSong key.
        class_2378<class_9793> songs = new class_1132(1L).method_30002().method_30349().method_30530(class_7924.field_52176);
        for (String name : List.of("wealth_theory", "inside", "oasis", "glorious_battle")) {
            class_1792 disc = class_7923.get(class_7924.field_41197).method_10223(BossMadness.id("music_disc_" + name));
            class_9793 song = songs.method_29107(disc.getJukeboxSong());
            // Item music_disc_oasis must play sound music_disc.oasis, and likewise for the other
            // three.
            assertEquals(BossMadness.id("music_disc." + name), song.soundEvent().comp_349().method_14833());
        }
    }

    @Test
    void everySoundEventHasItsEntryAndFile() {
        JsonObject sounds = Resources.json("assets/bossmadness/sounds.json").getAsJsonObject();
        for (class_2960 id : class_7923.get(class_7924.field_41225).ids()) {
            if (!id.method_12836().equals("bossmadness")) {
                continue;
            }
            // Every mod sound event, keyed by path, needs an entry, or getAsJsonObject below would
            // have nothing to read.
            assertTrue(sounds.has(id.method_12832()), id + " has an entry in sounds.json");
            for (JsonElement sound : sounds.getAsJsonObject(id.method_12832()).getAsJsonArray("sounds")) {
                // An entry is either a plain name string or an object carrying a name field.
                String name = sound.isJsonObject() ? sound.getAsJsonObject().get("name").getAsString() : sound.getAsString();
                // String.replace swaps every colon, so bossmadness:x becomes
                // assets/bossmadness/sounds/x.ogg.
                assertTrue(Resources.exists("assets/" + name.replace(":", "/sounds/") + ".ogg"), name + " of " + id);
            }
        }
    }

    private static List<String> vanilla(class_5321<class_1761> key) {
        // Looks up the group by key in registry field_44688 and lists the stacks it builds for
        // that key.
        return paths(class_7923.get(class_7924.field_44688).method_29107(key).buildEntries(key));
    }

    private static List<String> paths(List<class_1799> stacks) {
        // Keeps only the path of each item id, so the expected lists use bare names without the
        // namespace.
        return stacks.stream().map(s -> s.method_7909().id().method_12832()).toList();
    }
}
