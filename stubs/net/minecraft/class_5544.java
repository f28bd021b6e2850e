// Stand-in for the game's CandleBlock (class_5544).
package net.minecraft;

/** Stand-in for the game's CandleBlock (class_5544): one to four candles on a block, lit or not. */
public class class_5544 extends class_2248 {
    public static final class_2758 field_27174 = new class_2758("candles", 1, 4);  // CANDLES
    public static final class_2746 field_27175 = new class_2746("lit");  // LIT

    public class_5544() {
        super(field_27174, field_27175);
        noCollision();
        onFloor();
        hardness(0.1F);
    }
}
