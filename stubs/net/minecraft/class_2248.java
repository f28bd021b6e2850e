// Stand-in for the game's Block (class_2248).
package net.minecraft;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

/**
 * Stand-in for the game's Block (class_2248): its properties and their states (one shared state object per
 * combination of values), its collision shape, fluid, support rule and the block entity it keeps.
 */
public class class_2248 extends class_4970 implements class_1935 {
    private final List<class_2769<?>> properties;
    private final Map<class_2769<?>, Comparable<?>> defaults = new LinkedHashMap<>();
    private final Map<Map<class_2769<?>, Comparable<?>>, class_2680> states = new HashMap<>();
    private class_3610 fluid = class_3610.EMPTY;
    private Supplier<? extends class_2586> blockEntity;
    private class_1792 item;

    /** A block with these properties; booleans start false, the others at their first value. */
    public class_2248(class_2769<?>... properties) {
        this.properties = List.of(properties);
        for (class_2769<?> p : properties) {
            this.defaults.put(p, p.getType() == Boolean.class ? Boolean.FALSE : p.getValues().get(0));
        }
    }

    /** Sets the value a property takes in the default state. */
    protected <T extends Comparable<T>> void defaultValue(class_2769<T> property, T value) {
        this.defaults.put(property, value);
    }

    // ---- settings, used where the blocks are made

    public class_2248 air() {
        this.air = true;
        this.replaceable = true;
        this.hardness = 0;
        return noCollision();
    }

    public class_2248 noCollision() {
        this.collides = false;
        return this;
    }

    /** A collision box from the floor up to this height (a fraction of a block). */
    public class_2248 height(double height) {
        this.height = height;
        return this;
    }

    public class_2248 replaceable() {
        this.replaceable = true;
        return this;
    }

    public class_2248 hardness(float hardness) {
        this.hardness = hardness;
        return this;
    }

    /** Stands only on a block with a collision box. */
    public class_2248 onFloor() {
        this.onFloor = true;
        return this;
    }

    public class_2248 fluid(class_3611 fluid) {
        this.fluid = fluid.state();
        this.replaceable = true;
        this.hardness = 100;
        return noCollision();
    }

    /** The block entity a state of this block keeps. */
    public class_2248 entity(Supplier<? extends class_2586> factory) {
        this.blockEntity = factory;
        return this;
    }

    // ---- what the states answer

    class_2680 stateFor(Map<class_2769<?>, Comparable<?>> values) {
        return this.states.computeIfAbsent(new HashMap<>(values), v -> new class_2680(this, values));
    }

    public class_3610 fluidState() {
        return this.fluid;
    }

    public boolean hasCollision() {
        return this.collides;
    }

    public class_265 collisionShape(class_2680 state) {
        if (!this.collides) {
            return class_265.EMPTY;
        }
        return this.height >= 1.0 ? class_265.FULL : class_265.box(0, 0, 0, 1, this.height, 1);
    }

    public boolean canPlaceAt(class_2680 state, class_4538 world, class_2338 pos) {
        if (!this.onFloor) {
            return true;
        }
        class_2338 below = pos.method_10074();
        return !world.method_8320(below).method_26220(world, below).method_1110();
    }

    /** A new block entity for a state of this block, or null when it keeps none. */
    public class_2586 createBlockEntity() {
        return this.blockEntity == null ? null : this.blockEntity.get();
    }

    public class_2960 id() {
        return class_7923.field_41175.method_10221(this);
    }

    @Override
    public class_1792 asItem() {
        if (this.item == null) {
            this.item = new class_1792(new class_1792.class_1793());
        }
        return this.item;
    }

    public String method_9539() {  // getTranslationKey
        class_2960 id = id();
        return id == null ? "block.unregistered" : "block." + id.method_12836() + "." + id.method_12832();
    }

    public class_2680 method_9564() {  // getDefaultState
        return stateFor(this.defaults);
    }

    /** Drops a stack as an item entity at the centre of a block. */
    public static void method_9577(class_1937 world, class_2338 pos, class_1799 stack) {  // dropStack
        if (world.field_9236 || stack.method_7960()) {
            return;
        }
        world.method_8649(new class_1542(world, pos.getX() + 0.5, pos.method_10264() + 0.5, pos.getZ() + 0.5, stack));
    }

    /**
     * Drops what a broken block gives: its loot table (blocks/&lt;path&gt; of its id; none for the blocks here)
     * and the stacks its container held.
     */
    public static void dropStacks(class_2680 state, class_1937 world, class_2338 pos, class_2586 blockEntity) {
        class_2960 id = state.method_26204().id();
        if (id != null) {
            class_2960 table = class_2960.method_60655(id.method_12836(), "blocks/" + id.method_12832());
            for (class_1799 stack : standin.LootTables.get(table).generate(world.method_8409())) {
                method_9577(world, pos, stack);
            }
        }
        if (blockEntity instanceof class_1263 inventory) {
            for (int i = 0; i < inventory.method_5439(); i++) {
                method_9577(world, pos, inventory.method_5438(i));
            }
        }
    }

    @Override
    public String toString() {
        return "Block{" + id() + "}";
    }
}
