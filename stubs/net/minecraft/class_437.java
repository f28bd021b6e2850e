package net.minecraft;

import java.util.*;
import java.util.function.*;

/** Stand-in for the game's class_437 (class_437). */
public class class_437 {
}
