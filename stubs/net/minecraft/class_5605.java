package net.minecraft;

import java.util.*;
import java.util.function.*;

/** Stand-in for the game's Dilation (class_5605). */
public class class_5605 {
    public class_5605(float a0) {
    }
}
