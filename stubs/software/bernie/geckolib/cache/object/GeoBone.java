// Stand-in for GeckoLib's baked bone.
package software.bernie.geckolib.cache.object;

import java.util.ArrayList;
import java.util.List;

import org.joml.Matrix4f;

/** Stand-in for GeckoLib's baked bone: a named bone with its cubes, children and per-frame transform. */
public class GeoBone {
    private final GeoBone parent;
    private final String name;
    private final List<GeoBone> children = new ArrayList<>();
    /** Each cube as {x, y, z, sizeX, sizeY, sizeZ} in model pixels. */
    private final List<float[]> cubes = new ArrayList<>();
    private boolean hidden;
    private float pivotX, pivotY, pivotZ;
    private float posX, posY, posZ;
    private float scaleX = 1, scaleY = 1, scaleZ = 1;
    private final Matrix4f localSpaceMatrix = new Matrix4f();

    public GeoBone(GeoBone parent, String name) {
        this.parent = parent;
        this.name = name;
    }

    public String getName() { return this.name; }
    public GeoBone getParent() { return this.parent; }
    public List<GeoBone> getChildBones() { return this.children; }
    public List<float[]> getCubes() { return this.cubes; }
    public boolean isHidden() { return this.hidden; }
    public void setHidden(boolean hidden) { this.hidden = hidden; }
    /** The point the bone turns and scales about, in model pixels (the geo file's pivot). */
    public float getPivotX() { return this.pivotX; }
    public float getPivotY() { return this.pivotY; }
    public float getPivotZ() { return this.pivotZ; }
    public void setPivot(float x, float y, float z) { this.pivotX = x; this.pivotY = y; this.pivotZ = z; }
    public float getPosX() { return this.posX; }
    public float getPosY() { return this.posY; }
    public float getPosZ() { return this.posZ; }
    public void setPosX(float x) { this.posX = x; }
    public void setPosY(float y) { this.posY = y; }
    public float getScaleX() { return this.scaleX; }
    public float getScaleY() { return this.scaleY; }
    public float getScaleZ() { return this.scaleZ; }
    public void setScaleX(float x) { this.scaleX = x; }
    public void setScaleY(float y) { this.scaleY = y; }
    public void setScaleZ(float z) { this.scaleZ = z; }
    /** Matrices are kept for every bone drawn. */
    public void setTrackingMatrices(boolean tracking) { }

    /** The bone's transform relative to the entity, as the renderer last drew it. */
    public Matrix4f getLocalSpaceMatrix() { return this.localSpaceMatrix; }
}
