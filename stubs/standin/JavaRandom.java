// Stand-in host random.
package standin;

import net.minecraft.class_5819;

/** Stand-in host random: the game's random interface over java.util.Random. */
public class JavaRandom implements class_5819 {
    private final java.util.Random random;

    public JavaRandom(long seed) {
        this.random = new java.util.Random(seed);
    }

    public void setSeed(long seed) {
        this.random.setSeed(seed);
    }

    @Override
    public int method_43048(int bound) {
        return this.random.nextInt(bound);
    }

    @Override
    public long method_43055() {
        return this.random.nextLong();
    }

    @Override
    public boolean method_43056() {
        return this.random.nextBoolean();
    }

    @Override
    public float method_43057() {
        return this.random.nextFloat();
    }

    @Override
    public double method_43058() {
        return this.random.nextDouble();
    }
}
