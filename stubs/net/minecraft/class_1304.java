package net.minecraft;

import java.util.*;
import java.util.function.*;

/** Stand-in for the game's EquipmentSlot (class_1304). */
public enum class_1304 {
    field_6169, field_6173;
}
