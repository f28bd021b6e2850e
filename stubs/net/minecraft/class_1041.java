package net.minecraft;

import java.util.*;
import java.util.function.*;

/** Stand-in for the game's Window (class_1041). */
public class class_1041 {
    public void method_36813(int a0, int a1) {}  // setWindowedSize
}
