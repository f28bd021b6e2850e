package net.minecraft;

import java.util.*;
import java.util.function.*;

/** Stand-in for the game's EntityRenderDispatcher (class_898). */
public class class_898 {
    public org.joml.Quaternionf method_24197() { throw new UnsupportedOperationException(); }  // getRotation
}
