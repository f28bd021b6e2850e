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

    static void set(Object o, String f, Object v) throws Exception {
        var fl = SandKingEntity.class.getDeclaredField(f); fl.setAccessible(true); fl.set(o, v);
    }
    static Object get(Object o, String f) throws Exception {
        var fl = SandKingEntity.class.getDeclaredField(f); fl.setAccessible(true); return fl.get(o);
    }
    static void state(SandKingEntity k, int s) throws Exception {
        var m = SandKingEntity.class.getDeclaredMethod("setState", int.class); m.setAccessible(true); m.invoke(k, s);
    }

    void runAttack(int attack, boolean p2) throws Exception {
        class_1132 server = new class_1132(1L);
        class_3218 world = server.method_30002();
        world.getBlockStore().terrain().top(class_2246.field_10102);
        class_3222 player = server.addPlayer(world, 0.5, 64, 0.5);
        SandKingEntity k = ModEntities.SAND_KING.get().method_5883(world);
        k.method_5808(3.5, 64, 0.5, 0, 0);
        world.method_8649(k);
        for (int t = 0; t < 120; t++) { server.tick(); player.method_5814(0.5, 64, 0.5); player.method_6033(20f); }
        System.out.println("=== attack " + attack + " p2 " + p2 + " state " + k.getState() + " target " + k.method_5968() + " ents " + world.getEntities());
        if (p2) k.method_6033(120f);
        if (p2) { for (int t = 0; t < 70; t++) { server.tick(); player.method_5814(0.5, 64, 0.5); } System.out.println(" p2? " + k.isPhase2() + " state " + k.getState()); }
        state(k, attack);
        int last = attack;
        float hp = player.method_6032();
        Map<String,Integer> before = new HashMap<>();
        for (int t = 0; t < 120; t++) {
            server.tick();
            if (attack == 4) player.method_5814(k.method_23317() - 3, 64, k.method_23321());
            if (k.getState() != last) { System.out.println(" t=" + t + " -> " + k.getState()); last = k.getState(); }
            if (player.method_6032() != hp) { System.out.println(" t=" + t + " player hp " + player.method_6032() + " pos " + player.method_19538() + " vel " + player.method_18798()); hp = player.method_6032(); }
            Set<String> names = new TreeSet<>();
            for (class_1297 e : world.getEntities()) names.add(e.getClass().getSimpleName());
            if (t % 10 == 0) System.out.println(" t=" + t + " ents " + names + " sub " + get(k, "sub") + " grabbed " + get(k, "grabbedId"));
            if (k.getState() == SandKingEntity.IDLE) break;
        }
    }

    SandKingEntity king(class_3218 w, double x) {
        SandKingEntity k = ModEntities.SAND_KING.get().method_5883(w);
        k.method_5808(x, 64, 0.5, 0, 0);
        w.method_8649(k);
        return k;
    }
    static String bar(class_3222 p) {
        StringBuilder b = new StringBuilder();
        for (class_3213 x : p.getBossBars()) b.append(x.method_5414()).append(' ').append(x.method_5412()).append(' ').append(x.method_5420()).append(' ').append(x.method_5415()).append(' ').append(x.isVisible()).append(';');
        return b.toString();
    }

    @Test
    public void scratch2() throws Exception {
        // dormant: sight wake
        class_1132 server = new class_1132(1L);
        class_3218 w = server.method_30002();
        SandKingEntity k = king(w, 0.5);
        k.setDormant(true);
        class_3222 p = server.addPlayer(w, 30.5, 64, 0.5);
        server.tick(40);
        System.out.println("dormant far: " + k.isDormant() + " state " + k.getState() + " bar " + bar(p) + " ents " + w.getEntities().size());
        p.method_5814(10.5, 64, 0.5);
        server.tick(20);
        System.out.println("dormant near: " + k.isDormant() + " state " + k.getState() + " target " + k.method_5968() + " bar " + bar(p));
        // wall blocks sight
        SandKingEntity k2 = king(w, 100.5);
        k2.setDormant(true);
        for (int y = 64; y < 70; y++) for (int z = -3; z <= 3; z++) w.method_8652(new class_2338(95, y, z), class_2246.field_10340.method_9564(), 3);
        class_3222 p2 = server.addPlayer(w, 90.5, 64, 0.5);
        server.tick(20);
        System.out.println("behind wall: " + k2.isDormant());
        // hit wakes
        k2.method_5643(w.method_48963().method_48802(p2), 5f);
        System.out.println("after hit: " + k2.isDormant() + " hp " + k2.method_6032() + " state " + k2.getState());
        server.tick(90);
        System.out.println("k2 state " + k2.getState() + " p2 bar " + bar(p2));
        // invulnerable during spawning
        SandKingEntity k3 = king(w, -100.5);
        server.tick(2);
        System.out.println("spawning hurt: " + k3.method_5643(w.method_48963().method_48802(p2), 5f) + " hp " + k3.method_6032());
        // gauntlet remade
        server.tick(60);
        List<SandGauntletEntity> gs = new ArrayList<>();
        for (class_1297 e : w.getEntities()) if (e instanceof SandGauntletEntity g && g.method_5858(k3) < 100) gs.add(g);
        System.out.println("gauntlets " + gs.size() + " " + gs);
        gs.get(0).method_31472();
        server.tick(1);
        gs.clear();
        for (class_1297 e : w.getEntities()) if (e instanceof SandGauntletEntity g && g.method_5858(k3) < 100) gs.add(g);
        System.out.println("gauntlets after discard " + gs.size() + " " + gs);
        // follow
        k3.method_5814(-110.5, 65.3, 0.5);
        server.tick(20);
        System.out.println("follow " + gs + " king " + k3.method_19538());
        // NBT
        class_2487 tag = new class_2487();
        k3.method_5647(tag);
        System.out.println("nbt " + tag);
    }

    @Test
    public void scratch3() throws Exception {
        class_1132 server = new class_1132(1L);
        class_3218 w = server.method_30002();
        w.getBlockStore().terrain().top(class_2246.field_10102);
        class_3222 p = server.addPlayer(w, 0.5, 64, 0.5);
        SandKingEntity k = king(w, 8.5);
        server.tick(100);
        System.out.println("state " + k.getState() + " bar " + bar(p));
        for (int i = 0; i < 4; i++) {
            int hurt = 0;
            server.tick(11);
            System.out.println("hit " + k.method_5643(w.method_48963().method_48802(p), 15f) + " hp " + k.method_6032() + " counter " + get(k, "sandCounter") + " bar " + bar(p) + " state " + k.getState());
        }
        int last = k.getState();
        for (int t = 0; t < 100; t++) {
            server.tick();
            if (t == 30) System.out.println(" hidden " + k.isHidden() + " hurt " + k.method_5643(w.method_48963().method_48802(p), 15f) + " bar " + bar(p));
            if (k.getState() != last) { System.out.println(" t=" + t + " -> " + k.getState() + " pos " + k.method_19538() + " hidden " + k.isHidden()); last = k.getState(); }
        }
        // phase
        k.method_6033(126f);
        server.tick(2);
        k.method_5643(w.method_48963().method_48802(p), 2f);
        for (int t = 0; t < 80; t++) {
            server.tick();
            if (k.getState() != last) { System.out.println(" t=" + t + " -> " + k.getState() + " p2 " + k.isPhase2() + " hp " + k.method_6032() + " bar " + bar(p)); last = k.getState(); }
        }
        p.method_5814(200, 64, 0);
        k.method_5980(null);
        for (int t = 0; t < 400; t++) {
            server.tick();
            if (t % 50 == 0) System.out.println(" regen t=" + t + " hp " + k.method_6032() + " p2 " + k.isPhase2() + " state " + k.getState() + " target " + k.method_5968());
        }
        // death
        p.method_5814(10, 64, 0);
        k.method_5643(w.method_48963().method_48802(p), 1000f);
        System.out.println("dead " + k.method_29504() + " hp " + k.method_6032() + " state " + k.getState());
        k.method_5643(w.method_48963().genericKill(), 1000f);
        System.out.println("dead " + k.method_29504() + " hp " + k.method_6032() + " state " + k.getState());
    }

    @Test
    public void scratch4() throws Exception {
        class_1132 server = new class_1132(1L);
        class_3218 w = server.method_30002();
        class_3222 p = server.addPlayer(w, 0.5, 64, 0.5);
        SandKingEntity k = king(w, 8.5);
        server.tick(100);
        for (int i = 0; i < 4; i++) {
            server.tick(11);
            System.out.println("grass hit " + k.method_5643(w.method_48963().method_48802(p), 15f) + " counter " + get(k, "sandCounter") + " state " + k.getState());
        }
        server.tick(30);
        System.out.println("state " + k.getState());
        k.method_6033(1f);
        state(k, 1);
        k.method_5643(w.method_48963().method_48802(p), 1000f);
        System.out.println("dead " + k.method_29504() + " state " + k.getState() + " deathTime " + k.field_6213);
        for (int t = 0; t < 90; t++) {
            server.tick();
            if (t % 10 == 0) { List<String> n = new ArrayList<>(); for (class_1297 e : w.getEntities()) n.add(e.toString()); System.out.println(" t=" + t + " " + n + " " + bar(p)); }
        }
    }

    @Test
    public void scratch() throws Exception {
        runAttack(4, false);
    }
}
