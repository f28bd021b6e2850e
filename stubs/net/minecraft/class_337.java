package net.minecraft;

import java.util.*;
import java.util.function.*;

/** Stand-in for the game's BossBarHud (class_337). */
public class class_337 {
    public class_310 field_2058;  // client
    public Map field_2060;  // bossBars
    public void method_1796(class_332 a0) {}  // render
    public void method_1799(class_332 a0, int a1, int a2, class_1259 a3) {}  // renderBossBar
}
