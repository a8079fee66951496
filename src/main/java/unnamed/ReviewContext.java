package unnamed;

import android.content.Context;

/** The context the in-app review runs in (the application's). */
public final class ReviewContext {
    public final Context context;

    public ReviewContext(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }
}
