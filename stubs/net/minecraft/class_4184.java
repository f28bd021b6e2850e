package net.minecraft;

import java.util.*;
import java.util.function.*;

/** Stand-in for the game's Camera (class_4184). */
public class class_4184 {
    public class_243 method_19326() { throw new UnsupportedOperationException(); }  // getPos
}
