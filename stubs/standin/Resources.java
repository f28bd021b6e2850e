// Stand-in host helper: reads the mod's resources (assets and data).
package standin;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

/** Stand-in host helper: reads the mod's resources (assets and data) from the class path. */
public final class Resources {
    private Resources() {
    }

    private static ClassLoader loader() {
        ClassLoader cl = Thread.currentThread().getContextClassLoader();
        return cl != null ? cl : Resources.class.getClassLoader();
    }

    public static boolean exists(String path) {
        return loader().getResource(path) != null;
    }

    /** The parsed JSON at a class path location, or null when there is none. */
    public static JsonElement json(String path) {
        try (InputStream in = loader().getResourceAsStream(path)) {
            if (in == null) {
                return null;
            }
            try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                return new JsonParser().parse(reader);
            }
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read " + path, e);
        }
    }

    /** The names of the .json files directly inside a class path folder, in every class path root. */
    public static List<String> jsonFiles(String folder) {
        List<String> names = new ArrayList<>();
        try {
            Enumeration<URL> roots = loader().getResources(folder);
            for (URL root : Collections.list(roots)) {
                if (!"file".equals(root.getProtocol())) {
                    continue;
                }
                java.io.File dir = new java.io.File(root.toURI());
                String[] files = dir.list();
                if (files == null) {
                    continue;
                }
                for (String f : files) {
                    if (f.endsWith(".json") && !names.contains(f)) {
                        names.add(f);
                    }
                }
            }
        } catch (IOException | java.net.URISyntaxException e) {
            throw new IllegalStateException("Cannot list " + folder, e);
        }
        Collections.sort(names);
        return names;
    }
}
