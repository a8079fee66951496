/*
 * Handles a click in an HrReminderDialogFragment. It logs one analytics event through the
 * fragment's context. When the fragment's arguments hold a non-empty source tag, it logs a second
 * event labelled with that tag. It then dismisses the fragment and tells the host callback that
 * the reminder was set.
 */
package unnamed;

import android.content.Context;
import android.view.View;

public final class ShareClickListener2 implements View.OnClickListener {
    public final HrReminderDialogFragment fragment;
    public final Context context;

    public ShareClickListener2(HrReminderDialogFragment hrReminderDialogFragment, Context context) {
        this.fragment = hrReminderDialogFragment;
        this.context = context;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        HrReminderDialogFragment hrReminderDialogFragment = this.fragment;
        Context fragmentContext = hrReminderDialogFragment.getContext();
        String first = StringResolver.resolve("", "");
        String second = StringResolver.resolve("", "");
        // getContext() is null once the fragment is detached, so only this first event is skipped
        // then; the rest of the click still runs.
        if (fragmentContext != null) {
            CloseableUtils.logAnalyticsEvent(fragmentContext, first, second);
        }
        // the fragment keeps its source tag private: read it from its arguments as the fragment does
        android.os.Bundle args = hrReminderDialogFragment.getArguments();
        // Missing arguments and a missing key both give an empty tag, which skips the labelled
        // event.
        String sourceTag = args == null ? "" : args.getString(StringResolver.resolve("", ""), "");
        if (!android.text.TextUtils.isEmpty(sourceTag)) {
            // This event uses the context captured at construction rather than the fragment's, so
            // it does not depend on the fragment still being attached.
            util.Analytics.sendEventWithLabel(this.context, StringResolver.resolve("", ""), StringResolver.resolve("", ""),
                    sourceTag);
        }
        // Dismiss runs before the callback is fetched, and a null callback simply ends the click.
        hrReminderDialogFragment.dismiss();
        ResultCallback hostCallback = hrReminderDialogFragment.getHostCallback();
        if (hostCallback != null) {
            hostCallback.onReminderSet();
        }
    }
}
