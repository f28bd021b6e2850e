package net.minecraft;

import java.util.*;
import java.util.function.*;

/** Stand-in for the game's SoundCategory (class_3419). */
public enum class_3419 {
    field_15248, field_15251;
}
