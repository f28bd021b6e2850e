// Stand-in for Fabric Loader's class loader.
package standin.loader;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;

import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

/**
 * Stand-in for Fabric Loader's class loader: defines the game's, the host's and the mods' classes itself, each
 * passed through the Mixin transformer, and leaves the JDK, Mixin, ASM, Gson/Guava, JUnit and the loader's own
 * classes to its parent.
 */
public class GameClassLoader extends URLClassLoader {
    private static final String[] PARENT_FIRST = {"java.", "javax.", "jdk.", "sun.", "com.sun.", "org.spongepowered.",
            "org.objectweb.", "com.google.", "org.junit.", "org.opentest4j.", "org.apiguardian.", "org.joml.",
            "org.jetbrains.", "standin.loader.", "org.apache.", "org.codehaus.",
            "com.nortevex.bossmadness.harness.InLoader"};

    static {
        registerAsParallelCapable();
    }

    private final ClassLoader parent;
    private IMixinTransformer transformer;

    public GameClassLoader(ClassLoader parent) {
        super(new URL[0], parent);
        this.parent = parent;
    }

    void setTransformer(IMixinTransformer transformer) {
        this.transformer = transformer;
    }

    static boolean parentFirst(String name) {
        for (String prefix : PARENT_FIRST) {
            if (name.startsWith(prefix)) {
                return true;
            }
        }
        return false;
    }

    boolean isLoaded(String name) {
        return findLoadedClass(name) != null;
    }

    /** The class file bytes as the parent sees them, untransformed; null when there is none. */
    byte[] originalBytes(String name) throws IOException {
        try (InputStream in = this.parent.getResourceAsStream(name.replace('.', '/') + ".class")) {
            return in == null ? null : in.readAllBytes();
        }
    }

    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        if (parentFirst(name)) {
            return super.loadClass(name, resolve);
        }
        synchronized (getClassLoadingLock(name)) {
            Class<?> c = findLoadedClass(name);
            if (c == null) {
                c = findClass(name);
            }
            if (resolve) {
                resolveClass(c);
            }
            return c;
        }
    }

    @Override
    protected Class<?> findClass(String name) throws ClassNotFoundException {
        byte[] bytes;
        try {
            bytes = originalBytes(name);
        } catch (IOException e) {
            throw new ClassNotFoundException(name, e);
        }
        if (this.transformer != null) {
            bytes = this.transformer.transformClassBytes(name, name, bytes);
        }
        if (bytes == null) {
            throw new ClassNotFoundException(name);
        }
        return defineClass(name, bytes, 0, bytes.length);
    }
}
