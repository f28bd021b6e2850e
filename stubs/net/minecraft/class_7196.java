package net.minecraft;

import java.util.function.Function;

/** Stand-in for the game's IntegratedServerLoader (class_7196): creates a world and starts the server for it. */
public class class_7196 {
    private final class_310 client;

    public class_7196(class_310 client) {
        this.client = client;
    }

    public void method_41895(String name, class_1940 info, class_5285 options,  // createAndStart
                             Function<class_5455, class_7723> dimensions, class_437 parent) {
        throw new UnsupportedOperationException("creating a world from the client is not built yet");
    }
}
