// Stand-in for the game's BossBar (class_1259).
package net.minecraft;

import java.util.UUID;

/** Stand-in for the game's BossBar (class_1259): a bar with a name, a fill (0 to 1), a colour and a style. */
public abstract class class_1259 {
    private final UUID uuid;
    private class_2561 name;
    private float percent = 1.0F;
    private class_1259.class_1260 color;
    private class_1259.class_1261 style;
    private boolean darkenSky;
    private boolean thickenFog;

    protected class_1259(UUID uuid, class_2561 name, class_1259.class_1260 color, class_1259.class_1261 style) {
        this.uuid = uuid;
        this.name = name;
        this.color = color;
        this.style = style;
    }

    protected class_1259() {
        this(UUID.randomUUID(), null, class_1260.field_5780, class_1261.field_5795);
    }

    public UUID method_5407() {  // getUuid
        return this.uuid;
    }

    public class_2561 method_5414() {  // getName
        return this.name;
    }

    public void method_5413(class_2561 name) {  // setName
        this.name = name;
    }

    public float method_5412() {  // getPercent
        return this.percent;
    }

    public void method_5408(float percent) {  // setPercent
        this.percent = percent;
    }

    public class_1259.class_1260 method_5420() {  // getColor
        return this.color;
    }

    public void method_5416(class_1259.class_1260 color) {  // setColor
        this.color = color;
    }

    public class_1259.class_1261 method_5415() {  // getStyle
        return this.style;
    }

    public void method_5409(class_1259.class_1261 style) {  // setStyle
        this.style = style;
    }

    public class_1259 method_5406(boolean darkenSky) {  // setDarkenSky
        this.darkenSky = darkenSky;
        return this;
    }

    public boolean shouldDarkenSky() {
        return this.darkenSky;
    }

    public class_1259 method_5411(boolean thickenFog) {  // setThickenFog
        this.thickenFog = thickenFog;
        return this;
    }

    public boolean shouldThickenFog() {
        return this.thickenFog;
    }

    /** Stand-in for the game's BossBar$Color (class_1259$class_1260). */
    public static enum class_1260 {
        field_5780, field_5782, field_5783, field_5784, field_5785, field_5786, field_5788;
    }
    /** Stand-in for the game's BossBar$Style (class_1259$class_1261). */
    public static enum class_1261 {
        field_5790, field_5791, field_5793, field_5795, field_5796;
    }
}
