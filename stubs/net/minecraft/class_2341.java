package net.minecraft;

import java.util.*;
import java.util.function.*;

/** Stand-in for the game's WallMountedBlock (class_2341). */
public class class_2341 extends class_2383 {
    public static final class_2754<class_2738> field_11007 = new class_2754<>("face", class_2738.class);  // FACE
}
