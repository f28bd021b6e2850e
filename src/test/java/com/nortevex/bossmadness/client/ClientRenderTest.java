/*
 * Checks client-side drawing with a server world and a client joined through ClientHost, reading
 * results from RenderRecorder frames, the client world's particle counts and the item renderer's
 * draw list. spawn places an entity at a chosen x and z, at height 64, in the server world.
 * ClientHost.tick carries it to the client, where a separate copy under the same id is what gets
 * drawn. The tests cover every registered renderer, the warrior copy's particles and death, hidden
 * model bones, the crown layer, the sword model swap and the soul spark's lifetime.
 */
package com.nortevex.bossmadness.client;

import static org.junit.jupiter.api.Assertions.*;

import com.nortevex.bossmadness.client.particle.SoulSparkParticle;
import com.nortevex.bossmadness.entity.ShadowHandEntity;
import com.nortevex.bossmadness.entity.WarriorEntity;
import com.nortevex.bossmadness.registry.ModEntities;
import com.nortevex.bossmadness.registry.ModItems;
import com.nortevex.bossmadness.registry.ModParticles;
import com.nortevex.bossmadness.harness.InLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.minecraft.*;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

import standin.ClientHost;
import standin.RenderRecorder;

/** The client side: entity renderers, the crown layer, the 3D sword model and the soul spark. */
@ExtendWith(InLoader.class)
public class ClientRenderTest {
    private final class_1132 server = new class_1132(1L);
    private final class_3218 world = this.server.method_30002();
    private final class_3222 player = this.server.addPlayer(this.world, 0.5, 64, 0.5);
    /**
     * Joined in a field initializer, so the client exists before any test body spawns anything.
     */
    private final class_310 client = ClientHost.join(this.world, this.player);

    private <T extends class_1297> T spawn(class_1299<T> type, double x, double z) {
        T e = type.method_5883(this.world);
        e.method_5808(x, 64, z, 0, 0);
        this.world.method_8649(e);
        return e;
    }

    @Test
    public void everyRegisteredRendererDrawsItsEntity() {
        List<class_1297> spawned = new ArrayList<>();
        int i = 0;
        for (class_1299<?> type : EntityRendererRegistry.factories().keySet()) {
            // Lays the entities on a grid six wide with 4-block spacing from (3, 3): i = 6 goes to
            // (3, 7), so no two share a spot; the x argument reads i before the z argument
            // increments it.
            spawned.add(spawn(type, 3 + 4 * (i % 6), 3 + 4 * (i++ / 6)));
        }
        // Ties the test to exactly 26 renderer registrations, so adding or removing one changes
        // this number.
        assertEquals(26, spawned.size());
        // One client tick carries every spawned entity over before the frame is drawn.
        ClientHost.tick();
        RenderRecorder frame = ClientHost.renderWorld(1.0F);
        for (class_1297 e : spawned) {
            // The copy is looked up by the server entity's id in the client world.
            class_1297 copy = this.client.field_1687.method_8469(e.method_5628());
            assertNotSame(e, copy, "the client draws its own copy");
            assertTrue(frame.drawnBy(copy) > 0, e.getType() + " drew nothing");
        }
    }

    @Test
    public void clientCopiesRunTheirClientSideAndTakeTheDeathStatus() {
        WarriorEntity w = ModEntities.WARRIOR.get().method_5883(this.world);
        w.method_5808(8.5, 64, 0.5, 90, 0);
        class_2487 tag = new class_2487();
        tag.method_10569("Phase", 3);
        tag.method_10556("Awakened", true);
        // Phase 3 and the awakened flag are loaded before the entity enters the world.
        w.method_5749(tag);
        w.method_6033(150.0F);
        this.world.method_8649(w);
        // A live map: it keeps filling as client ticks show particles, so later reads see the new
        // counts.
        Map<String, Integer> shown = this.client.field_1687.particleCounts();
        for (int t = 0; t < 10; t++) {
            this.server.tick();
            ClientHost.tick();
        }
        // Phase 3 smoke, from the copy's clientFx, every second tick.
        assertTrue(shown.getOrDefault("field_11239", 0) >= 5, "smoke " + shown);
        w.method_5768();
        // Client then server each round, so when the loop ends the server has just removed the
        // entity and the client has not yet ticked.
        while (!w.method_31481()) {
            ClientHost.tick();
            this.server.tick();
        }
        // Fetched now, while the client still holds the copy.
        class_1297 copy = this.client.field_1687.method_8469(w.method_5628());
        // Counted before the final client tick, so the difference is exactly what that tick adds.
        int poofs = shown.getOrDefault("field_11203", 0);
        ClientHost.tick();
        // The last client tick must add 20 of these particles and remove the copy.
        assertEquals(poofs + 20, shown.get("field_11203"), "status 60 shows the death particles");
        assertTrue(copy.method_31481());
        assertNull(this.client.field_1687.method_8469(w.method_5628()));
    }

