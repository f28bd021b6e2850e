package net.minecraft;

import java.util.*;
import java.util.function.*;

/** Stand-in for the game's class_4535 (class_4535). */
public class class_4535 {
}
