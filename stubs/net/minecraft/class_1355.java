// Stand-in for the game's GoalSelector (class_1355).
package net.minecraft;

import java.util.*;

/**
 * Stand-in for the game's GoalSelector (class_1355). Each tick: running goals that should not continue stop; then,
 * in priority order (lowest number first), a goal that can start does, when each control it needs is free or held
 * by a stoppable goal of lower priority (which stops); then every running goal ticks.
 */
public class class_1355 {
    private final List<Entry> goals = new ArrayList<>();
    private final EnumMap<class_1352.class_4134, Entry> owners = new EnumMap<>(class_1352.class_4134.class);

    public void method_6277(int priority, class_1352 goal) {  // add
        this.goals.add(new Entry(priority, goal));
        this.goals.sort(Comparator.comparingInt(e -> e.priority));
    }

    public void tick() {
        for (Entry e : this.goals) {
            if (e.running && !e.goal.method_6266()) {
                this.stop(e);
            }
        }
        for (Entry e : this.goals) {
            if (!e.running && this.controlsFree(e) && e.goal.method_6264()) {
                for (class_1352.class_4134 c : e.goal.getControls()) {
                    Entry owner = this.owners.get(c);
                    if (owner != null) {
                        this.stop(owner);
                    }
                    this.owners.put(c, e);
                }
                e.running = true;
                e.goal.start();
            }
        }
        for (Entry e : this.goals) {
            if (e.running) {
                e.goal.method_6268();
            }
        }
    }

    private boolean controlsFree(Entry e) {
        for (class_1352.class_4134 c : e.goal.getControls()) {
            Entry owner = this.owners.get(c);
            if (owner != null && (owner.priority <= e.priority || !owner.goal.canStop())) {
                return false;
            }
        }
        return true;
    }

    private void stop(Entry e) {
        e.running = false;
        e.goal.method_6270();
        this.owners.values().removeIf(owner -> owner == e);
    }

    /** The goals running now, in priority order. */
    public List<class_1352> running() {
        List<class_1352> list = new ArrayList<>();
        for (Entry e : this.goals) {
            if (e.running) {
                list.add(e.goal);
            }
        }
        return list;
    }

    private static final class Entry {
        final int priority;
        final class_1352 goal;
        boolean running;

        Entry(int priority, class_1352 goal) {
            this.priority = priority;
            this.goal = goal;
        }
    }
}
