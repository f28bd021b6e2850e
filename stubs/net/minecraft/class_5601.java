package net.minecraft;

import java.util.*;
import java.util.function.*;

/** Stand-in for the game's EntityModelLayer (class_5601). */
public class class_5601 {
    public class_5601(class_2960 a0, String a1) {
    }
}
