// Stand-in for GeckoLib's entity renderer.
package software.bernie.geckolib.renderer;

import java.util.ArrayList;
import java.util.List;

import org.joml.Matrix4f;

import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_2960;
import net.minecraft.class_3532;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_5617;
import net.minecraft.class_7833;
import net.minecraft.class_897;

import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.layer.GeoRenderLayer;

/**
 * Stand-in for GeckoLib's entity renderer: runs the animatable's controllers, lets the model pose its bones,
 * then draws every bone that is not hidden as quads into the model's render layer, then its layers.
 */
public class GeoEntityRenderer<T extends class_1297 & GeoAnimatable> extends class_897<T> implements GeoRenderer<T> {
    private final GeoModel<T> model;
    private final List<GeoRenderLayer<T>> layers = new ArrayList<>();
    protected float scaleWidth = 1;
    protected float scaleHeight = 1;

    public GeoEntityRenderer(class_5617.class_5618 context, GeoModel<T> model) {
        super(context);
        this.model = model;
    }

    @Override
    public GeoModel<T> getGeoModel() {
        return this.model;
    }

    @Override
    public class_2960 getTextureLocation(T animatable) {
        return this.model.getTextureResource(animatable);
    }

    @Override
    public class_2960 method_3931(T entity) {
        return getTextureLocation(entity);
    }

    public GeoEntityRenderer<T> addRenderLayer(GeoRenderLayer<T> layer) {
        this.layers.add(layer);
        return this;
    }

    public GeoEntityRenderer<T> withScale(float scale) {
        this.scaleWidth = scale;
        this.scaleHeight = scale;
        return this;
    }

    @Override
    public void method_3936(T entity, float entityYaw, float partialTick, class_4587 poseStack, class_4597 bufferSource,
                            int packedLight) {
        BakedGeoModel baked = this.model.getBakedModel(this.model.getModelResource(entity));
        boolean moving = entity.method_18798().method_37268() > 1.0E-6;
        AnimationState<T> state = new AnimationState<>(entity, partialTick, moving);
        AnimatableManager<?> manager = entity.getAnimatableInstanceCache().getManager();
        String animationFile = this.model.getAnimationResource(entity).toString();
        for (AnimationController<?> controller : manager.getAnimationControllers().values()) {
            @SuppressWarnings("unchecked")
            AnimationController<T> c = (AnimationController<T>) controller;
            c.process(new AnimationState<>(entity, partialTick, moving));
            c.checkAnimation(this.model.getAnimations(entity), animationFile);
            state.withController(c);
        }
        this.model.setCustomAnimations(entity, entity.method_5628(), state);
        class_2960 texture = getTextureLocation(entity);
        class_4588 buffer = bufferSource.getBuffer(this.model.getRenderType(entity, texture));
        int overlay = getPackedOverlay(entity, 0, partialTick);
        poseStack.method_22903();
        Matrix4f entitySpace = new Matrix4f(poseStack.method_23760().method_23761()).invert();
        preRender(poseStack, entity, baked, bufferSource, buffer, false, partialTick, packedLight, overlay, -1);
        // GeckoLib turns a living entity by its body yaw, interpolated between the previous and
        // current value; this stub uses the entity's own yaw, from its previous and current value.
        float yaw = class_3532.method_17821(partialTick, entity.field_5982, entity.method_36454());
        applyRotations(entity, poseStack, entity.field_6012 + partialTick, yaw, partialTick, this.scaleWidth);
        poseStack.method_22905(this.scaleWidth, this.scaleHeight, this.scaleWidth);
        drawBones(poseStack, baked.topLevelBones(), buffer, packedLight, overlay, entitySpace);
        for (GeoRenderLayer<T> layer : this.layers) {
            layer.render(poseStack, entity, baked, bufferSource, partialTick, packedLight, overlay);
        }
        poseStack.method_22909();
        super.method_3936(entity, entityYaw, partialTick, poseStack, bufferSource, packedLight);
    }

    /** Called before the model is drawn; renderers override it to set bone visibility. */
    public void preRender(class_4587 poseStack, T animatable, BakedGeoModel model, class_4597 bufferSource,
                          class_4588 buffer, boolean isReRender, float partialTick, int packedLight, int packedOverlay,
                          int colour) {
    }

