package com.nortevex.bossmadness.client;

import com.nortevex.bossmadness.harness.InLoader;
import com.nortevex.bossmadness.registry.ModEntities;

import net.minecraft.*;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

import standin.ClientHost;

@ExtendWith(InLoader.class)
public class ScratchTest {
    @Test
    public void bars() {
        class_1132 server = new class_1132(1L);
        class_3218 world = server.method_30002();
        class_3222 player = server.addPlayer(world, 0.5, 64, 0.5);
        class_310 client = ClientHost.join(world, player);
        for (class_1299<?> type : new class_1299<?>[]{ModEntities.LOCKED_KNIGHT.get(), ModEntities.SAND_KING.get(), ModEntities.GREED.get(), ModEntities.WARRIOR.get(), ModEntities.THOUSAND_EYED.get()}) {
            class_1297 e = type.method_5883(world);
            e.method_5808(6, 64, 6, 0, 0);
            world.method_8649(e);
        }
        server.tick(3);
        ClientHost.tick();
        System.out.println("bars " + client.bossOverlay().bars().size());
        class_332 g = ClientHost.renderHud(new standin.RenderRecorder());
        java.util.Map<String, Integer> n = new java.util.TreeMap<>();
        for (class_332.Call c : g.calls()) { n.merge(c.kind() + " " + (c.kind().equals("text") ? "" : c.what()), 1, Integer::sum); if (c.kind().equals("text")) System.out.println("text " + c.what() + " @" + c.x0() + "," + c.y0()); }
        System.out.println(n);
    }
}
