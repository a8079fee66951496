package unnamed;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.WindowManager;

/**
 * The application context a toast's view sees: its window manager is a SafeWindowManager, so a
 * toast whose window token has gone is dropped instead of crashing the app.
 */
public final class WrappedApplicationContext extends ContextWrapper {

    public final ApplicationContextWrapper owner;

    public WrappedApplicationContext(ApplicationContextWrapper owner, Context base) {
        super(base);
        this.owner = owner;
    }

    @Override
    public Object getSystemService(String name) {
        if (Context.WINDOW_SERVICE.equals(name)) {
            return new SafeWindowManager(owner, (WindowManager) getBaseContext().getSystemService(name));
        }
        return super.getSystemService(name);
    }
}
