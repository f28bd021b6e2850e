package net.minecraft;

import java.util.*;
import java.util.function.*;

/** Stand-in for the game's class_7723 (class_7723). */
public class class_7723 {
}
