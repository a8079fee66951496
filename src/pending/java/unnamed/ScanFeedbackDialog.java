/*
 * Shows a bottom-sheet feedback dialog with good and bad buttons and manages its lifecycle. On
 * first creation only, onCreate logs events, increments the launch count, checks the app
 * signature, and takes over the global adsPending flag as showFeedbackPrompt. That flag survives
 * recreation through the saved state and controls extra event logging in setupViews and dismiss.
 * On dismissal the hosting activity is notified if it implements ScanFeedbackListener, and
 * Rate.isRateEligible is called unless dismissReason is 1.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import java.nio.charset.Charset;
import java.util.Arrays;

import stepcounter.pedometer.stepstracker.R;

public class ScanFeedbackDialog extends BaseBottomSheetDialog {
    public boolean showFeedbackPrompt;
    public int ratingCount;
    /**
     * -1 means no reason is set. onDismiss skips the rate-eligibility call only when this is 1,
     * and then resets it to -1.
     */
    public int dismissReason;
    public static final String stateKey = StringResolver.resolve("","");

    public static ScanFeedbackDialog newInstance() {
        return new ScanFeedbackDialog();
    }

    public ScanFeedbackDialog() {
        super();
        this.ratingCount = 0;
        this.dismissReason = -1;
        this.showFeedbackPrompt = false;
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.layout_dialog_scan_feedback;
    }

    @Override
    public final void setupViews(Context context, View view) {
        if (this.showFeedbackPrompt) {
            Analytics analytics3 = Analytics.instance;
            analytics3.getClass();
            // Logs with the cached string when the stored flag is set, or with the cached device
            // tag when the flag is enabled. If neither holds, nothing is logged.
            if (ConfigAdapter.isStoredFlagSet(context)) {
                CommonUtils4.logEventWithSuffix(context, StringResolver.resolve("",""), StringResolver.resolve("",""), ConfigAdapter.getCachedString(context));
            } else if (ConfigAdapter.isFlagEnabled(context)) {
                CommonUtils4.logEventWithSuffix(context, StringResolver.resolve("",""), StringResolver.resolve("",""), ConfigAdapter.getCachedDeviceTag(context));
            }
        }
        ((TextView) view.findViewById(R.id.tv_description)).setText(context.getString(2131886229, context.getString(2131887523)));
        view.findViewById(R.id.tv_good).setOnClickListener(new GoodClickListener(this, context));
        view.findViewById(R.id.tv_bad).setOnClickListener(new BadClickListener(this, context));
    }

    public final ScanFeedbackListener getListener() {
        // Returns null when the dialog is not attached or when the activity does not implement the
        // listener.
        return (getActivity() instanceof ScanFeedbackListener) ? (ScanFeedbackListener) getActivity() : null;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Context context = getContext();
        this.ratingCount = StepUtils.intSetting(0,context,null,"splash");
        // A null bundle means first creation. A recreated dialog only restores showFeedbackPrompt
        // and skips the logging, counter and check below.
        if (bundle == null) {
            EventTracker.logEvent(context, StringResolver.resolve("",""), "", "", null);
            CommonUtils4.logEventWithSuffix(context, StringResolver.resolve("",""), StringResolver.resolve("",""), String.valueOf(this.ratingCount));
            Rate.incrementLaunchCount(context);
            RandomSource random = IntegrityChecker.mark;
            try {
                // Takes the fixed 31-character slice from index 1628 up to 1659. A shorter
                // signature string throws, and the catch below handles it.
                String signature = IntegrityChecker.getSignatureString(context).substring(1628, 1659);
                Charset charset = CharsetDefaults.charset;
                byte[] actual = signature.getBytes(charset);
                byte[] expected = "".getBytes(charset);
                // Randomly compares a prefix byte by byte or the whole array
                if (System.currentTimeMillis() % 2L == 0L) {
                    // Bytes 0 through checkLimit inclusive are compared. result stays 134217728,
                    // which equals 0x8000000, only if all of them match, so the XOR test below is
                    // nonzero exactly when a byte differs.
                    int checkLimit = IntegrityChecker.mark.nextInt(0, actual.length / 2);
                    int i = 0;
                    int result;
                    while (true) {
                        if (i > checkLimit) {
                            result = 134217728;
                            break;
                        }
                        if (actual[i] != expected[i]) {
                            result = 16;
                            break;
                        }
                        i++;
                    }
                    if ((result ^ 0x8000000) != 0) {
                        IntegrityChecker.reportFailure();
                        // throw null raises a NullPointerException. The catch below also handles
                        // it, reports the failure again and then throws.
                        throw null;
                    }
                } else if (!Arrays.equals(expected, actual)) {
                    IntegrityChecker.reportFailure();
                    throw null;
                }
            } catch (Exception e) {
                e.printStackTrace();
                IntegrityChecker.reportFailure();
                throw null;
            }
            AppSignatureVerifier.verifySignature(context);
            // Reading the static flag and then clearing it hands its value to this dialog alone,
            // so a later instance starts with false.
            this.showFeedbackPrompt = AdsInitializer2.adsPending;
            AdsInitializer2.adsPending = false;
            return;
        }
        this.showFeedbackPrompt = bundle.getBoolean(stateKey, false);
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // Saved so that the restore branch in onCreate can read it back after recreation.
        bundle.putBoolean(stateKey, this.showFeedbackPrompt);
    }

    @Override
    public final void dismiss() {
        Context context = getContext();
        // Repeats the setupViews logging, but only when the prompt flag is set and the dialog
        // still has a context.
        if (this.showFeedbackPrompt && context != null) {
            Analytics analytics = Analytics.instance;
            analytics.getClass();
            if (ConfigAdapter.isStoredFlagSet(context)) {
                CommonUtils4.logEventWithSuffix(context, StringResolver.resolve("",""), StringResolver.resolve("",""), ConfigAdapter.getCachedString(context));
            } else if (ConfigAdapter.isFlagEnabled(context)) {
                CommonUtils4.logEventWithSuffix(context, StringResolver.resolve("",""), StringResolver.resolve("",""), ConfigAdapter.getCachedDeviceTag(context));
            }
        }
        ScanFeedbackListener listener = getListener();
        if (listener != null) {
            listener.onFeedbackDismissed();
        }
        dismissSafely();
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
        // Skipped during a configuration change, when the dialog is about to be recreated rather
        // than closed.
        if (getActivity() == null || !getActivity().isChangingConfigurations()) {
            ScanFeedbackListener listener = getListener();
            if (listener != null) {
                listener.onFeedbackDismissed();
            }
            Context context = getContext();
            if (this.dismissReason != 1) {
                if (context != null) {
                    Rate.isRateEligible(context, true);
                }
            }
            this.dismissReason = -1;
        }
    }

    @Override
    public final boolean isEnabled() {
        return true;
    }

    @Override
    public final boolean allowsOutsideTouchCancel() {
        return false;
    }

    @Override
    public final int getThemeResId() {
        return R.style.BaseBottomSheetDialog;
    }
}
