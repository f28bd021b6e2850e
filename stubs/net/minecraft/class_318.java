package net.minecraft;

import java.util.*;
import java.util.function.*;

/** Stand-in for the game's ScreenshotRecorder (class_318). */
public class class_318 {
    public static void method_22690(java.io.File a0, String a1, class_276 a2, Consumer a3) {}  // saveScreenshot
}
