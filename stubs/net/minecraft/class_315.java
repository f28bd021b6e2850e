package net.minecraft;

import java.util.*;
import java.util.function.*;

/** Stand-in for the game's GameOptions (class_315). */
public class class_315 {
    public boolean field_1837;  // pauseOnLostFocus
    public boolean field_1842;  // hudHidden
}
