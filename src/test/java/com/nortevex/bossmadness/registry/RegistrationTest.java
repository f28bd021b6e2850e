package com.nortevex.bossmadness.registry;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import com.nortevex.bossmadness.harness.InLoader;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;
import net.minecraft.class_1317;
import net.minecraft.class_1761;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_7706;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

import standin.MappedRegistry;

@ExtendWith(InLoader.class)
public class RegistrationTest {
    @Test
    void registriesHoldTheModsEntries() {
        Map<String, Long> counts = new TreeMap<>();
        for (class_2960 rid : class_7923.field_41167.ids()) {
            long n = ((MappedRegistry<?>) class_7923.field_41167.method_10223(rid)).ids().stream()
                    .filter(id -> id.method_12836().equals("bossmadness")).count();
            if (n > 0) {
                counts.put(rid.method_12832(), n);
            }
        }
        assertEquals(Map.of("entity_type", 26L, "item", 15L, "armor_material", 1L, "sound_event", 83L,
                "particle_type", 1L, "mob_effect", 1L, "item_group", 1L, "worldgen/structure_type", 4L,
                "worldgen/structure_piece", 1L), counts);
        long withAttributes = class_7923.get(class_7924.field_41266).ids().stream()
                .filter(id -> FabricDefaultAttributeRegistry.get(class_7923.get(class_7924.field_41266).method_10223(id)) != null)
                .count();
        assertEquals(10, withAttributes);
        assertNotNull(class_1317.get(ModEntities.GUARDIAN_SOUL.get()));
        assertEquals(List.of("locked_knight_spawn_egg", "sand_king_spawn_egg", "greed_spawn_egg", "guardian_soul_spawn_egg",
                "warrior_spawn_egg", "thousand_eyed_spawn_egg", "knight_sword", "sand_king_bracer", "crown_of_greed",
                "thousand_battles_hammer", "thousand_eyes_staff", "music_disc_wealth_theory", "music_disc_inside",
                "music_disc_oasis", "music_disc_glorious_battle"), paths(ModTabs.MAIN.get().buildEntries(null)));
    }

    @Test
    void vanillaGroupsListTheModsItems() {
        assertEquals(List.of("locked_knight_spawn_egg", "sand_king_spawn_egg", "greed_spawn_egg", "guardian_soul_spawn_egg",
                "warrior_spawn_egg", "thousand_eyed_spawn_egg"), vanilla(class_7706.field_40205));
        assertEquals(List.of("knight_sword", "sand_king_bracer", "crown_of_greed", "thousand_battles_hammer",
                "thousand_eyes_staff"), vanilla(class_7706.field_40202));
        assertEquals(List.of("music_disc_wealth_theory", "music_disc_inside", "music_disc_oasis",
                "music_disc_glorious_battle"), vanilla(class_7706.field_41060));
    }

    private static List<String> vanilla(class_5321<class_1761> key) {
        return paths(class_7923.get(class_7924.field_44688).method_29107(key).buildEntries(key));
    }

    private static List<String> paths(List<class_1799> stacks) {
        return stacks.stream().map(s -> s.method_7909().id().method_12832()).toList();
    }
}
