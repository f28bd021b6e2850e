package net.minecraft;

import java.util.*;
import java.util.function.*;

/** Stand-in for the game's BipedEntityModel (class_572). */
public class class_572<T extends class_1309> extends class_4592 {
    public class_572(class_630 a0) {
    }
    public class_630 field_3398;  // head
    public void method_2805(boolean a0) {}  // setVisible
    public void method_2818(class_572 a0) {}  // copyBipedStateTo
}
