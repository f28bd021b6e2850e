package com.nortevex.bossmadness.item;

import com.nortevex.bossmadness.entity.*;
import com.nortevex.bossmadness.harness.InLoader;
import com.nortevex.bossmadness.registry.*;
import net.minecraft.*;
import standin.PlayerActions;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

@ExtendWith(InLoader.class)
public class ItemsScratchTmp {
    class_1132 server = new class_1132(1L);
    class_3218 w = server.method_30002();
    long count(Class<?> c) { return w.getEntities().stream().filter(c::isInstance).count(); }
    GuardianSoulEntity g(double x, double z) {
        GuardianSoulEntity g = ModEntities.GUARDIAN_SOUL.get().method_5883(w);
        g.method_5808(x, 64, z, 0, 0); w.method_8649(g); return g;
    }
    @Test
    public void staff() {
        class_3222 p = server.addPlayer(w, 0.5, 64, 0.5);
        p.method_36456(-90);
        p.method_31548().method_5447(0, new class_1799(ModItems.THOUSAND_EYES_STAFF.get()));
        GuardianSoulEntity g2 = g(8.5, 4.5);
        System.out.println("staff " + PlayerActions.use(p, class_1268.field_5808).getResult());
        for (int i = 0; i < 60; i++) { server.tick(); System.out.println(i + " g2=" + g2.method_6032() + " " + g2 + " p=" + p.method_6032() + " beams=" + w.getEntities().stream().filter(e -> e instanceof StaffEyeEntity).map(e -> ((StaffEyeEntity) e).beamMode() + "").toList()); }
    }
    @Test
    public void grab() {
        class_3222 p = server.addPlayer(w, 0.5, 64, 0.5);
        p.method_36456(-90);
        p.method_31548().method_5447(0, new class_1799(ModItems.SAND_KING_BRACER.get()));
        GuardianSoulEntity g = g(6.5, 0.5);
        server.tick(5);
        p.setSneaking(true);
        System.out.println("grab " + PlayerActions.use(p, class_1268.field_5808).getResult() + " cd=" + p.method_7357().remaining(ModItems.SAND_KING_BRACER.get()));
        for (int i = 0; i < 60; i++) { server.tick(); if (i % 3 == 0) System.out.println(i+"  g=" + g + " hp=" + g.method_6032()+ " v="+g.method_18798()); }
        System.out.println(w.soundCounts());
    }
}
