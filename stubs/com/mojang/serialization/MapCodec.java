// Stand-in for DataFixerUpper's map codec.
package com.mojang.serialization;

import java.util.Map;
import java.util.function.Function;

/**
 * Stand-in for DataFixerUpper's map codec: decodes a value from the fields of a JSON object, here given as a
 * map of its fields.
 */
public final class MapCodec<A> {
    private final Function<Map<String, Object>, A> decoder;

    public MapCodec(Function<Map<String, Object>, A> decoder) {
        this.decoder = decoder;
    }

    public A decode(Map<String, Object> fields) {
        return this.decoder.apply(fields);
    }
}
