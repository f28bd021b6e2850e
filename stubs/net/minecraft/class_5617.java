// Stand-in for the game's EntityRendererFactory (class_5617).
package net.minecraft;

/** Stand-in for the game's EntityRendererFactory (class_5617): builds an entity renderer from a context. */
@FunctionalInterface
public interface class_5617<T extends class_1297> {
    class_897<T> create(class_5617.class_5618 context);

    /** Stand-in for the game's EntityRendererFactory$Context (class_5617$class_5618): what renderers are built with. */
    public static class class_5618 {
        private final class_898 dispatcher;
        private final class_918 itemRenderer;
        private final class_5599 modelLoader;

        public class_5618(class_898 dispatcher, class_918 itemRenderer, class_5599 modelLoader) {
            this.dispatcher = dispatcher;
            this.itemRenderer = itemRenderer;
            this.modelLoader = modelLoader;
        }

        public class_898 dispatcher() {
            return this.dispatcher;
        }

        public class_918 itemRenderer() {
            return this.itemRenderer;
        }

        public class_5599 method_32170() {  // getModelLoader
            return this.modelLoader;
        }
    }
}
