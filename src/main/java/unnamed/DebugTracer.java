package unnamed;

import android.content.Context;
import android.util.Log;

// Traces settings changes into the debug log (the stack too when asked).
public final class DebugTracer {

    private DebugTracer() {
    }

    public static void trace(Context context, String message, boolean withStack) {
        if (withStack) {
            Log.d("DebugTracer", message, new Throwable("trace"));
        } else {
            Log.d("DebugTracer", message);
        }
    }
}
