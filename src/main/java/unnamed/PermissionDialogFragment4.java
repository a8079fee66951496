/*
 * Shows a permission guide dialog that draws a mock permission prompt in a locale chosen from the
 * device language, or in English when that language is not in the supported list. setupContentView
 * wires touch and click handling on the root and the content. It reads the mock prompt's title,
 * description and allow/deny labels through a Resources built for that locale, mirrors the mock
 * layout for some languages, and hands further setup to a posted task. onResume hides the
 * navigation bar in immersive-sticky mode, and onDismiss clears those flags unless the host is
 * only being recreated for a configuration change. onStart rebuilds the shared static infoTitle,
 * and onDestroyView stops any running animation and hides the ripple view.
 */
package unnamed;

import android.animation.AnimatorSet;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import java.util.Locale;

import stepcounter.pedometer.stepstracker.MainActivity;
import stepcounter.pedometer.stepstracker.R;
import stepcounter.pedometer.stepstracker.widgets.PauseRippleView;

public class PermissionDialogFragment4 extends BatteryGuideDialogFragment {

    public AnimatorSet animatorSet = null;
    public TextView confirmButton2;
    public PauseRippleView pauseRippleView;

    /**
     * Stores infoTitle in the arguments bundle under a decoded key, so the framework restores it
     * along with the fragment. The fragment keeps no field copy of it.
     */
    public static PermissionDialogFragment4 newInstance(String infoTitle) {
        Bundle args = new Bundle();
        PermissionDialogFragment4 fragment = new PermissionDialogFragment4();
        args.putString(StringResolver.decode("", ""), infoTitle);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final void setupContentView(Context context, View contentView) {
        LocaleHelper.ensureLocale(context, MainActivity.localeTag);
        // One-element arrays let separate listener objects share mutable state. The same consumed
        // array goes to both the root's touch listener and its click listener, so a value the
        // touch listener writes there is seen by the click listener.
        final float[] mDownY = {0};
        final float mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        final boolean[] consumed = new boolean[]{false};
        contentView.findViewById(R.id.fl_dialog_root).setOnTouchListener(new TouchSlopListener(mDownY, consumed, mTouchSlop));
        contentView.findViewById(R.id.fl_dialog_root).setOnClickListener(new TapOutsideListener(this, consumed, 1));
        // Giving the content its own click listener makes it clickable, so taps inside it are
        // handled there and do not reach the root's tap-outside listener.
        contentView.findViewById(R.id.cstl_dialog_content).setOnClickListener(new ClickHandler2(5));
        View constraintLayout = contentView.findViewById(R.id.fl_dialog_root);
        TextView tvPermissionTip = contentView.findViewById(R.id.tv_permission_tip);
        TextView tvTitle = contentView.findViewById(R.id.tv_title);
        TextView tvContent = contentView.findViewById(R.id.tv_content);
        // The content text is a format string filled with the same string resource that is later
        // read as appName for the inner description.
        tvContent.setText(context.getString(2131886226, new Object[]{context.getString(2131887523)}));
        // Chooses the mock prompt's locale. The system locale is kept when its normalized language
        // equals the part before the decoded separator of any supported entry. The loop stops at
        // the first match, and Locale.ENGLISH is used when nothing matches.
        Locale locale = LocaleHelper.getSystemLocale();
        String systemLanguage = LocaleHelper.normalizeLanguage(locale.getLanguage());
        boolean isSupported = false;
        String[] strArr = LocaleHelper.supportedLanguages;
        int length = strArr.length;
        int i = 0;
        while (true) {
            if (i >= length) {
                break;
            }
            String support = strArr[i];
            if (support.split(StringResolver.decode("", ""))[0].equals(systemLanguage)) {
                isSupported = true;
                break;
            }
            i++;
        }
        if (!isSupported) {
            locale = Locale.ENGLISH;
        }
        // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the dimension pixel sizes are applied as they
        // are instead of being scaled again as sp.
        tvTitle.setTextSize(0, context.getResources().getDimensionPixelSize(R.dimen.cm_sp_20));
        tvContent.setTextSize(0, context.getResources().getDimensionPixelSize(R.dimen.cm_sp_14));
        tvPermissionTip.setTextSize(0, context.getResources().getDimensionPixelSize(R.dimen.cm_sp_12));
        // Layout direction 1 is right-to-left and 0 is left-to-right. The outer dialog follows the
        // app's RTL check, while the mock prompt below follows the chosen locale.
        if (LocaleHelper.isRtlLayout(context)) {
            constraintLayout.setLayoutDirection(1);
        } else {
            constraintLayout.setLayoutDirection(0);
        }
        // direction becomes 1 (right-to-left) only when the chosen locale's language equals one of
        // the four decoded values. It is then applied to the mock container, the temporary allow
        // label, the hand, the circle and both spacers.
        String currentLanguage = LocaleHelper.normalizeLanguage(locale.getLanguage());
        int direction = 0;
        if (StringResolver.decode("", "").equals(currentLanguage) || StringResolver.decode("", "").equals(currentLanguage) || StringResolver.decode("", "").equals(currentLanguage) || StringResolver.decode("", "").equals(currentLanguage)) {
            direction = 1;
        }
        TextView tvInnerTitle = contentView.findViewById(R.id.tv_inner_title);
        TextView tvDescription = contentView.findViewById(R.id.tv_inner_desc);
        TextView tvAllow = contentView.findViewById(R.id.tv_inner_allow);
        TextView tvDeny = contentView.findViewById(R.id.tv_inner_deny);
        FrameLayout ll = contentView.findViewById(R.id.fl_inner);
        ImageView ivHand = contentView.findViewById(R.id.iv_inner_hand);
        TextView tvAllowTemp = contentView.findViewById(R.id.tv_inner_allow_temp);
        ImageView ivCircle = contentView.findViewById(R.id.iv_inner_circle);
        Space spaceMiddle = contentView.findViewById(R.id.space_inner_middle);
        Space spaceHand2 = contentView.findViewById(R.id.space_handle);
        pauseRippleView = contentView.findViewById(R.id.v_paused_anim);
        confirmButton2 = contentView.findViewById(R.id.tv_confirm_button);
        ll.setLayoutDirection(direction);
        tvAllowTemp.setLayoutDirection(direction);
        ivHand.setLayoutDirection(direction);
        ivCircle.setLayoutDirection(direction);
        spaceMiddle.setLayoutDirection(direction);
        spaceHand2.setLayoutDirection(direction);
        boolean widgetsFeatureFlag = StepUtils.widgetsFeatureFlag;
        int titleRes;
        int descRes;
        int allowRes;
        int denyRes;
        // The inherited flag selects one of two sets of string resources for the mock prompt's
        // title, description, allow text and deny text.
        if (isHuawei) {
            titleRes = 2131887254;
            descRes = 2131887253;
            allowRes = 2131887252;
            denyRes = 2131887255;
        } else {
            titleRes = 2131887424;
            descRes = 2131887423;
            allowRes = 2131887422;
            denyRes = 2131887425;
        }
        String innerTitle;
        String innerDesc;
        String innerAllow;
        String innerDeny;
        try {
            // Read the inner texts in the chosen locale, then switch the configuration back
            Configuration configuration = context.getResources().getConfiguration();
            Configuration configuration2 = new Configuration();
            configuration2.locale = locale;
            DisplayMetrics displayMetrics = new DisplayMetrics();
            // With no host activity, or no asset manager, all four texts stay empty. Only an
            // exception reaches the fallback below.
            innerDesc = "";
            if (getHostActivity() == null) {
                innerTitle = "";
                innerAllow = "";
                innerDeny = "";
            } else {
                // If the window manager is missing, the metrics keep their default values.
                if (getHostActivity().getWindowManager() != null) {
                    getHostActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                }
                AssetManager assets = getHostActivity().getAssets();
                if (assets == null) {
                    innerTitle = "";
                    innerAllow = "";
                    innerDeny = "";
                } else {
                    // Reads the mock texts in the chosen locale from a Resources over the host's
                    // assets. In the description, the decoded placeholder is replaced by the
                    // string read as appName.
                    Resources config = new Resources(assets, displayMetrics, configuration2);
                    String appName = config.getString(2131887523);
                    innerTitle = config.getString(titleRes);
                    String infoTip = config.getString(descRes);
                    innerDesc = infoTip.replace(StringResolver.decode("", ""), appName);
                    innerAllow = config.getString(allowRes);
                    innerDeny = config.getString(denyRes);
                }
                configuration2.locale = LocaleHelper.getCurrentLocale(context);
                configuration2.setTo(configuration);
                new Resources(assets, displayMetrics, configuration2);
            }
        } catch (Exception e) {
            // Fall back to the fragment's own resources
            String appName = getString(2131886220);
            innerTitle = getString(titleRes);
            innerDesc = getString(descRes).replace(StringResolver.decode("", ""), appName);
            innerAllow = getString(allowRes);
            innerDeny = getString(denyRes);
        }
        tvInnerTitle.setText(innerTitle);
        tvDescription.setText(innerDesc);
        tvAllow.setText(innerAllow);
        // The temporary label gets the same allow text, so that its paint can measure the text
        // below.
        tvAllowTemp.setText(innerAllow);
        tvDeny.setText(innerDeny);
        // When the allow text's measured width plus cm_dp_12 exceeds cm_dp_56, the hand image is
        // moved down by setting its top margin to cm_sp_13. For example, with 12dp = 36px and 56dp
        // = 168px, a 140px label gives 176 > 168 and moves the hand, while a 120px label gives 156
        // and leaves it in place.
        if (tvAllowTemp.getPaint().measureText(innerAllow) + ((float) getResources().getDimensionPixelSize(R.dimen.cm_dp_12)) > ((float) getResources().getDimensionPixelSize(R.dimen.cm_dp_56))) {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) ivHand.getLayoutParams();
            marginLayoutParams.topMargin = getResources().getDimensionPixelSize(R.dimen.cm_sp_13);
            ivHand.setLayoutParams(marginLayoutParams);
        }
        // View.post queues the task on the UI thread (held until the view is attached), so it runs
        // after this setup has returned.
        confirmButton2.post(new TaskRunnable(this, 23));
        // Allow and deny share one listener class, told apart by the 0 or 1 argument.
        tvAllow.setOnClickListener(new ChoiceClickListener(this, 0));
        tvDeny.setOnClickListener(new ChoiceClickListener(this, 1));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Cancels the animator if one was set and drops the reference, so the cancelled set is not
        // reused. Visibility 8 is View.GONE, which hides the ripple.
        AnimatorSet animatorSet = this.animatorSet;
        if (animatorSet != null) {
            animatorSet.cancel();
            this.animatorSet = null;
        }
        PauseRippleView pauseRippleView2 = this.pauseRippleView;
        if (pauseRippleView2 != null) {
            pauseRippleView2.setVisibility(8);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            Window window = getDialog().getWindow();
            // Flag 8 is FLAG_NOT_FOCUSABLE. The window stays unfocusable while the hide-navigation
            // and immersive-sticky bits are OR-ed onto the current visibility, and is made
            // focusable again afterwards, so the flags are already set when the dialog takes
            // focus.
            window.setFlags(8, 8);
            int uiOptions = window.getDecorView().getSystemUiVisibility() | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
            int uiOptions2 = uiOptions | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            window.getDecorView().setSystemUiVisibility(uiOptions2);
            window.clearFlags(8);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // infoTitle is static on the base class, so every instance shares it. It is reset on each
        // start, and gets a different first part only while the persisted boolean is still false;
        // that boolean is then stored as true. The same decoded suffix is always appended.
        BatteryGuideDialogFragment.infoTitle = StringResolver.decode("", "");
        if (!StepUtils.getBoolean(getContext(), StringResolver.decode("", ""), false)) {
            BatteryGuideDialogFragment.infoTitle = StringResolver.decode("", "");
            StepUtils.putBoolean(getContext(), StringResolver.decode("", ""), true);
        }
        BatteryGuideDialogFragment.infoTitle += StringResolver.decode("", "");
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        // The system UI flags are reset to 0 only when the host is missing or is not being
        // recreated for a configuration change; during a configuration change the immersive flags
        // stay in place. super.onDismiss runs in both branches.
        if (getHostActivity() == null || !getHostActivity().isChangingConfigurations()) {
            Dialog dialog2 = getDialog();
            if (!(dialog2 == null || dialog2.getWindow() == null)) {
                getDialog().getWindow().getDecorView().setSystemUiVisibility(0);
            }
            super.onDismiss(dialog);
            return;
        }
        super.onDismiss(dialog);
    }
}
