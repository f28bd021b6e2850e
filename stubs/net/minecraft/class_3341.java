// Stand-in for the game's BlockBox (class_3341).
package net.minecraft;

/** Stand-in for the game's BlockBox (class_3341): an inclusive box of block positions. */
public class class_3341 {
    private final int minX, minY, minZ, maxX, maxY, maxZ;

    /**
     * Inverted bounds are quietly swapped here, so (5,0,0,1,0,0) becomes minX 1 and maxX 5; the
     * game's BlockBox swaps them too, but first reports an error.
     */
    public class_3341(int minX, int minY, int minZ, int maxX, int maxY, int maxZ) {
        this.minX = Math.min(minX, maxX);
        this.minY = Math.min(minY, maxY);
        this.minZ = Math.min(minZ, maxZ);
        this.maxX = Math.max(minX, maxX);
        this.maxY = Math.max(minY, maxY);
        this.maxZ = Math.max(minZ, maxZ);
    }

    public boolean method_14662(class_2382 pos) {  // contains
        return method_47593(pos.getX(), pos.method_10264(), pos.getZ());
    }

    public boolean method_47593(int x, int y, int z) {  // contains
        return x >= this.minX && x <= this.maxX && y >= this.minY && y <= this.maxY && z >= this.minZ && z <= this.maxZ;
    }

    public class_3341 method_35410(int by) {  // expand
        return new class_3341(this.minX - by, this.minY - by, this.minZ - by, this.maxX + by, this.maxY + by, this.maxZ + by);
    }

    public int method_35414() {  // getBlockCountX
        return this.maxX - this.minX + 1;
    }

    public int method_14663() {  // getBlockCountZ
        return this.maxZ - this.minZ + 1;
    }

    public int method_35415() {  // getMinX
        return this.minX;
    }

    public int method_35416() {  // getMinY
        return this.minY;
    }

    public int method_35417() {  // getMinZ
        return this.minZ;
    }

    public int method_35418() {  // getMaxX
        return this.maxX;
    }

    public int method_35419() {  // getMaxY
        return this.maxY;
    }

    public int method_35420() {  // getMaxZ
        return this.maxZ;
    }

    public boolean intersects(class_3341 o) {
        return this.maxX >= o.minX && this.minX <= o.maxX && this.maxZ >= o.minZ && this.minZ <= o.maxZ
                && this.maxY >= o.minY && this.minY <= o.maxY;
    }

    public class_3341 union(class_3341 o) {
        return new class_3341(Math.min(this.minX, o.minX), Math.min(this.minY, o.minY), Math.min(this.minZ, o.minZ),
                Math.max(this.maxX, o.maxX), Math.max(this.maxY, o.maxY), Math.max(this.maxZ, o.maxZ));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_3341 b && b.minX == this.minX && b.minY == this.minY && b.minZ == this.minZ
                && b.maxX == this.maxX && b.maxY == this.maxY && b.maxZ == this.maxZ;
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(this.minX, this.minY, this.minZ, this.maxX, this.maxY, this.maxZ);
    }

    @Override
    public String toString() {
        return "BlockBox[" + this.minX + "," + this.minY + "," + this.minZ + " -> " + this.maxX + "," + this.maxY + "," + this.maxZ + "]";
    }
}