    @Test
    public void hiddenBonesDrawNothing() {
        // The shadow hand model holds a root and five hand bones; a hand shows the root and its kind's bone only.
        ShadowHandEntity hand = spawn(ModEntities.SHADOW_HAND.get(), 3, 3);
        ClientHost.tick();
        RenderRecorder frame = ClientHost.renderWorld(1.0F);
        // Two shown bones times 4 vertices is 8; any hidden bone that was drawn would raise this.
        assertEquals(2 * 4, frame.vertexCount("textures/entity/shadow_hand.png"));
    }

    @Test
    public void crownLayerDrawsOnlyOnAWearer() {
        // The loose match "crown_of_greed" would catch the main texture and the glow mask alike,
        // and neither is drawn before the crown is worn.
        assertEquals(0, ClientHost.renderWorld(1.0F).vertexCount("crown_of_greed"));
        this.player.equipStack(class_1304.field_6169, new class_1799(ModItems.CROWN_OF_GREED.get()));
        RenderRecorder frame = ClientHost.renderWorld(1.0F);
        assertTrue(frame.vertexCount("textures/entity/crown_of_greed.png") > 0);
        assertTrue(frame.vertexCount("textures/entity/crown_of_greed_glowmask.png") > 0);
        // The crown's armor renderer draws nothing in the armor texture.
        assertEquals(0, frame.vertexCount("textures/models/armor/"));
    }

    @Test
    public void knightSwordSwapsToTheThreeDeeModelInHandButNotInTheGui() {
        this.player.equipStack(class_1304.field_6173, new class_1799(ModItems.KNIGHT_SWORD.get()));
        // World and HUD render into the same buffers, and the item renderer logs both draws in
        // order: the hand first, then the GUI.
        RenderRecorder buffers = ClientHost.renderWorld(1.0F);
        ClientHost.renderHud(buffers);
        List<class_918.Draw> draws = this.client.itemRenderer().draws();
        assertEquals(2, draws.size());
        assertEquals(class_811.HAND, draws.get(0).mode());
        assertEquals("bossmadness:item/knight_sword_3d", draws.get(0).model().id().toString());
        assertEquals(class_811.field_4317, draws.get(1).mode());
        assertEquals("bossmadness:item/knight_sword", draws.get(1).model().id().toString());
    }

    @Test
    public void soulSparkReachesTheClientAndAgesOut() {
        this.world.method_14199(ModParticles.SOUL_SPARK.get(), 0.5, 65, 0.5, 0, 0, 1, 0, 0.05);
        // The spark is already in the client's list right after the server call, before any client
        // tick.
        SoulSparkParticle spark = (SoulSparkParticle) this.client.field_1687.particles().get(0);
        // Start height, compared after the spark is gone to show that it rose.
        double y = spark.y;
        int ticks = 0;
        // The particle object keeps its last state after leaving the list, so y and field_3841 are
        // read once it has gone.
        while (!this.client.field_1687.particles().isEmpty()) {
            ClientHost.tick();
            ticks++;
        }
        assertTrue(ticks >= 18 && ticks <= 34, "lived " + ticks);
        assertTrue(spark.y > y, "it rose");
        // A tolerance of 0.06 accepts any value from 0.09 to 0.21.
        assertEquals(0.15F, spark.field_3841, 0.06F);
    }
}
