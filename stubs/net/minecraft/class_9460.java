package net.minecraft;

import java.util.*;
import java.util.function.*;

/** Stand-in for the game's EquipmentHolder (class_9460). */
public interface class_9460 {
    default class_1799 method_6118(class_1304 a0) { throw new UnsupportedOperationException(); }  // getEquippedStack
}
