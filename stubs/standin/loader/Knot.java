// Stand-in for Fabric Loader's launcher.
package standin.loader;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;

/**
 * Stand-in for Fabric Loader's launcher: reads fabric.mod.json from the class path, applies the mod's mixins
 * with the real Mixin engine, calls every main entrypoint and then every client one, and hands over to the class
 * named first on its command line, passing the remaining arguments.
 */
public final class Knot {
    private static GameClassLoader loader;

    private Knot() {
    }

    public static void main(String[] args) throws Exception {
        if (args.length == 0) {
            throw new IllegalArgumentException("Usage: Knot <main class> [arguments...]");
        }
        GameClassLoader game = launch();
        // Fabric Loader's Knot finds the game's main class itself, but here the first argument
        // names the class to hand over to and only the remaining arguments are passed on.
        Method main = game.loadClass(args[0]).getMethod("main", String[].class);
        main.invoke(null, (Object) Arrays.copyOfRange(args, 1, args.length));
    }

    /** Starts the mod once (later calls return the same loader): mixins applied, entrypoints called. */
    public static synchronized GameClassLoader launch() throws Exception {
        if (loader != null) {
            return loader;
        }
        GameClassLoader game = new GameClassLoader(Knot.class.getClassLoader());
        MixinServiceStandin.loader = game;
        Thread.currentThread().setContextClassLoader(game);
        List<JsonObject> mods = readMods(game);

        MixinBootstrap.init();
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
        for (JsonObject mod : mods) {
            for (String config : strings(mod.get("mixins"))) {
                Mixins.addConfiguration(config);
            }
        }
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
        game.setTransformer(MixinServiceStandin.transformer);
        loader = game;

        for (String side : new String[]{"main", "client"}) {
            String method = side.equals("main") ? "onInitialize" : "onInitializeClient";
            for (JsonObject mod : mods) {
                JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
                if (entrypoints == null) {
                    continue;
                }
                for (String name : strings(entrypoints.get(side))) {
                    // Only a no-argument constructor is used, whereas Fabric Loader's default
                    // adapter also accepts static fields and methods named with "::".
                    Object entrypoint = game.loadClass(name).getDeclaredConstructor().newInstance();
                    entrypoint.getClass().getMethod(method).invoke(entrypoint);
                }
            }
        }
        return game;
    }

    public static GameClassLoader loader() {
        return loader;
    }

    private static List<JsonObject> readMods(ClassLoader game) throws Exception {
        List<JsonObject> mods = new ArrayList<>();
        for (java.net.URL url : java.util.Collections.list(game.getResources("fabric.mod.json"))) {
            try (InputStream in = url.openStream()) {
                mods.add(new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject());
            }
        }
        return mods;
    }

    private static List<String> strings(JsonElement element) {
        List<String> out = new ArrayList<>();
        if (element == null) {
            return out;
        }
        JsonArray array = element.isJsonArray() ? element.getAsJsonArray() : new JsonArray();
        if (!element.isJsonArray()) {
            array.add(element);
        }
        for (JsonElement e : array) {
            // An object entry's adapter is ignored and its "value" is read as a class name.
            out.add(e.isJsonObject() ? e.getAsJsonObject().get("value").getAsString() : e.getAsString());
        }
        return out;
    }
}
