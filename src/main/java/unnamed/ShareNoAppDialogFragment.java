/*
 * Shows a dialog that names an app and offers three actions: a download button wired to an
 * AppLinkClickListener built with the package value, sharing through a chooser instead, or cancel.
 * The bundle passed to show drives all of it. The app key picks a display name by matching against
 * fixed strings, and the package, message and title keys feed the chooser. onDestroy clears
 * ShareReportActivity.shareInProgress unless the share-flag key is present.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import stepcounter.pedometer.stepstracker.R;
import stepcounter.pedometer.stepstracker.daily.sharereport.ShareReportActivity;

public class ShareNoAppDialogFragment extends BaseDialogFragment {

    /**
     * All keys and the tag come from StringResolver at class load. fragmentTag serves both as the
     * show tag and as the duplicate check.
     */
    public static final String fragmentTag = StringResolver.resolve("", "");

    public static final String argAppKey = StringResolver.resolve("", "");

    public static final String argShareFlagKey = StringResolver.resolve("", "");

    public static final String argTitleKey = StringResolver.resolve("", "");

    public static final String argBundleKey = StringResolver.resolve("", "");

    public static final String argPackageKey = StringResolver.resolve("", "");

    public static final String argMessageKey = StringResolver.resolve("", "");

    public static void show(Activity activity, Bundle bundle) {
        if (activity instanceof HostActivity && !activity.isFinishing() && !activity.isDestroyed()) {
            androidx.fragment.app.FragmentManager fragmentManager = ((HostActivity) activity).getSupportFragmentManager();
            // After state is saved, show's commit would throw IllegalStateException. An existing
            // tagged fragment means this dialog is already added. Both cases skip silently.
            if (!fragmentManager.isStateSaved() && fragmentManager.findFragmentByTag(fragmentTag) == null) {
                ShareNoAppDialogFragment dialog = new ShareNoAppDialogFragment();
                // requireArguments in onCreateDialog and in onDestroy throws when no bundle was
                // set, so callers must pass a non-null bundle.
                dialog.setArguments(bundle);
                dialog.show(fragmentManager, fragmentTag);
            }
        }
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Context themedContext = requireContext();
        Bundle args = requireArguments();
        // When no constant matches, appName stays empty and the texts below are formatted with an
        // empty name.
        String appName = "";
        String package_name = args.getString(argAppKey, "");
        if (StringResolver.resolve("", "").equals(package_name)) {
            appName = StringResolver.resolve("", "");
        }
        else if (StringResolver.resolve("", "").equals(package_name)) {
            appName = StringResolver.resolve("", "");
        }
        else if (StringResolver.resolve("", "").equals(package_name)) {
            appName = StringResolver.resolve("", "");
        }
        else if (StringResolver.resolve("", "").equals(package_name)) {
            appName = StringResolver.resolve("", "");
        }
        else if (StringResolver.resolve("", "").equals(package_name)) {
            appName = StringResolver.resolve("", "");
        }

        Dialog dialog = new Dialog(themedContext);
        // Window features must be requested before setContentView.
        dialog.requestWindowFeature(1);
        dialog.setContentView(R.layout.share_no_app_dialog);
        Window window = dialog.getWindow();
        if (window != null) {
            // Colour 0 is fully transparent, so no window background is drawn behind the layout.
            window.setBackgroundDrawable(new ColorDrawable(0));
        }

        TextView title = dialog.findViewById(R.id.no_app_dialog_title);
        title.setText(getString(2131886224, appName));
        TextView content = dialog.findViewById(R.id.no_app_dialog_content);
        content.setText(getString(2131886221, appName));
        TextView btnDownLoadApp = dialog.findViewById(R.id.btn_download_app);
        // This upper-cases with the default locale, while the cancel label below uses the
        // configuration's locale.
        btnDownLoadApp.setText(getString(2131886222, appName.toUpperCase()));
        TextView cancleBtn = dialog.findViewById(R.id.btn_cancel);
        if (cancleBtn != null) {
            cancleBtn.setText(cancleBtn.getText().toString().toUpperCase(themedContext.getResources().getConfiguration().locale));
        }
        btnDownLoadApp.setOnClickListener(new AppLinkClickListener(ShareNoAppDialogFragment.this, package_name));
        View btnShareWithOther = dialog.findViewById(R.id.btn_share_with_other_app);
        // share with the other apps (the share sheet) instead
        btnShareWithOther.setOnClickListener(v -> {
            // getActivity is null once the fragment is detached; the chooser is skipped then, but
            // the dismiss still runs.
            android.app.Activity host = getActivity();
            if (host != null) {
                app.support.ShareHelper.shareWithChooser(host, args.getString(argPackageKey, ""), "",
                        args.getString(argMessageKey, ""), args.getString(argTitleKey, ""));
            }
            dismissAllowingStateLoss();
        });
        cancleBtn.setOnClickListener(v -> dismissAllowingStateLoss());
        return dialog;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        android.app.Activity activity = getActivity();
        Bundle args = requireArguments();
        // Either a share-flag key or a different host leaves the activity's shareInProgress
        // untouched.
        if (args.containsKey(argShareFlagKey) || !(activity instanceof ShareReportActivity)) {
            return;
        }
        ((ShareReportActivity) activity).shareInProgress = false;
    }

    public final Context getHostContext() {
        // Returns null when the fragment is not attached.
        return getContext();
    }

    /** The download button was used: the dialog closes. */
    public final void onShareClicked() {
        // Allowing state loss lets the dismissal go through even after the host has saved its
        // state.
        dismissAllowingStateLoss();
    }
}
