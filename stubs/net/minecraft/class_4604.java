package net.minecraft;

import java.util.*;
import java.util.function.*;

/** Stand-in for the game's class_4604 (class_4604). */
public class class_4604 {
}
