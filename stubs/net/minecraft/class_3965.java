package net.minecraft;

import java.util.*;
import java.util.function.*;

/** Stand-in for the game's BlockHitResult (class_3965). */
public class class_3965 extends class_239 {
    public class_2338 method_17777() { throw new UnsupportedOperationException(); }  // getBlockPos
}
