package com.nortevex.bossmadness.entity;

import static org.junit.jupiter.api.Assertions.*;

import com.nortevex.bossmadness.harness.InLoader;
import com.nortevex.bossmadness.registry.ModEntities;

import net.minecraft.*;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

@ExtendWith(InLoader.class)
public class GreedTest {
    private final class_1132 server = new class_1132(1L);
    private final class_3218 world = this.server.method_30002();

    @Test
    public void scratch() {
        class_3222 player = this.server.addPlayer(this.world, 0.5, 64, 0.5);
        GreedEntity g = ModEntities.GREED.get().method_5883(this.world);
        g.method_5808(8.5, 64, 0.5, 0, 0);
        this.world.method_8649(g);
        int last = -1;
        for (int t = 0; t < 1500; t++) {
            this.server.tick();
            if (g.getState() != last) {
                last = g.getState();
                System.out.println("t=" + t + " state=" + last + " pos=" + g.method_19538() + " player=" + player.method_19538() + " hp=" + player.method_6032() + " tgt=" + g.method_5968());
            }
            if (player.method_29504()) { System.out.println("player dead t=" + t); break; }
        }
        System.out.println(this.world.soundCounts());
    }
}
