/*
 * Content observer that runs one of two reactions, picked by mode, on each change notification.
 * Mode 0 recomputes an ObservedSource's state from its context, options and selection and passes
 * the result to update; any other mode calls c() on a zzqr target.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

import com.google.android.gms.internal.ads.zzqr;

public final class ContentChangeObserver extends ContentObserver {

    public final Object target;
    public final ContentResolver resolver;
    public final Uri uri;
    public final int mode;

    public ContentChangeObserver(Object target, Handler handler, ContentResolver resolver, Uri uri, int mode) {
        super(handler);
        this.mode = mode;
        this.target = target;
        this.resolver = resolver;
        this.uri = uri;
    }

    @Override
    public final void onChange(boolean selfChange) {
        int observerMode = this.mode;
        Object subject = this.target;
        // selfChange is ignored, so changes caused by this observer's own writes trigger the same
        // reaction.
        switch (observerMode) {
            case 0:
                // The target's type must match the mode, otherwise this cast throws
                // ClassCastException.
                ObservedSource holder = (ObservedSource) subject;
                holder.update(SourceState.read((Context) holder.context, (SourceOptions) holder.options, (SourceSelection) holder.selection));
                break;
            default:
                ((zzqr) subject).c();
                break;
        }
    }
}
