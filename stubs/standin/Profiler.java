// Stand-in host helper: the client's profiler (class_3695), checking each pop has a push.
package standin;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import net.minecraft.class_3695;

/** Stand-in host helper: the client's profiler; it records the sections pushed and checks each pop has a push. */
public class Profiler implements class_3695 {
    private final Deque<String> open = new ArrayDeque<>();
    private final List<String> pushed = new ArrayList<>();

    @Override
    public void method_15396(String name) {
        this.open.push(name);
        this.pushed.add(name);
    }

    @Override
    public void method_15407() {
        if (this.open.isEmpty()) {
            throw new IllegalStateException("Profiler popped with no section open");
        }
        this.open.pop();
    }

    /** Sections still open. */
    public int depth() {
        return this.open.size();
    }

    /** Every section pushed so far, in order. */
    public List<String> pushed() {
        return this.pushed;
    }
}
