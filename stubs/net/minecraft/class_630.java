package net.minecraft;

import java.util.*;
import java.util.function.*;

/** Stand-in for the game's ModelPart (class_630). */
public class class_630 {
    public boolean field_3665;  // visible
}
