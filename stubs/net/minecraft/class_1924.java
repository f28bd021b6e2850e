// Stand-in for the game's EntityView (class_1924).
package net.minecraft;

import java.util.*;
import java.util.function.*;

/** Stand-in for the game's EntityView (class_1924). */
public interface class_1924 {
    List<? extends class_1657> method_18456();  // getPlayers
    class_1657 method_18470(UUID a0);  // getPlayerByUuid
    List<class_1297> method_8333(class_1297 a0, class_238 a1, Predicate<? super class_1297> a2);  // getOtherEntities
    <T extends class_1297> List<T> method_8390(Class<T> a0, class_238 a1, Predicate<? super T> a2);  // getEntitiesByClass
}
