// Stand-in for the game's ServerChunkManager (class_3215).
package net.minecraft;

/** Stand-in for the game's ServerChunkManager (class_3215): hands out the world's chunk generator. */
public class class_3215 {
    private final class_2794 generator;
    private final class_7138 noiseConfig = new class_7138() {
    };

    public class_3215(class_2794 generator) {
        this.generator = generator;
    }

    public class_2794 method_12129() {  // getChunkGenerator
        return this.generator;
    }

    public class_7138 method_41248() {  // getNoiseConfig
        return this.noiseConfig;
    }
}
