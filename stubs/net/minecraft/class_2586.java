package net.minecraft;

import java.util.*;
import java.util.function.*;

/** Stand-in for the game's BlockEntity (class_2586). */
public abstract class class_2586 {
    public void method_58690(class_2487 a0, class_7225.class_7874 a1) {}  // read
}
