package com.nortevex.bossmadness.entity;

import static org.junit.jupiter.api.Assertions.*;

import com.nortevex.bossmadness.harness.InLoader;
import com.nortevex.bossmadness.registry.ModEntities;

import net.minecraft.*;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

@ExtendWith(InLoader.class)
public class GreedTest {
    void set(GreedEntity g, int s) throws Exception {
        var m = GreedEntity.class.getDeclaredMethod("setState", int.class);
        m.setAccessible(true);
        m.invoke(g, s);
    }
    GreedEntity greed(class_3218 world, double x, double y, String nbt) {
        GreedEntity g = ModEntities.GREED.get().method_5883(world);
        g.method_5808(x, y, 0.5, 90, 0);
        world.method_8649(g);
        class_2487 tag = new class_2487();
        for (String s : nbt.split(",")) if (!s.isEmpty()) tag.method_10556(s, true);
        g.method_5749(tag);
        return g;
    }

    @Test
    public void scratch() throws Exception {
        { // spawn knockback
            class_1132 server = new class_1132(1L); class_3218 world = server.method_30002();
            class_3222 p = server.addPlayer(world, 0.5, 64, 0.5);
            GreedEntity g = greed(world, 3.5, 64, "");
            for (int t = 0; t < 60; t++) { server.tick(); if (p.method_18798().method_1033() > 0.01) System.out.println("kb t=" + t + " " + p.method_18798() + " state=" + g.getState()); }
            System.out.println("bars " + p.getBossBars().size() + " " + p.getBossBars().stream().map(b -> b.method_5414() + " " + b.method_5412() + " " + b.method_5420() + " " + b.method_5415() + " vis=" + b.isVisible()).toList());
        }
        { // dormant: wakes by sight
            class_1132 server = new class_1132(1L); class_3218 world = server.method_30002();
            GreedEntity g = greed(world, 10.5, 64, "Dormant");
            // a wall between
            for (int y = 64; y < 70; y++) for (int z = -3; z <= 3; z++) world.method_8652(new class_2338(5, y, z), class_2246.field_10340.method_9564(), 3);
            class_3222 p = server.addPlayer(world, 0.5, 64, 0.5);
            server.tick(40);
            System.out.println("behind wall dormant=" + g.isDormant() + " bars=" + p.getBossBars().stream().map(b -> b.isVisible()).toList());
            System.out.println("hurt while dormant by magic: " + g.method_5643(world.method_48963().method_48831(), 5) + " dormant=" + g.isDormant());
            for (int y = 64; y < 70; y++) for (int z = -3; z <= 3; z++) world.method_8652(new class_2338(5, y, z), class_2246.field_10124.method_9564(), 3);
            server.tick(10);
            System.out.println("in sight dormant=" + g.isDormant() + " target=" + g.method_5968() + " state=" + g.getState() + " vis=" + p.getBossBars().stream().map(b -> b.isVisible()).toList());
        }
        { // dormant: wakes by hit
            class_1132 server = new class_1132(1L); class_3218 world = server.method_30002();
            GreedEntity g = greed(world, 30.5, 64, "Dormant");
            class_3222 p = server.addPlayer(world, 0.5, 64, 0.5);
            server.tick(20);
            System.out.println("far dormant=" + g.isDormant());
            System.out.println("hit " + g.method_5643(world.method_48963().method_48802(p), 5) + " dormant=" + g.isDormant() + " hp=" + g.method_6032());
        }
        { // charge wall
            class_1132 server = new class_1132(1L); class_3218 world = server.method_30002();
            class_3222 p = server.addPlayer(world, 0.5, 64, 0.5);
            GreedEntity g = greed(world, 15.5, 64, "Awakened,Phase2");
            for (int y = 64; y < 70; y++) for (int z = -5; z <= 5; z++) world.method_8652(new class_2338(7, y, z), class_2246.field_10340.method_9564(), 3);
            g.method_5980(p);
            set(g, 8);
            for (int t = 0; t < 60; t++) { server.tick(); if (g.getState() != 8) { System.out.println("charge ended t=" + t + " g=" + g.method_19538() + " coll=" + g.field_5976); break; } }
            System.out.println("player hp " + p.method_6032() + " sounds " + world.soundCounts());
        }
        { // pull overlay + death
            class_1132 server = new class_1132(1L); class_3218 world = server.method_30002();
            class_3222 p = server.addPlayer(world, 0.5, 64, 0.5);
            GreedEntity g = greed(world, 10.5, 64, "Awakened");
            g.method_5980(p);
            set(g, 6);
            server.tick(12);
            System.out.println("pull bars " + p.getBossBars().stream().map(b -> b.method_5420() + " " + b.method_5415()).toList());
            g.method_5643(world.method_48963().method_48802(p), 1000);
            int t = 0;
            while (!g.method_31481() && t < 200) { server.tick(); t++; }
            System.out.println("removed after " + t + " state " + g.getState() + " items " + world.getEntities().stream().filter(e -> e instanceof class_1542).map(e -> ((class_1542) e).getStack()).toList() + " bars " + p.getBossBars().size());
        }
        { // fall
            class_1132 server = new class_1132(1L); class_3218 world = server.method_30002();
            GreedEntity g = greed(world, 10.5, 90, "Awakened");
            server.tick(60);
            System.out.println("fell to " + g.method_19538() + " hp " + g.method_6032());
        }
    }
}
