package com.nortevex.bossmadness.entity;

/**
 * Look state a thousand-eyed entity exposes for choosing its eye and pose animations.
 */
public interface ThousandEyedLook {

    int lookPhase();

    int lookState();

    /** Ticks in current {@code lookState}. */
    int lookStateTicks();

    boolean eyesNarrow();

    boolean eyesWide();

    /**
     * An int, so this reports how many orbs are out, not merely whether any are.
     */
    int orbsOut();

    boolean armOut();
}
