// Stand-in for the game's ItemCooldownManager (class_1796).
package net.minecraft;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/** Stand-in for the game's ItemCooldownManager (class_1796): ticks left before each item can be used again. */
public class class_1796 {
    private final Map<class_1792, Integer> cooldowns = new HashMap<>();

    public void method_7906(class_1792 item, int ticks) {  // set
        if (ticks > 0) {
            this.cooldowns.put(item, ticks);
        } else {
            this.cooldowns.remove(item);
        }
    }

    public boolean isCoolingDown(class_1792 item) {
        return this.cooldowns.containsKey(item);
    }

    public int remaining(class_1792 item) {
        return this.cooldowns.getOrDefault(item, 0);
    }

    /** One tick down for every cooldown. */
    public void update() {
        Iterator<Map.Entry<class_1792, Integer>> it = this.cooldowns.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<class_1792, Integer> e = it.next();
            if (e.getValue() <= 1) {
                it.remove();
            } else {
                e.setValue(e.getValue() - 1);
            }
        }
    }
}
