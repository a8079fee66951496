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
            CloseableUtils.logEvent(fragmentContext, first, second);
        }
        if (!StringUtils.isEmpty(hrReminderDialogFragment.sourceTag)) {
            FlagHelper.helper.getClass();
            Context context = this.context;
            if (ConfigAdapter.hasPrimaryValue(context)) {
                String first2 = StringResolver.resolve("", "");
                String second2 = StringResolver.resolve("", "");
                String primaryValue = ConfigAdapter.getPrimaryValue(context);
                String sourceTag = hrReminderDialogFragment.sourceTag;
                CommonUtils4.reportEvent(context, first2, second2, CommonUtils3.join("", "", CommonUtils3.format(primaryValue), sourceTag));
            } else if (ConfigAdapter.hasSecondaryValue(context)) {
                String first3 = StringResolver.resolve("", "");
                String second3 = StringResolver.resolve("", "");
                String secondaryValue = ConfigAdapter.getSecondaryValue(context);
                String sourceTag2 = hrReminderDialogFragment.sourceTag;
                CommonUtils4.reportEvent(context, first3, second3, CommonUtils3.join("", "", CommonUtils3.format(secondaryValue), sourceTag2));
            }
        }
        hrReminderDialogFragment.dismiss();
        ResultCallback hostCallback = hrReminderDialogFragment.getHostCallback();
        if (hostCallback != null) {
            hostCallback.onResult();
        }
    }
}
