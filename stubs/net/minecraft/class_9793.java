package net.minecraft;

import java.util.*;
import java.util.function.*;

/** Stand-in for the game's class_9793 (class_9793). */
public class class_9793 {
}
