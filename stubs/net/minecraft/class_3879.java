package net.minecraft;

import java.util.*;
import java.util.function.*;

/** Stand-in for the game's Model (class_3879). */
public abstract class class_3879 {
    public void method_60879(class_4587 a0, class_4588 a1, int a2, int a3) {}  // render
}
