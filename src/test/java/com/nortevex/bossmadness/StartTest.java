/*
 * Checks, under the InLoader extension, that the mod started and that per-entity persistent data
 * survives a save and load. The first test looks for the mixin's interface on class_1297 and for a
 * renderer factory registered for GUARDIAN_SOUL. The second writes a "kills" value through
 * PersistentData.of, saves it with method_5647 and reads it into a second entity with method_5651.
 * It also checks that an entity never given data saves no "bossmadness:data" key, and that loading
 * such a save leaves the existing data in place.
 */
package com.nortevex.bossmadness;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.nortevex.bossmadness.harness.InLoader;
import com.nortevex.bossmadness.registry.ModEntities;
import com.nortevex.bossmadness.util.PersistentData;

import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.minecraft.class_1132;
import net.minecraft.class_1297;
import net.minecraft.class_2487;
import net.minecraft.class_3218;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

/** The mod's start through the loader, and the persistent data its entity mixin keeps. */
@ExtendWith(InLoader.class)
class StartTest {
    private final class_3218 world = new class_1132(1L).method_30002();

    @Test
    void bothEntrypointsRanWithTheMixinsApplied() {
        // The interface is checked on the class itself, not on an instance, because the mixin adds
        // it to class_1297 for every entity.
        assertTrue(PersistentData.Holder.class.isAssignableFrom(class_1297.class));
        // A renderer factory for the guardian only exists if the client entrypoint ran as well as
        // the common one.
        assertTrue(EntityRendererRegistry.factories().containsKey(ModEntities.GUARDIAN_SOUL.get()));
    }

    @Test
    void persistentDataIsSavedWithTheEntityAndLoadedBack() {
        class_1297 used = ModEntities.GUARDIAN_SOUL.get().method_5883(this.world);
        PersistentData.of(used).method_10569("kills", 3);
        class_2487 saved = used.method_5647(new class_2487());
        class_1297 loaded = ModEntities.GUARDIAN_SOUL.get().method_5883(this.world);
        loaded.method_5651(saved);
        assertEquals(3, PersistentData.of(loaded).method_10550("kills"));

        // This entity is never passed to PersistentData.of, so its save must lack the mod's key
        // entirely.
        class_2487 untouched = ModEntities.GUARDIAN_SOUL.get().method_5883(this.world).method_5647(new class_2487());
        assertFalse(untouched.method_10545("bossmadness:data"));

        class_2487 kept = PersistentData.of(loaded);
        // Loading a save without the key must neither replace the data object nor clear it: the
        // same compound, still holding kills = 3, is expected afterwards.
        loaded.method_5651(untouched);
        assertSame(kept, PersistentData.of(loaded));
        assertEquals(3, kept.method_10550("kills"));
    }
}
