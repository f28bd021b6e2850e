package com.nortevex.bossmadness.entity;

import static org.junit.jupiter.api.Assertions.*;

import com.nortevex.bossmadness.harness.InLoader;
import com.nortevex.bossmadness.registry.ModEntities;

import java.util.*;

import net.minecraft.*;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

@ExtendWith(InLoader.class)
public class SandKingTest {
    private final class_1132 server = new class_1132(1L);
    private final class_3218 world = this.server.method_30002();

    @Test
    public void scratch() {
        this.world.getBlockStore().terrain().top(class_2246.field_10102);
        class_3222 player = this.server.addPlayer(this.world, 0.5, 64, 0.5);
        SandKingEntity k = ModEntities.SAND_KING.get().method_5883(this.world);
        k.method_5808(8.5, 64, 0.5, 0, 0);
        this.world.method_8649(k);
        int last = -1;
        Map<Integer, Integer> seen = new TreeMap<>();
        for (int t = 0; t < 3000; t++) {
            this.server.tick();
            int s = k.getState();
            seen.merge(s, 1, Integer::sum);
            if (s != last) {
                System.out.println("t=" + t + " state " + s + " hp " + k.method_6032() + " pos " + k.method_19538()
                        + " player " + player.method_6032() + " ppos " + player.method_19538() + " ents " + this.world.getEntities().size());
                last = s;
            }
            if (player.method_6032() < 10) { player.method_6033(20f); }
        }
        System.out.println(seen);
    }
}
