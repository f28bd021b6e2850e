package net.minecraft;

import java.util.*;
import java.util.function.*;

/** Stand-in for the game's BillboardParticle (class_3940). */
public abstract class class_3940 extends class_703 {
    public float field_17867;  // scale
}