    /**
     * GeckoLib's version also handles sleeping, spin attacks and upside-down named entities; this
     * stub applies only the yaw turn and the death tilt.
     */
    protected void applyRotations(T animatable, class_4587 poseStack, float ageInTicks, float rotationYaw,
                                  float partialTick, float nativeScale) {
        poseStack.method_22907(class_7833.field_40716.rotationDegrees(180.0F - rotationYaw));
        if (animatable instanceof class_1309 living && living.field_6213 > 0) {
            float f = (living.field_6213 + partialTick - 1.0F) / 20.0F * 1.6F;
            poseStack.method_22907(class_7833.field_40718.rotationDegrees(
                    Math.min((float) Math.sqrt(f), 1.0F) * getDeathMaxRotation(animatable)));
        }
    }

    protected float getDeathMaxRotation(T animatable) {
        return 90.0F;
    }

    public int getPackedOverlay(T animatable, float u, float partialTick) {
        boolean hurt = animatable instanceof class_1309 living && (living.field_6235 > 0 || living.field_6213 > 0);
        return class_4608.method_23625((int) (u * 15.0F), class_4608.method_23212(hurt));
    }

    /** Draws each bone that is not hidden, with its children, as {@link #drawBones(class_4587, List, class_4588, int, int, Matrix4f)}. */
    public static void drawBones(class_4587 poseStack, List<GeoBone> bones, class_4588 buffer, int light, int overlay) {
        drawBones(poseStack, bones, buffer, light, overlay, null);
    }

    /**
     * Draws each bone that is not hidden, with its children: the bone is moved to its pivot (plus its animated
     * position) and scaled about it, and each of its cubes drawn as one quad facing the front. When an entity-space
     * matrix is given, each bone drawn keeps its transform relative to the entity (its local-space matrix).
     */
    public static void drawBones(class_4587 poseStack, List<GeoBone> bones, class_4588 buffer, int light, int overlay,
                                 Matrix4f entitySpace) {
        for (GeoBone bone : bones) {
            if (bone.isHidden()) {
                continue;
            }
            GeoBone parent = bone.getParent();
            float px = parent == null ? 0 : parent.getPivotX(), py = parent == null ? 0 : parent.getPivotY(),
                    pz = parent == null ? 0 : parent.getPivotZ();
            poseStack.method_22903();
            poseStack.method_46416((bone.getPivotX() - px + bone.getPosX()) / 16.0F,
                    (bone.getPivotY() - py + bone.getPosY()) / 16.0F, (bone.getPivotZ() - pz + bone.getPosZ()) / 16.0F);
            // GeckoLib also turns each bone by its animated rotation about its pivot; bones in
            // this stub have no rotation, so only pivot offset, position and scale apply.
            poseStack.method_22905(bone.getScaleX(), bone.getScaleY(), bone.getScaleZ());
            Matrix4f pose = poseStack.method_23760().method_23761();
            if (entitySpace != null) {
                bone.getLocalSpaceMatrix().set(entitySpace).mul(pose);
            }
            // GeckoLib draws every face of each cube with its own UVs and normals; here each cube
            // gives one front quad that spans the whole texture, with no normal written.
            for (float[] c : bone.getCubes()) {
                float x0 = (c[0] - bone.getPivotX()) / 16.0F, y0 = (c[1] - bone.getPivotY()) / 16.0F;
                float z = (c[2] - bone.getPivotZ()) / 16.0F;
                float x1 = x0 + c[3] / 16.0F, y1 = y0 + c[4] / 16.0F;
                buffer.method_22918(pose, x0, y0, z).method_1336(255, 255, 255, 255).method_22913(0, 1).method_22922(overlay).method_60803(light);
                buffer.method_22918(pose, x1, y0, z).method_1336(255, 255, 255, 255).method_22913(1, 1).method_22922(overlay).method_60803(light);
                buffer.method_22918(pose, x1, y1, z).method_1336(255, 255, 255, 255).method_22913(1, 0).method_22922(overlay).method_60803(light);
                buffer.method_22918(pose, x0, y1, z).method_1336(255, 255, 255, 255).method_22913(0, 0).method_22922(overlay).method_60803(light);
            }
            drawBones(poseStack, bone.getChildBones(), buffer, light, overlay, entitySpace);
            poseStack.method_22909();
        }
    }
}
