/*
 * Passes one boss bar draw (graphics, boss, x, y and a mutable increment) through the static
 * handler chain, letting a handler change the increment or cancel, and hands the same event back
 * to the caller.
 */
package com.nortevex.bossmadness.client;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.class_332;
import net.minecraft.class_345;

/**
 * Boss bar render hook. Handlers run in registration order, each handed a
 * {@link BossBarEvent}; a handler that draws its own bar calls
 * {@code setCanceled(true)}, which stops the remaining handlers.
 */
public final class BossBarEvent {

    /**
     * Shared by every fire call and never cleared; list order is handler order, and a handler
     * registered twice runs twice.
     */
    private static final List<Consumer<BossBarEvent>> HANDLERS = new ArrayList<Consumer<BossBarEvent>>();

    private final class_332 graphics;
    private final class_345 boss;
    private final int x, y;
    /**
     * Only increment and canceled change after construction; handlers write them and the caller
     * reads them back from the returned event.
     */
    private int increment;
    private boolean canceled;

    public static void register(Consumer<BossBarEvent> handler) {
        HANDLERS.add(handler);
    }

    /**
     * A fresh event per call, so a cancel never carries over to the next bar; with no handlers it
     * returns uncanceled with the increment unchanged.
     */
    public static BossBarEvent fire(class_332 graphics, class_345 boss, int x, int y, int increment) {
        BossBarEvent e = new BossBarEvent(graphics, boss, x, y, increment);
        for (Consumer<BossBarEvent> h : HANDLERS) {
            h.accept(e);
            if (e.canceled) break;   // later handlers skip a canceled bar
        }
        return e;
    }

    private BossBarEvent(class_332 graphics, class_345 boss, int x, int y, int increment) {
        this.graphics = graphics;
        this.boss = boss;
        this.x = x;
        this.y = y;
        this.increment = increment;
    }

    public class_332 getGuiGraphics() {
        return graphics;
    }

    public class_345 getBossEvent() {
        return boss;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getIncrement() {
        return increment;
    }

    public void setIncrement(int increment) {
        this.increment = increment;
    }

    public boolean isCanceled() {
        return canceled;
    }

    public void setCanceled(boolean canceled) {
        this.canceled = canceled;
    }
}
