package net.minecraft;

import java.util.*;
import java.util.function.*;

/** Stand-in for the game's IntegratedServerLoader (class_7196). */
public class class_7196 {
    public void method_41895(String a0, class_1940 a1, class_5285 a2, Function<class_5455, class_7723> a3, class_437 a4) {}  // createAndStart
}
