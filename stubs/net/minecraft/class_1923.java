// Stand-in for the game's ChunkPos (class_1923).
package net.minecraft;

/** Stand-in for the game's ChunkPos (class_1923): a 16 by 16 column of the world. */
public class class_1923 {
    public final int field_9181;  // x
    public final int field_9180;  // z

    public class_1923(int x, int z) {
        this.field_9181 = x;
        this.field_9180 = z;
    }

    public class_1923(class_2338 pos) {
        this(pos.getX() >> 4, pos.getZ() >> 4);
    }

    public int method_33940() {  // getCenterX
        return method_8326() + 7;
    }

    public int method_33942() {  // getCenterZ
        return method_8328() + 7;
    }

    public int method_8326() {  // getStartX
        return this.field_9181 << 4;
    }

    public int method_8327() {  // getEndX
        return method_8326() + 15;
    }

    public int method_8328() {  // getStartZ
        return this.field_9180 << 4;
    }

    public int method_8329() {  // getEndZ
        return method_8328() + 15;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_1923 other && other.field_9181 == this.field_9181 && other.field_9180 == this.field_9180;
    }

    @Override
    public int hashCode() {
        return 31 * this.field_9181 + this.field_9180;
    }

    @Override
    public String toString() {
        return "[" + this.field_9181 + ", " + this.field_9180 + "]";
    }
}
