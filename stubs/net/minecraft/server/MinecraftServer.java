package net.minecraft.server;

import net.minecraft.*;

import java.util.*;
import java.util.function.*;

/** Stand-in for the game's MinecraftServer (server.MinecraftServer). */
public class MinecraftServer {
    public class_3218 method_30002() { throw new UnsupportedOperationException(); }  // getOverworld
    public class_5455.class_6890 method_30611() { throw new UnsupportedOperationException(); }  // getRegistryManager
    public Iterable<class_3218> method_3738() { throw new UnsupportedOperationException(); }  // getWorlds
    public class_3324 method_3760() { throw new UnsupportedOperationException(); }  // getPlayerManager
    public class_3218 method_3847(class_5321<class_1937> a0) { throw new UnsupportedOperationException(); }  // getWorld
    public class_9383.class_9385 method_58576() { throw new UnsupportedOperationException(); }  // getReloadableRegistries
}
