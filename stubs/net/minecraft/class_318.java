// Stand-in for the game's ScreenshotRecorder (class_318).
package net.minecraft;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

import javax.imageio.ImageIO;

/**
 * Stand-in for the game's ScreenshotRecorder (class_318): saves the framebuffer as a PNG under
 * &lt;game directory&gt;/screenshots. Nothing is really drawn here, so the image is a blank one of the framebuffer's size
 * (encoded once per size).
 */
public class class_318 {
    private static final Map<String, byte[]> BLANK = new HashMap<>();

    /** Writes the screenshot file and hands the receiver the message to show. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void method_22690(File gameDirectory, String fileName, class_276 framebuffer,  // saveScreenshot
                                    Consumer messageReceiver) {
        File file = new File(new File(gameDirectory, "screenshots"), fileName);
        class_2561 message;
        try {
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), blank(framebuffer.width(), framebuffer.height()));
            message = class_2561.method_43470("Saved screenshot as " + file.getName());
        } catch (IOException | UncheckedIOException e) {
            message = class_2561.method_43470("Couldn't save screenshot: " + e.getMessage());
        }
        messageReceiver.accept(message);
    }

    private static synchronized byte[] blank(int width, int height) {
        return BLANK.computeIfAbsent(width + "x" + height, k -> {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", out);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            return out.toByteArray();
        });
    }
}
