// Stand-in for the game's MobSpawnerBlockEntity (class_2636).
package net.minecraft;

/**
 * Stand-in for the game's MobSpawnerBlockEntity (class_2636): spawns its entity type near itself while a player
 * is within 16 blocks, a few at a time, until six of that type are close by, where the type's spawn rule allows.
 */
public class class_2636 extends class_2586 implements class_8959 {
    private class_1299<?> type;
    private int delay = 20;

    @Override
    public void method_46408(class_1299<?> type, class_5819 random) {  // setEntityType
        this.type = type;
    }

    public class_1299<?> entityType() {
        return this.type;
    }

    /** One world tick of the spawner at a position. */
    public void tick(class_1937 world, class_2338 pos) {
        if (this.type == null || world.field_9236) {
            return;
        }
        double cx = pos.getX() + 0.5, cy = pos.method_10264() + 0.5, cz = pos.getZ() + 0.5;
        boolean playerNear = false;
        for (class_1657 p : world.method_18456()) {
            double dx = p.method_23317() - cx, dy = p.method_23318() - cy, dz = p.method_23321() - cz;
            playerNear |= dx * dx + dy * dy + dz * dz <= 16 * 16;
        }
        if (!playerNear || --this.delay > 0) {
            return;
        }
        class_5819 random = world.method_8409();
        this.delay = 200 + random.method_43048(600);
        class_238 near = new class_238(cx - 4.5, cy - 2.5, cz - 4.5, cx + 4.5, cy + 2.5, cz + 4.5);
        int count = world.method_8390(class_1297.class, near, e -> e.getType() == this.type).size();
        for (int i = 0; i < 4 && count < 6; i++) {
            int x = pos.getX() + random.method_43048(9) - 4;
            int y = pos.method_10264() + random.method_43048(3) - 1;
            int z = pos.getZ() + random.method_43048(9) - 4;
            class_2338 at = new class_2338(x, y, z);
            if (!world.method_8320(at).method_26220(world, at).method_1110()
                    || !world.method_8320(at.method_10084()).method_26220(world, at).method_1110()) {
                continue;
            }
            if (world instanceof class_5425 access && !class_1317.canSpawn(this.type, access, class_3730.SPAWNER, at, random)) {
                continue;
            }
            class_1297 e = this.type.method_5883(world);
            if (e == null) {
                return;
            }
            e.method_5808(x + 0.5, y, z + 0.5, random.method_43057() * 360.0F, 0.0F);
            if (e instanceof class_1308 mob && world instanceof class_5425 access) {
                mob.method_5943(access, world.method_8404(at), class_3730.SPAWNER, null);
            }
            if (world.method_8649(e)) {
                count++;
            }
        }
    }
}
