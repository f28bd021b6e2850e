// Stand-in for the game's IntegratedServerLoader (class_7196).
package net.minecraft;

import java.util.function.Function;

/**
 * Stand-in for the game's IntegratedServerLoader (class_7196): creates a world and starts the integrated server for
 * it, then puts the client in it. The world presets it reads are data files decoded by {@link class_7145#fromJson}.
 */
public class class_7196 {
    static {
        standin.DynamicRegistries.decoder(class_7924.field_41250, class_7145::fromJson);
    }

    private final class_310 client;

    public class_7196(class_310 client) {
        this.client = client;
    }

    /**
     * Makes the world's dimensions from the registries, starts a server for them with the settings and seed given,
     * and joins the client as a player standing at the overworld's spawn (0, 0) in the settings' game mode.
     */
    public void method_41895(String name, class_1940 info, class_5285 options,  // createAndStart
                             Function<class_5455, class_7723> dimensions, class_437 parent) {
        class_1132 server = new class_1132(info, options, dimensions.apply(standin.DynamicRegistries.instance()));
        class_3218 overworld = server.method_30002();
        class_3222 player = server.addPlayer(overworld, 0.5,
                overworld.method_8624(class_2902.class_2903.field_13197, 0, 0), 0.5);
        player.method_7336(info.gameMode());
        standin.ClientHost.join(overworld, player);
    }
}
