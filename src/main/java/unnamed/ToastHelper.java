/*
 * Builds and shows the app's custom toasts, creates weight-picker and water-cup dialog fragments
 * whose settings travel in an arguments Bundle, and starts the offer and feedback activities with
 * their extras. The mask-taking methods read bit flags to swap chosen arguments for fixed
 * defaults, then call the full method. Every toast passes through showToast, which stores the new
 * toast in currentToast before filling it, so cancelToast can later dismiss the last one while it
 * is still softly reachable.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.internal.overlay.zzr;
import com.google.android.gms.ads.rewarded.OnAdMetadataChangedListener;
import com.google.android.gms.internal.ads.zzddt;
import com.google.android.gms.internal.ads.zzdjg;
import com.google.android.gms.internal.ads.zzdjm;
import com.google.android.gms.internal.ads.zzdln;
import com.google.android.gms.internal.measurement.zzags;
import com.google.android.gms.internal.measurement.zzagy;
import com.google.android.gms.internal.measurement.zzagz;
import com.google.android.gms.measurement.internal.zzfy;

import java.lang.ref.SoftReference;
import java.util.List;

import stepcounter.pedometer.stepstracker.R;
import stepcounter.pedometer.stepstracker.billing.removead.Offer50OffActivity;
import stepcounter.pedometer.stepstracker.drinkwater.widgets.SetWaterCupDlg;
import stepcounter.pedometer.stepstracker.feedback.MyFeedbackSendActivity;

/**
 * The app's toasts (icon, text and width in the snack layout, one at a time), the weight and water-cup dialogs
 * built from their arguments, and the feedback and offer pages.
 * The library code R8 had merged into the same class is in ToastHelperLibraryParts.
 */
public class ToastHelper {

    /** The toast on screen now, so that a new one or cancelToast can take it away. */
    public static SoftReference<Toast> currentToast;

    public final int kind;

    /**
     * Does nothing when no toast was stored or the soft reference was already cleared. The
     * reference is not reset afterwards, so a second call cancels the same toast again.
     */
    public static void cancelToast() {
        SoftReference<Toast> softReference = currentToast;
        if (softReference != null) {
            Toast toast = (Toast) softReference.get();
            if (toast != null) {
                toast.cancel();
            }
        }
    }

    /**
     * Puts all thirteen arguments and two fixed resource ids into one Bundle, each under a key
     * from ColumnInfo.decode. The Bundle becomes the fragment's arguments, so the dialog reads
     * them back when it is created, including after the system recreates it.
     */
    public static WeightPickerDialog newDialogFragment(boolean z, boolean z2, String str, boolean z3, boolean z4, boolean z5, int i, float f, int i2, boolean z6, boolean z7, String str2, boolean z8) {
        WeightPickerDialog cutAndPaste = new WeightPickerDialog();
        Bundle bundle = new Bundle();
        bundle.putBoolean(ColumnInfo.decode("", ""), z);
        bundle.putBoolean(ColumnInfo.decode("", ""), z2);
        bundle.putString(ColumnInfo.decode("", ""), str);
        bundle.putBoolean(ColumnInfo.decode("", ""), z3);
        bundle.putBoolean(ColumnInfo.decode("", ""), z4);
        bundle.putBoolean(ColumnInfo.decode("", ""), z5);
        bundle.putInt(ColumnInfo.decode("", ""), i);
        bundle.putFloat(ColumnInfo.decode("", ""), f);
        bundle.putInt(ColumnInfo.decode("", ""), i2);
        bundle.putInt(ColumnInfo.decode("", ""), 2131886343);
        bundle.putInt(ColumnInfo.decode("", ""), 2131886164);
        bundle.putBoolean(ColumnInfo.decode("", ""), z6);
        bundle.putBoolean(ColumnInfo.decode("", ""), z7);
        // A null str2 is stored as an empty string, so this entry is never null.
        bundle.putString(ColumnInfo.decode("", ""), str2 != null ? str2 : "");
        bundle.putBoolean(ColumnInfo.decode("", ""), z8);
        cutAndPaste.setArguments(bundle);
        return cutAndPaste;
    }

