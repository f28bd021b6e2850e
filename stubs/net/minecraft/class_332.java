// Stand-in for the game's DrawContext (class_332).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import org.joml.Vector3f;

import com.mojang.blaze3d.systems.RenderSystem;

/**
 * Stand-in for the game's DrawContext (class_332): records each draw call of the GUI. Positions are recorded
 * after the context's pose matrix (so a call inside a translate or scale records where it lands); texture
 * draws carry the shader colour and blend state in force.
 */
public class class_332 {
    /**
     * One draw call: its kind ("blit", "fill", "text", "scissor", "item"), the texture or text, the corners it
     * covers, texture u/v, colour (ARGB for fills and text) and the shader colour and blend state it was drawn with.
     */
    public record Call(String kind, String what, float x0, float y0, float x1, float y1, float u, float v, int color,
                       float[] shaderColor, String blend) {
    }

    private final class_310 client;
    private final class_4587 matrices = new class_4587();
    private final List<Call> calls = new ArrayList<>();
    private final List<int[]> scissors = new ArrayList<>();
    private float[] shaderColor = {1, 1, 1, 1};

    public class_332(class_310 client) {
        this.client = client;
    }

    public List<Call> calls() {
        return this.calls;
    }

    /** Calls of one kind. */
    public List<Call> calls(String kind) {
        return this.calls.stream().filter(c -> c.kind().equals(kind)).toList();
    }

    private void record(String kind, String what, float x0, float y0, float x1, float y1, float u, float v, int color) {
        org.joml.Matrix4f m = this.matrices.method_23760().method_23761();
        Vector3f a = m.transformPosition(new Vector3f(x0, y0, 0));
        Vector3f b = m.transformPosition(new Vector3f(x1, y1, 0));
        this.calls.add(new Call(kind, what, a.x, a.y, b.x, b.y, u, v, color, this.shaderColor.clone(),
                RenderSystem.blendState()));
    }

    public void method_25290(class_2960 texture, int x, int y, float u, float v, int width, int height,  // drawTexture
                             int textureWidth, int textureHeight) {
        record("blit", texture.toString(), x, y, x + width, y + height, u, v, -1);
    }

    public void method_25294(int x1, int y1, int x2, int y2, int color) {  // fill
        record("fill", null, x1, y1, x2, y2, 0, 0, color);
    }

    private int text(class_327 font, String text, int x, int y, int color) {
        int width = font.method_1727(text);
        record("text", text, x, y, x + width, y + 9, 0, 0, color);
        return x + width;
    }

    public int method_27535(class_327 font, class_2561 text, int x, int y, int color) {  // drawTextWithShadow
        return text(font, text.getString(), x, y, color);
    }

    public int method_51430(class_327 font, class_5481 text, int x, int y, int color, boolean shadow) {  // drawText
        return text(font, text.getString(), x, y, color);
    }

    public int method_51433(class_327 font, String text, int x, int y, int color, boolean shadow) {  // drawText
        return text(font, text, x, y, color);
    }

    public int method_51439(class_327 font, class_2561 text, int x, int y, int color, boolean shadow) {  // drawText
        return text(font, text.getString(), x, y, color);
    }

    public void method_44379(int x1, int y1, int x2, int y2) {  // enableScissor
        this.scissors.add(new int[]{x1, y1, x2, y2});
        record("scissor", "on", x1, y1, x2, y2, 0, 0, 0);
    }

    public void method_44380() {  // disableScissor
        if (this.scissors.isEmpty()) {
            throw new IllegalStateException("Scissor stack underflow");
        }
        this.scissors.remove(this.scissors.size() - 1);
        this.calls.add(new Call("scissor", "off", 0, 0, 0, 0, 0, 0, 0, this.shaderColor.clone(), RenderSystem.blendState()));
    }

    /** Scissor areas still enabled. */
    public int scissorDepth() {
        return this.scissors.size();
    }

    public int method_51421() {  // getScaledWindowWidth
        return this.client.method_22683().scaledWidth();
    }

    public int method_51443() {  // getScaledWindowHeight
        return this.client.method_22683().scaledHeight();
    }

    public void method_51422(float red, float green, float blue, float alpha) {  // setShaderColor
        this.shaderColor = new float[]{red, green, blue, alpha};
    }

    public class_4587 method_51448() {  // getMatrices
        return this.matrices;
    }

    /** Draws an item stack in the GUI, 16 pixels square, through the item renderer. */
    public void drawItem(class_1799 stack, int x, int y, class_4597 buffers) {
        if (stack.method_7960()) {
            return;
        }
        record("item", String.valueOf(stack.method_7909()), x, y, x + 16, y + 16, 0, 0, -1);
        this.matrices.method_22903();
        this.matrices.method_46416(x + 8, y + 8, 150);
        this.matrices.method_22905(16.0F, -16.0F, 16.0F);
        this.client.itemRenderer().renderItem(stack, class_811.field_4317, false, this.matrices, buffers, 0xF000F0,
                class_4608.field_21444);
        this.matrices.method_22909();
    }
}
