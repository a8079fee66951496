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
        HrReminderCache cache = HrReminderDialogFragment.cache;
        HrReminderDialogFragment hrReminderDialogFragment = this.fragment;
        Context fragmentContext = hrReminderDialogFragment.getContext();
        String first = StringResolver.resolve("", "");
        String second = StringResolver.resolve("", "");
        if (fragmentContext != null) {
            util.Analytics.sendEvent(fragmentContext, first, second);
        }
        if (!android.text.TextUtils.isEmpty(hrReminderDialogFragment.sourceTag)) {
            util.Analytics.sendEventWithLabel(this.context, StringResolver.resolve("", ""), StringResolver.resolve("", ""),
                    hrReminderDialogFragment.sourceTag);
        }
        hrReminderDialogFragment.dismiss();
        ResultCallback hostCallback = hrReminderDialogFragment.getHostCallback();
        if (hostCallback != null) {
            hostCallback.onResult();
        }
    }
}
