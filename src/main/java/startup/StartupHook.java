package startup;

import java.util.ArrayList;
import java.util.List;

/** Objects that want to live as long as the application, registered when it starts. */
public final class StartupHook {
    public interface StartupListener {
    }

    private static final List<StartupListener> LISTENERS = new ArrayList<>();

    private StartupHook() {
    }

    public static synchronized void register(StartupListener listener) {
        if (listener != null && !LISTENERS.contains(listener)) {
            LISTENERS.add(listener);
        }
    }
}
