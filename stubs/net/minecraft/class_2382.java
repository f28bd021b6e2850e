// Stand-in for the game's Vec3i (class_2382).
package net.minecraft;

/** Stand-in for the game's Vec3i (class_2382): three integer coordinates. */
public class class_2382 implements Comparable<class_2382> {
    /**
     * Protected and written directly by the mutable subclass, where the game keeps them private
     * behind setters.
     */
    protected int x, y, z;

    public class_2382(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public int getX() {
        return this.x;
    }

    public int method_10264() {  // getY
        return this.y;
    }

    public int getZ() {
        return this.z;
    }

    public String method_23854() {  // toShortString
        return this.x + ", " + this.y + ", " + this.z;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_2382 v && v.x == this.x && v.y == this.y && v.z == this.z;
    }

    @Override
    public int hashCode() {
        return (this.y + this.z * 31) * 31 + this.x;
    }

    @Override
    public int compareTo(class_2382 o) {
        return this.y != o.y ? Integer.compare(this.y, o.y) : this.z != o.z ? Integer.compare(this.z, o.z) : Integer.compare(this.x, o.x);
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{x=" + this.x + ", y=" + this.y + ", z=" + this.z + "}";
    }
}
