package net.minecraft;

import java.util.*;
import java.util.function.*;

/** Stand-in for the game's PlayerManager (class_3324). */
public class class_3324 {
    public List<class_3222> method_14571() { throw new UnsupportedOperationException(); }  // getPlayerList
}
