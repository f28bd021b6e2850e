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

    @Test
    public void items() {
        class_3222 p = server.addPlayer(w, 0.5, 64, 0.5);
        GuardianSoulEntity g = ModEntities.GUARDIAN_SOUL.get().method_5883(w);
        g.method_5808(2.5, 64, 0.5, 0, 0); w.method_8649(g);
        g.setInvulnerable(false);
        // knight sword
        p.method_31548().method_5447(0, new class_1799(ModItems.KNIGHT_SWORD.get()));
        p.method_36456(-90);
        server.tick();
        System.out.println("attack dmg " + p.method_45325(class_5134.field_23721));
        System.out.println("hit " + PlayerActions.attack(p, g) + " g=" + g.method_6032() + " spirits=" + count(SwordSpiritEntity.class));
        server.tick(12);
        System.out.println("hit2 " + PlayerActions.attack(p, g) + " g=" + g.method_6032() + " spirits=" + count(SwordSpiritEntity.class));
        server.tick(40);
        System.out.println("after g=" + g.method_6032() + " spirits=" + count(SwordSpiritEntity.class) + " dmg=" + p.method_6047().getDamage());
        g.method_31472();
        // staff
        p.method_31548().method_5447(0, new class_1799(ModItems.THOUSAND_EYES_STAFF.get()));
        System.out.println("staff " + PlayerActions.use(p, class_1268.field_5808).getResult() + " eyes=" + count(StaffEyeEntity.class) + " dmg=" + p.method_6047().getDamage());
        System.out.println("staff2 " + PlayerActions.use(p, class_1268.field_5808).getResult() + " eyes=" + count(StaffEyeEntity.class));
        GuardianSoulEntity g2 = ModEntities.GUARDIAN_SOUL.get().method_5883(w);
        g2.method_5808(8.5, 64, 4.5, 0, 0); w.method_8649(g2);
        server.tick(100);
        System.out.println("eyes after 100: " + count(StaffEyeEntity.class) + " g2=" + g2.method_6032() + " p=" + p.method_6032());
        server.tick(220);
        System.out.println("eyes after 320: " + count(StaffEyeEntity.class) + " cd=" + p.method_7357().remaining(ModItems.THOUSAND_EYES_STAFF.get()));
        g2.method_31472();
        // hammer
        p.method_6033(20);
        p.method_31548().method_5447(0, new class_1799(ModItems.THOUSAND_BATTLES_HAMMER.get()));
        GuardianSoulEntity g3 = ModEntities.GUARDIAN_SOUL.get().method_5883(w);
        double px = p.method_23317();
        g3.method_5808(px - 6, 64, 0.5, 0, 0); w.method_8649(g3);
        p.method_36456(90); // facing -x
        System.out.println("ground " + p.method_24828() + " water " + p.method_5799());
        System.out.println("hammer " + PlayerActions.use(p, class_1268.field_5808).getResult() + " v=" + p.method_18798());
        for (int i = 0; i < 40; i++) { server.tick(); if (i % 4 == 0) System.out.println("  " + p + " ground=" + p.method_24828() + " fall=" + p.field_6017); }
        System.out.println("after slam p=" + p.method_6032() + " g3=" + g3.method_6032() + " hammerdmg=" + p.method_6047().getDamage() + " g3pos=" + g3);
        g3.method_31472();
        // bracer
        p.method_31548().method_5447(1, new class_1799(ModItems.SAND_KING_BRACER.get()));
        p.method_31548().selectedSlot = 1;
        server.tick(2);
        System.out.println("hands=" + count(BracerHandEntity.class));
        PlayerActions.swing(p, class_1268.field_5808);
        server.tick(3);
        System.out.println("punch dmg " + p.method_6047().getDamage());
        System.out.println("slam " + PlayerActions.use(p, class_1268.field_5808).getResult() + " cd=" + p.method_7357().remaining(ModItems.SAND_KING_BRACER.get()));
        server.tick(60);
        p.setSneaking(true);
        System.out.println("grab(miss) " + PlayerActions.use(p, class_1268.field_5808).getResult() + " cd=" + p.method_7357().remaining(ModItems.SAND_KING_BRACER.get()));
        p.method_31548().selectedSlot = 2;
        server.tick(5);
        System.out.println("hands after put away=" + count(BracerHandEntity.class));
        // soul bound
        GuardianSoulEntity g4 = ModEntities.GUARDIAN_SOUL.get().method_5883(w);
        g4.method_5808(px + 8, 64, 0.5, 0, 0); w.method_8649(g4);
        g4.method_5980(p);
        g4.method_6092(new class_1293(ModEffects.SOUL_BOUND.holder(), 100, 0));
        double x0 = g4.method_23317();
        server.tick(20);
        System.out.println("soulbound moved " + (g4.method_23317() - x0) + " speed=" + g4.method_45325(class_5134.field_23719));
        g4.method_6043();
        System.out.println("jump vy " + g4.method_18798());
        // crown
        p.equipStack(class_1304.field_6169, new class_1799(ModItems.CROWN_OF_GREED.get()));
        p.method_31548().method_5447(5, new class_1799(class_1802.field_8695, 3));
        p.method_31548().method_5447(6, new class_1799(class_1802.field_8695, 7));
        p.method_6033(10);
        server.tick(30);
        p.method_5643(w.method_48963().method_48812(g4), 30);
        System.out.println("crown p=" + p.method_6032() + " abs=" + p.getAbsorptionAmount() + " gold=" + p.method_31548().method_5438(5).method_7947() + "," + p.method_31548().method_5438(6).method_7947() + " msgs=" + p.getActionBarMessages());
        System.out.println("piglin " + class_4838.method_24719(p));
        System.out.println(w.soundCounts());
    }
}
