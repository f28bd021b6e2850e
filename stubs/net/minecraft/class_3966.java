// Stand-in for the game's EntityHitResult (class_3966).
package net.minecraft;

/** Stand-in for the game's EntityHitResult (class_3966): a ray that stopped on an entity, at a point. */
public class class_3966 extends class_239 {
    private final class_1297 entity;

    public class_3966(class_1309 entity) {
        this(entity, entity.method_19538());
    }

    public class_3966(class_1297 entity, class_243 pos) {
        super(pos);
        this.entity = entity;
    }

    @Override
    public class_239.class_240 method_17783() {  // getType
        return class_239.class_240.ENTITY;
    }

    public class_1297 method_17782() {  // getEntity
        return this.entity;
    }
}