    /**
     * Same Bundle pattern for the water-cup dialog; the fragment is returned without being shown.
     */
    public static SetWaterCupDlg newSetWaterCupDialog(int i, String str, boolean z) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(ColumnInfo.decode("", ""), z);
        bundle.putInt(ColumnInfo.decode("", ""), i);
        bundle.putString(ColumnInfo.decode("", ""), str);
        SetWaterCupDlg cutAndPaste = new SetWaterCupDlg();
        cutAndPaste.setArguments(bundle);
        return cutAndPaste;
    }

    /**
     * Bit 8 clears z3, bit 64 zeroes i, bit 128 sets f to -1, bits 2048 and 4096 clear z4 and z5,
     * bit 8192 empties str2, and bit 16384 clears the last flag, which is otherwise true. For
     * example, mask 72 (8 + 64) gives z3 false and i 0 and leaves the other arguments as passed.
     */
    public static WeightPickerDialog newDialogFragmentWithDefaults(ToastHelper toastHelper, boolean z, boolean z2, String str, boolean z3, int i, float f, int i2, boolean z4, boolean z5, String str2, int mask) {
        if ((mask & 8) != 0) {
            z3 = false;
        }
        // This flag and the next have no parameter of their own; each is true only when bit 16
        // (or, for the next, bit 32) is set in mask.
        boolean z6 = false;
        if ((mask & 16) != 0) {
            z6 = true;
        }
        boolean z7 = false;
        if ((mask & 32) != 0) {
            z7 = true;
        }
        if ((mask & 64) != 0) {
            i = 0;
        }
        if ((mask & 128) != 0) {
            f = -1.0f;
        }
        if ((mask & 2048) != 0) {
            z4 = false;
        }
        if ((mask & 4096) != 0) {
            z5 = false;
        }
        String str3 = "";
        if ((mask & 8192) != 0) {
            str2 = str3;
        }
        boolean z8 = true;
        if ((mask & 16384) != 0) {
            z8 = false;
        }
        final WeightPickerDialog dialogFragment = newDialogFragment(z, z2, str, z3, z6, z7, i, f, i2, z4, z5, str2, z8);
        return dialogFragment;
    }

    /**
     * Attention icon at widthRatio of the screen width; mask 32 leaves bit 16 clear, so the
     * background argument passes through.
     */
    public static void showAttentionToast(float widthRatio, Context context, String str) {
        if (context == null) {
            return;
        }

        showToastDefault(context, R.drawable.ic_toast_attention, str, widthRatio, null, 32);
    }

    public static void showDefaultAttentionToast(Context context, String str) {
        if (context == null) {
            return;
        }

        showToastDefault(context, R.drawable.ic_toast_attention, str, 0.7f, null, 32);
    }

    /**
     * The text comes from a string resource of the given context; the toast spans 90% of the
     * screen width.
     */
    public static void showVerifyFailedToast(Context context) {
        if (context == null) {
            return;
        }

        Integer valueOf = R.drawable.ic_toast_attention;
        String string = context.getString(2131887137);
        showToastDefault(context, valueOf, string, 0.9f, null, 32);
    }

    /**
     * Each call builds a new toast, fills it from the snack layout and shows it near the top of
     * the screen. A null icon hides the icon and its spacer. A null background keeps the layout's
     * own background. The duration goes straight to Toast.setDuration, where 0 is short and 1 is
     * long.
     */
    public static void showToast(Context context, Integer icon, CharSequence charSequence, float widthRatio, Integer background, int duration) {
        if (context == null) {
            return;
        }

        Context applicationContext = context.getApplicationContext();
        // reading the field makes sure ToastWrapper is initialized
        int base = ToastWrapper.BASE;

        Toast toast2;
        // Only on API level 25, the view of a makeText toast is passed to ToastWrapper.install
        // with an application-context wrapper, and a ToastWrapper around that toast is used; other
        // levels get a plain Toast.
        if (Build.VERSION.SDK_INT == 25) {
            Toast makeText = Toast.makeText(applicationContext, "", 0);
            View view = makeText.getView();
            ToastWrapper.install(view, new ApplicationContextWrapper(applicationContext));
            toast2 = new ToastWrapper(applicationContext, makeText);
        } else {
            Context applicationContext3 = applicationContext.getApplicationContext();
            toast2 = new Toast(applicationContext3);
        }
        // Stored before the view is built. The show step below reads the toast back through this
        // soft reference, so if the collector clears it in between, nothing is shown.
        currentToast = new SoftReference<>(toast2);

        View view2 = LayoutInflater.from(context.getApplicationContext()).inflate(R.layout.snack_layout_verify_failed, null);
        boolean isRtlLayout = LocaleHelper.isRtlLayout(context);
        // Direction 1 is right-to-left and 0 is left-to-right, following the locale so the icon
        // and text swap sides.
        view2.setLayoutDirection(isRtlLayout ? 1 : 0);

        ConstraintLayout constraintLayout = view2.findViewById(R.id.cstl_snack_bar);
        ConstraintSetEditor editor = BooleanAppender.editorFor(constraintLayout);
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // The int cast truncates toward zero: 0.7 × 1080 px gives 756 px, and 0.9 × 1080 px gives
        // 972 px for the container.
        int i2 = (int) (widthRatio * ((float) displayMetrics.widthPixels));
        editor.select(R.id.ll_container).layoutParams.width = i2;
        editor.applyTo(constraintLayout);

        LinearLayout linearLayout = view2.findViewById(R.id.ll_container);
        linearLayout.setLayoutDirection(isRtlLayout ? 1 : 0);
        if (background != null) {
            linearLayout.setBackgroundResource(background);
        }

        TextView textView = view2.findViewById(R.id.tv_message);
        // Alignment 5 is view-start, so the text begins on the left in LTR layouts and on the
        // right in RTL layouts.
        textView.setTextAlignment(5);

        AppCompatImageView appCompatImageView = view2.findViewById(R.id.iv_icon);
        Space space = view2.findViewById(R.id.space);

        textView.setText(charSequence);

        // Visibility 8 is GONE, so the spacer goes away along with the icon; 0 makes both visible
        // again.
        if (icon == null) {
            appCompatImageView.setVisibility(8);
            space.setVisibility(8);
        } else {
            appCompatImageView.setVisibility(0);
            space.setVisibility(0);
            appCompatImageView.setImageResource(icon);
        }

        // Any exception while configuring or showing the toast is printed and swallowed, so
        // callers never receive it.
        try {
            SoftReference<Toast> softReference = currentToast;
            Toast toast = softReference != null ? (Toast) softReference.get() : null;
            if (toast != null) {
                toast.setDuration(duration);
                // Gravity 48 is TOP, with the cm_dp_50 dimension as the vertical offset.
                toast.setGravity(48, 0, context.getResources().getDimensionPixelOffset(R.dimen.cm_dp_50));
                toast.setView(view2);
                toast.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The duration is always 0, a short toast. Mask bit 16 drops the background. For example, 32 &
     * 16 = 0, so callers passing 32 keep the background they pass, which is null in every caller
     * shown.
     */
    public static void showToastDefault(Context context, Integer icon, CharSequence charSequence, float widthRatio, Integer background, int mask) {
        showToast(context, icon, charSequence, widthRatio, (mask & 16) != 0 ? null : background, 0);
    }

    public static void showDoneToast(Context context, String str) {
        if (context == null) {
            return;
        }

        showToastDefault(context, R.drawable.ic_toast_done, str, 0.7f, null, 32);
    }

    public static void showPlainToast(Context context, String str) {
        showToastDefault(context, null, str, 0.7f, null, 32);
    }

    /**
     * The flag is stored under AdManager.TAG, and the start goes through
     * StepUtils.startActivitySafe rather than a direct startActivity.
     */
    public static void startOffer50OffActivity(HostActivity hostActivity, String str, boolean z) {
        final Intent intent = new Intent(hostActivity, Offer50OffActivity.class);
        intent.putExtra(ColumnInfo.decode("", ""), str);
        intent.putExtra(AdManager.TAG, z);
        StepUtils.startActivitySafe(hostActivity, intent);
    }

    public static void startFeedbackActivity(Context context, String str) {
        startFeedbackActivityWithExtras(context, str, null, "", "", "", 0, true);
    }

    /**
     * The extras Bundle, possibly null, is added as one nested extra rather than merged into the
     * intent.
     */
    public static void startFeedbackActivityWithExtras(Context context, String str, Bundle extras, String str2, String str3, String str4, int i, boolean z) {
        final Intent intent = new Intent(context, MyFeedbackSendActivity.class);
        intent.putExtra(ColumnInfo.decode("", ""), str);
        intent.putExtra(ColumnInfo.decode("", ""), str2);
        intent.putExtra(ColumnInfo.decode("", ""), str3);
        intent.putExtra(ColumnInfo.decode("", ""), str4);
        intent.putExtra(ColumnInfo.decode("", ""), extras);
        intent.putExtra(ColumnInfo.decode("", ""), i);
        intent.putExtra(ColumnInfo.decode("", ""), z);
        StepUtils.startActivitySafe(context, intent);
    }

    /**
     * Bit 4 sets extras to null and bit 8 empties str2; str3 and str4 are always empty and the int
     * is always 0. For example, mask 12 sends null extras and an empty str2 whatever was passed.
     */
    public static void startFeedbackActivityWithDefaults(ToastHelper toastHelper, Context context, String str, Bundle extras, String str2, boolean z, int mask) {
        if ((mask & 4) != 0) {
            extras = null;
        }
        if ((mask & 8) != 0) {
            str2 = "";
        }
        startFeedbackActivityWithExtras(context, str, extras, str2, "", "", 0, z);
    }

    /**
     * Bit 4 clear gives the done icon and set gives the attention icon; bit 8 set makes the toast
     * short, otherwise it is long. For example, flags 0 gives a long done toast and flags 12 a
     * short attention toast, both on the fixed background at 90% width.
     */
    public static void showSuccessOrAttentionToast(int flags, Context context, String str) {
        boolean longDuration = true;
        boolean success = (flags & 4) == 0;
        if ((flags & 8) != 0) {
            longDuration = false;
        }
        if (context == null) {
            return;
        }

        Integer valueOf = success ? Integer.valueOf(R.drawable.vec_ic_toast_done_white) : Integer.valueOf(R.drawable.ic_toast_attention);
        Integer valueOf2 = Integer.valueOf(R.drawable.shape_c16_313137);

        showToast(context, valueOf, str, 0.9f, valueOf2, longDuration ? 1 : 0);
    }

    public ToastHelper(int i) {
        this.kind = i;
    }

    /** The same start for callers that hold the feedback page's launcher. */
    public static void startFeedbackActivityWithDefaults(FeedbackLauncher launcher, Context context, String str, Bundle extras, String str2, boolean z, int mask) {
        // Delegates unchanged to FeedbackLauncher's static method of the same name.
        FeedbackLauncher.startFeedbackActivityWithDefaults(launcher, context, str, extras, str2, z, mask);
    }
}
