/*
 * Context wrapper whose getApplicationContext takes the base context's application context and
 * returns it inside a new WrappedApplicationContext that also receives this wrapper. Every call
 * builds a new object.
 */
package unnamed;

import android.content.Context;
import android.content.ContextWrapper;

public final class ApplicationContextWrapper extends ContextWrapper {
    public static final int defaultFlag = 0;

    public ApplicationContextWrapper(Context baseContext) {
        super(baseContext);
    }

    @Override
    public final Context getApplicationContext() {
        // Get application context from base context
        Context appContext = getBaseContext().getApplicationContext();
        // Return wrapped application context
        return new WrappedApplicationContext(this, appContext);
    }
}
