package net.minecraft;

import java.util.*;
import java.util.function.*;

/** Stand-in for the game's class_5805 (class_5805). */
public class class_5805 extends class_2248 implements class_5803 {
}
