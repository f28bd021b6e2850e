package net.minecraft;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.function.Consumer;

import javax.imageio.ImageIO;

/**
 * Stand-in for the game's ScreenshotRecorder (class_318): saves the framebuffer as a PNG under
 * &lt;game directory&gt;/screenshots. Nothing is really drawn here, so the image is a blank one of the framebuffer's size.
 */
public class class_318 {
    /** Writes the screenshot file and hands the receiver the message to show. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void method_22690(File gameDirectory, String fileName, class_276 framebuffer,  // saveScreenshot
                                    Consumer messageReceiver) {
        File file = new File(new File(gameDirectory, "screenshots"), fileName);
        class_2561 message;
        try {
            file.getParentFile().mkdirs();
            ImageIO.write(new BufferedImage(framebuffer.width(), framebuffer.height(), BufferedImage.TYPE_INT_RGB), "png",
                    file);
            message = class_2561.method_43470("Saved screenshot as " + file.getName());
        } catch (IOException e) {
            message = class_2561.method_43470("Couldn't save screenshot: " + e.getMessage());
        }
        messageReceiver.accept(message);
    }
}
