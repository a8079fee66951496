/*
 * Builds a ComponentName from a fixed application package and the given class's fully qualified
 * name.
 */
package unnamed;

import android.content.ComponentName;

public final class ComponentNameHolder {
    public final ComponentName component;

    public ComponentNameHolder(Class cls) {
        StringResolver.resolve("", "");
        this.component = new ComponentName("stepcounter.pedometer.stepstracker", cls.getName());
    }
}
