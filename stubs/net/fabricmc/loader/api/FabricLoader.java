// Stand-in for Fabric Loader's public face.
package net.fabricmc.loader.api;

/**
 * Stand-in for Fabric Loader's public face. The development flag comes from the system property
 * {@code fabric.development}, off unless set.
 */
public final class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();

    private FabricLoader() {
    }

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    public boolean isDevelopmentEnvironment() {
        return Boolean.getBoolean("fabric.development");
    }
}
