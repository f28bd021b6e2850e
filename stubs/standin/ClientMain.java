// Stand-in host driver for the game's client main loop.
package standin;

import java.io.File;

import net.minecraft.class_1132;
import net.minecraft.class_310;

/**
 * Stand-in host driver for the game's client main loop: starts the client in a game directory on the title screen,
 * then ticks it, and the integrated server once it opened a world, until it asks to stop or a tick limit is reached.
 * Usage: {@code standin.ClientMain <game dir> <max ticks>}.
 */
public final class ClientMain {
    private ClientMain() {
    }

    /** A finished run: the client and the number of ticks it ran. */
    public record Run(class_310 client, int ticks) {
    }

    public static void main(String[] args) {
        File dir = new File(args.length > 0 ? args[0] : ".");
        Run run = run(dir, args.length > 1 ? Integer.parseInt(args[1]) : 20000);
        System.out.println((run.client().isRunning() ? "Client still running after " : "Client stopped after ")
                + run.ticks() + " ticks" + (run.client().method_1576() != null ? ", in a world" : ", on the title screen"));
    }

    /** Runs a client in a game directory until it stops or has ticked maxTicks times; it is closed after. */
    public static Run run(File gameDirectory, int maxTicks) {
        class_310 client = ClientHost.start(gameDirectory);
        int ticks = 0;
        try {
            while (client.isRunning() && ticks < maxTicks) {
                ClientHost.tick();
                class_1132 server = client.method_1576();
                if (server != null) {
                    server.tick();
                }
                ticks++;
            }
        } finally {
            client.close();
        }
        return new Run(client, ticks);
    }
}
