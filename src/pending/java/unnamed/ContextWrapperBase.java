/*
 * An abstract ContextWrapper built with a null base. Subclasses must attach a base context before
 * any delegated Context call, or that call fails.
 */
package unnamed;

import android.content.Context;
import android.content.ContextWrapper;

public abstract class ContextWrapperBase extends ContextWrapper {
    public static final Object placeholder = null;

    public static void checkResources(Context context) {
        if (!(context.getResources() instanceof ThemedResources)) {
            context.getResources();
            int value = ResourceIdHolder.value;
        }
    }

    protected ContextWrapperBase() {
        super(null);
    }
}
