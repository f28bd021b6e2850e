// Stand-in for the game's Structure (class_3195).
package net.minecraft;

import java.util.Map;
import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Predicate;

import com.mojang.serialization.MapCodec;

/**
 * Stand-in for the game's Structure (class_3195): finds a generation point from the context and builds the
 * start from the pieces its generator adds.
 */
public abstract class class_3195 {
    private final class_3195.class_7302 config;

    protected class_3195(class_3195.class_7302 config) {
        this.config = config;
    }

    public class_3195.class_7302 config() {
        return this.config;
    }

    protected abstract Optional<class_3195.class_7150> method_38676(class_3195.class_7149 context);  // getStructurePosition

    public abstract class_7151<?> method_41618();  // getType

    public static <S extends class_3195> MapCodec<S> method_42699(Function<class_3195.class_7302, S> factory) {  // createCodec
        return new MapCodec<>(fields -> factory.apply(new class_3195.class_7302(fields)));
    }

    public class_3449 method_41614(class_5455 registryManager, class_2794 chunkGenerator, class_1966 biomeSource,  // createStructureStart
                                   class_7138 noiseConfig, class_3485 templateManager, long seed, class_1923 chunkPos,
                                   int references, class_5539 world, Predicate<?> validBiome) {
        class_2919 random = new class_2919(seed, chunkPos);
        class_3195.class_7149 context = new class_3195.class_7149(chunkGenerator, noiseConfig, random, chunkPos, world);
        Optional<class_3195.class_7150> position = method_38676(context);
        if (position.isEmpty()) {
            return class_3449.field_16713;
        }
        class_6626 collector = new class_6626();
        position.get().generator().accept(collector);
        return new class_3449(this, chunkPos, references, collector.pieces());
    }

    /** Stand-in for the game's Structure$Context (class_3195$class_7149). */
    public record class_7149(class_2794 comp_562, class_7138 comp_564, class_2919 comp_566, class_1923 comp_568,
                             class_5539 comp_569) {
    }

    /** Stand-in for the game's Structure$StructurePosition (class_3195$class_7150). */
    public record class_7150(class_2338 position, Consumer<class_6626> generator) {
    }

    /** Stand-in for the game's Structure$Config (class_3195$class_7302): the settings a structure's JSON gives. */
    public record class_7302(Map<String, Object> fields) {
    }
}
