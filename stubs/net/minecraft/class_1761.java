// Stand-in for the game's ItemGroup (class_1761).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroupEntries;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;

/** Stand-in for the game's ItemGroup (class_1761): a creative tab whose entries are built on demand. */
public class class_1761 {
    private final class_2561 displayName;
    private final Supplier<class_1799> icon;
    private final class_1761.class_7914 entries;

    private class_1761(class_2561 displayName, Supplier<class_1799> icon, class_1761.class_7914 entries) {
        this.displayName = displayName;
        this.icon = icon;
        this.entries = entries;
    }

    /** A vanilla group, which lists nothing of its own in the stand-in. */
    public static class_1761 vanilla(String name) {
        return new class_1761(class_2561.method_43470(name), () -> class_1799.field_8037, (ctx, out) -> { });
    }

    /** Builds the group's entries, then lets the modify-entries listeners for its key add theirs. */
    public List<class_1799> buildEntries(class_5321<class_1761> key) {
        List<class_1799> stacks = new ArrayList<>();
        this.entries.accept(new class_8128(false), new FabricItemGroupEntries(stacks));
        if (key != null) {
            Event<ItemGroupEvents.ModifyEntries> event = ItemGroupEvents.modifyEntriesEvent(key);
            for (ItemGroupEvents.ModifyEntries listener : event.listeners()) {
                listener.modifyEntries(new FabricItemGroupEntries(stacks));
            }
        }
        return stacks;
    }

    /** Stand-in for the game's ItemGroup$Builder (class_1761$class_7913). */
    public static class class_7913 {
        private class_2561 displayName = class_2561.method_43470("");
        private Supplier<class_1799> icon = () -> class_1799.field_8037;
        private class_1761.class_7914 entries = (ctx, out) -> { };

        public class_1761.class_7913 method_47317(class_1761.class_7914 entries) {  // entries
            this.entries = entries;
            return this;
        }

        public class_1761.class_7913 method_47320(Supplier<class_1799> icon) {  // icon
            this.icon = icon;
            return this;
        }

        public class_1761.class_7913 method_47321(class_2561 name) {  // displayName
            this.displayName = name;
            return this;
        }

        public class_1761 method_47324() {  // build
            return new class_1761(this.displayName, this.icon, this.entries);
        }
    }

    /** Stand-in for the game's ItemGroup$Entries (class_1761$class_7704). */
    public interface class_7704 {
        void accept(class_1799 stack);

        default void method_45421(class_1935 item) {  // add
            accept(new class_1799(item.asItem()));
        }
    }

    /** Stand-in for the game's ItemGroup$EntryCollector (class_1761$class_7914). */
    @FunctionalInterface
    public interface class_7914 {
        void accept(class_1761.class_8128 displayContext, class_1761.class_7704 entries);
    }

    /** Stand-in for the game's ItemGroup$DisplayContext (class_1761$class_8128). */
    public record class_8128(boolean hasPermissions) {
    }
}
