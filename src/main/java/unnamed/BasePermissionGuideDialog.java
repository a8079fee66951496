/*
 * Runs a bottom-sheet guide that walks the user through two device permission rows (protect app
 * and auto-start) plus a battery-optimization item, and logs analytics for each stage. onCreate
 * reads the source key and page type from the arguments, and onCreateView inflates the layout,
 * binds the step views into viewBinder, builds the logSummary and deviceInfo strings, and lets a
 * subclass fill its content through inflateContent. onViewCreated then loads the shared
 * DebugSettingsModel from PreferenceManager and observes it. Each resume re-checks the current
 * item through refreshPermissionState, either at once or through delayedTask. Button and row
 * clicks all pass through onItemClick, and onDismiss reports the outcome. The static fields
 * shareTitle, deviceInfo and logSource are shared by every instance, and each onCreateView
 * overwrites deviceInfo and logSource.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.os.Vibrator;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TableRow;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Locale;

import stepcounter.pedometer.stepstracker.R;
import stepcounter.pedometer.stepstracker.utils.PermissionDialogHelper;
import stepcounter.pedometer.stepstracker.utils.event.RetentionEvents;

/**
 * Subclasses only supply inflateContent; every lifecycle hook they could override here is final
 * except onCreateDialog and onStart.
 */
public abstract class BasePermissionGuideDialog extends BaseFragment2 implements ActionHandler {

    /**
     * Bundle key for wasGranted. onSaveInstanceState writes it only once hasSavedState is true,
     * and onCreate restores from it only when the key is present.
     */
    public static final String KEY_SAVED_FLAG = StringResolver.decode("", "");

    /**
     * Argument key for sourceKey; when the arguments lack it, onCreate falls back to a decoded
     * default.
     */
    public static final String KEY_SOURCE_ARG = StringResolver.decode("", "");
    /**
     * Argument key for the AbTestState parcel; a missing or null value leaves pageType at DEFAULT.
     */
    public static final String KEY_PARCELABLE_STATE = StringResolver.decode("", "");
    /**
     * Passed as the second argument of the close event sent from onStop.
     */
    public static String shareTitle = "";
    /**
     * Stays null until the first onCreateView builds it from a flow prefix, brand, model and OS
     * release; it is the suffix of the grant events in refreshPermissionState and onDismiss.
     */
    public static String deviceInfo = null;
    /** Which guide (first or second flow) the events of this run come from. */
    public static String logSource = "";
    /**
     * Holds the step views and animation state; onCreateView fills it, and onDestroyView cancels
     * its animations, nulls every reference and sets currentStep to -1.
     */
    public final FragmentStrategy viewBinder = new FragmentStrategy(this);

    /**
     * Set when a row click reaches onItemClick, including one triggered by the confirm button.
     * Once set, confirm stops redirecting to that row, and onStop reports it.
     */
    public boolean row1Clicked = false;
    public boolean row2Clicked = false;
    /**
     * Set by the confirm branch just before performClick on a row. A row pass through onItemClick
     * made while it is set clears it and returns early, so the row does not take selectedSource
     * from the confirm press.
     */
    public boolean suppressClick = false;
    /**
     * Only the first onItemClick call that reaches the end stores selectedSource; later clicks
     * leave it as it is.
     */
    public boolean firstClick = true;

    /**
     * Looked up in onCreateView; onItemClick and onStop dereference these rows without null
     * checks.
     */
    public TableRow rowProtectApp;
    public ImageView protectAppCheck;
    public TextView protectAppText;
    public TableRow rowAutoStart;
    public ImageView autoStartCheck;
    public TextView autoStartText;
    public LottieAnimationView iconAnimation;
    /**
     * Null until onViewCreated loads it, so refreshPermissionState returns early before then.
     */
    public DebugSettingsModel permissionState;
    /**
     * Created in onCreateView; onResume uses it without a null check, relying on the fragment
     * calling onCreateView before onResume.
     */
    public Handler handler;
    /**
     * Set together with permissionState in onViewCreated; refreshPermissionState saves through it.
     */
    public PreferenceManager permissionHolder;
    public TextView confirmButton = null;
    /**
     * Hidden until an item that needs an explanation reaches onRowStateChanged.
     */
    public TextView whyExplainText;
    /**
     * Source label of the first click, appended to the summary that onStop sends.
     */
    public String selectedSource = "";

    /**
     * Posted 600 ms after a resume that follows onStart, and removed again in onPause and at the
     * start of each onResume.
     */
    public final DelayedFragmentAction delayedTask = new DelayedFragmentAction(this, 0);

    /**
     * Registered on the view's tree observer in onViewCreated and removed from rootView's observer
     * in onDestroyView.
     */
    public final FocusChangeListener focusListener = new FocusChangeListener(this, 0);

    /**
     * Created with sourceKey in onCreateView. Its contentText goes into logSummary,
     * showFeedbackDialog deactivates it, and dismiss asks it whether to vibrate instead of
     * closing.
     */
    public ConfirmPresenter flowController;
    /**
     * Set in onStart and read then cleared in onResume. A resume after a start waits for
     * delayedTask, while a pause/resume pair without a stop refreshes at once.
     */
    public boolean resumedFromDialog = false;

    /**
     * Snapshot of whether every item was granted when the view was first created. hasSavedState
     * marks it as captured, so onViewCreated does not overwrite a value restored in onCreate.
     */
    public boolean wasGranted = false;
    public boolean hasSavedState = false;



    public boolean animating = false;

    public final long shortDelayMs = 100;
    public final long animDurationMs = 933;

    /**
     * Replaced by the KEY_SOURCE_ARG argument in onCreate whenever arguments exist.
     */
    public String sourceKey = StringResolver.decode("", "");
    /**
     * Built in onCreateView from a flow-specific item key followed by flowController.contentText.
     * It is the suffix of the open, close and all-granted events.
     */
    public String logSummary = "";

    /**
     * Each flag enables an extra grant event in refreshPermissionState; either one enables the
     * device event when all items are granted on dismiss.
     */
    public boolean showFlowA = false;
    public boolean showFlowB = false;
    public AbTestState pageType = AbTestState.DEFAULT;
    /**
     * Set in onViewCreated. logAnalytics with isPause reports whole seconds since then, so 45,300
     * ms elapsed is sent as 45.
     */
    public long startTime = 0;
    public boolean started = false;

    /**
     * Chooses between two event variants when the dialog is dismissed with some item still not
     * granted.
     */
    public boolean isAlternate = false;
    /**
     * Each flag adds an event to onDismiss whose suffix joins sourceKey with the upper-cased
     * device brand.
     */
    public boolean reportFlagA = false;
    public boolean reportFlagB = false;
    public boolean sentOnce = false;
    public boolean cancelled = false;

    @Override
    public final int getTheme() {
        return R.style.BaseBottomSheetDialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        CommonUtils4.logEventWithSuffix(
                getHostActivity(),
                StringResolver.decode("", ""),
                StringResolver.decode("", ""),
                sourceKey
        );

        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Touches outside the sheet never cancel it; onCreateView applies this again after making
        // the dialog cancelable, so only back or the buttons close it.
        dialog.setCanceledOnTouchOutside(false);
        DialogUtils.attachHandler(dialog, this, this);
        Window window = dialog.getWindow();
        // The window can be null, and getAppContext can return null while the fragment is
        // detached.
        if (window != null && getAppContext() != null) {
            window.setNavigationBarColor(getAppContext().getColor(R.color.colorPrimaryDark));
        }

        return dialog;
    }

    /**
     * Re-checks only the item under test and only while the dialog window has focus. When
     * permissionState.currentItem is unset, it falls back to a lookup by key, which it accepts
     * only for a battery-optimization item. Granting marks the item, pushes FLAG_REFRESH to the
     * model, logs flow events and finally persists the model.
     */
    public final void refreshPermissionState() {
        Context ctx = getAppContext();
        // Returning while the window lacks focus keeps the check from running while another screen
        // is in front of the dialog.
        if (ctx == null || permissionState == null || !isAddedSafe() || rootView == null || !rootView.hasWindowFocus()) {
            return;
        }

        DebugSettingsItem currentItem = permissionState.currentItem;

        if (currentItem == null) {
            String currentKey = StringResolver.decode("", "");
            currentItem = permissionState.findItem(currentKey);
            // The fallback item is dropped unless it is a battery-optimization item, so the else
            // branch below only ever sees an item the model chose as current.
            if (currentItem != null && !currentItem.batteryOptimization) {
                currentItem = null;
            }
        }

        // Items already granted return here, so a granted flag seen later in this method was set
        // by this call.
        if (currentItem == null || currentItem.granted) {
            return;
        }

        boolean shouldSave = false;

        // For battery optimization, PowerManager reports whether this package is exempt; a null
        // PowerManager is treated as not exempt.
        if (currentItem.batteryOptimization) {
            String pkg = ctx.getPackageName();
            PowerManager pm = (PowerManager) ctx.getSystemService(Context.POWER_SERVICE);

            if (pm != null && pm.isIgnoringBatteryOptimizations(pkg)) {
                currentItem.granted = true;
                // Once the exemption is granted, every scheduled job is rescheduled.
                ScheduleUtils.rescheduleAll(ctx);
            } else if (permissionState.currentItem != null) {
                currentItem.needsExplanation = true;
                showFeedbackDialog();
            }
            // The model is saved whichever way the battery check went, even when neither inner
            // branch changed anything.
            shouldSave = true;

        } else {
            // Both values come from the helper's settings and may be null. The item counts as
            // granted when protect is null or false, or when an auto-start value is present. For
            // example, protect true and auto-start null leaves the item unchanged and skips the
            // save.
            Boolean protectGranted = (Boolean) PermissionDialogHelper.getInstance(ctx).settings.protectState.getValue();
            Integer remainingAutoStart = (Integer) PermissionDialogHelper.getInstance(ctx).settings.autoStartState.getValue();
            boolean statusChanged = (protectGranted == null || !protectGranted || remainingAutoStart != null);

            if (statusChanged) {
                currentItem.granted = true;
                shouldSave = true;
            }
        }

        if (shouldSave) {
            // The refresh is pushed to the model before any event is logged; the save itself comes
            // last.
            permissionState.update(null, DebugSettingsModel.FLAG_REFRESH);
        }

        // Only one flow event is sent per call: flow A is checked first, so flow B fires only when
        // flow A's check fails. Each also requires the item type to match its own key.
        if (showFlowA && currentItem.granted && StringResolver.decode("", "").equals(currentItem.type)) {
            CommonUtils4.logEventWithSuffix(
                    ctx,
                    StringResolver.decode("", ""),
                    StringResolver.decode("", ""),
                    deviceInfo
            );
            String event = StringResolver.decode("", "");
            Errors.INSTANCE.sendStepEvent(getAppContext(), event);
        } else if (showFlowB && currentItem.granted && StringResolver.decode("", "").equals(currentItem.type)) {
            CommonUtils4.logEventWithSuffix(
                    ctx,
                    StringResolver.decode("", ""),
                    StringResolver.decode("", ""),
                    deviceInfo
            );
            String event = StringResolver.decode("", "");
            Errors.INSTANCE.sendStepEvent(getAppContext(), event);
        }

        if (shouldSave) {
            // Persists the model after the events, using the holder obtained in onViewCreated.
            permissionHolder.save(permissionState);
        }
    }

    /**
     * Called with an item and its row. An item that is not yet granted, or any item while the
     * model has a current item, only reveals the explanation text when needed. A granted item with
     * no current item is treated as a click on its row.
     */
    public final void onRowStateChanged(DebugSettingsItem item, TableRow row) {
        if (item == null) return;

        // Dereferences permissionState and whyExplainText, so callers must run after onCreateView
        // and onViewCreated.
        if (!item.granted || permissionState.currentItem != null) {
            if (item.needsExplanation) {
                int currentVisibility = whyExplainText.getVisibility();
                if (currentVisibility != View.VISIBLE) {
                    whyExplainText.setVisibility(View.VISIBLE);
                }
            }
            return;
        }

        onItemClick(row);
    }

    @Override
    public final boolean isEnabled() {
        return true;
    }


    /**
     * Row clicks record which row was visited. Confirm first redirects to the first visible row
     * that has not been visited and is not granted, checking protect before auto-start and taking
     * at most one row per press. Only without a redirect, and only when the model is completed,
     * does confirm dismiss. Cancel only records its source here, and its listener then dismisses.
     */
    public final void onItemClick(View v) {

        int id = v.getId();
        String clickedSource = "";

        if (id ==  R.id.tr_row_1) {
            row1Clicked = true;
            clickedSource = StringResolver.decode("", "");
            if (suppressClick) {
                suppressClick = false;
                return;
            }
        } else if (id ==  R.id.tr_row_2) {
            row2Clicked = true;
            clickedSource = StringResolver.decode("", "");
            if (suppressClick) {
                suppressClick = false;
                return;
            }
        } else if (id ==  R.id.tv_confirm_button) {
            boolean redirected = false;
            // For example, with both rows visible, unvisited and ungranted, and rows routing their
            // clicks here, the first press clicks row 1, the second clicks row 2, and the third
            // dismisses if the model is complete.
            if (rowProtectApp.getVisibility() == View.VISIBLE && !row1Clicked) {
                String protectKey = StringResolver.decode("", "");
                DebugSettingsItem protectItem = permissionState != null ? permissionState.findItem(protectKey) : null;
                // A missing item counts as not granted, so the row is still offered.
                if (protectItem == null || !protectItem.granted) {
                    suppressClick = true;
                    rowProtectApp.performClick();
                    redirected = true;
                }
            }
            if (!redirected && rowAutoStart.getVisibility() == View.VISIBLE && !row2Clicked) {
                String autoStartKey = StringResolver.decode("", "");
                DebugSettingsItem autoStartItem = permissionState != null ? permissionState.findItem(autoStartKey) : null;
                if (autoStartItem == null || !autoStartItem.granted) {
                    suppressClick = true;
                    rowAutoStart.performClick();
                    redirected = true;
                }
            }
            // This dereferences permissionState without a guard, so confirm relies on
            // onViewCreated having loaded it.
            if (!redirected) {
                boolean isFull = permissionState.completed;
                if (isFull) {
                    cleanupAndDismiss();
                    // Clears the shared PreferenceManager singleton after the dialog is dismissed
                    // on completion.
                    PreferenceManager.instance = null;
                }
            }
            // Confirm stores its own source even after a redirect. The row pass returned early
            // because of suppressClick, so it never reached the firstClick capture.
            clickedSource = StringResolver.decode("", "");
        } else if (id ==  R.id.tv_cancel_button) {
            clickedSource = StringResolver.decode("", "");
        }

        if (firstClick) {
            selectedSource = clickedSource;
            firstClick = false;
        }
    }

    /**
     * Flushes analytics, resets the flags and deactivates the controller before opening
     * PermissionConfirmDialog. Its arguments are the all-granted state, sourceKey and false.
     * Without a host activity, only the first three steps happen.
     */
    public final void showFeedbackDialog() {
        Analytics.flush();
        AppUtils4.resetFlags();
        if (flowController != null) {
            flowController.setActive(false);
        }
        HostActivity activity = getHostActivity();
        if (activity != null) {
            DebugSettingsModel currentPermissionState = permissionState;
            boolean isGranted = currentPermissionState != null && currentPermissionState.isAllGranted();
            String source = sourceKey;

            PermissionConfirmDialog confirmDialog = new PermissionConfirmDialog();
            Bundle bundle = new Bundle();
            bundle.putBoolean(StringResolver.decode("", ""), isGranted);
            bundle.putString(StringResolver.decode("", ""), source);
            bundle.putBoolean(StringResolver.decode("", ""), false);
            confirmDialog.setArguments(bundle);
            FragmentManager fm = activity.getSupportFragmentManager();
            // Shown through showSafely on the host activity's support fragment manager.
            confirmDialog.showSafely(fm);
        }

    }

    /**
     * Sends a timed event only for a first-flow dialog whose sourceKey matches one key, or for any
     * second-flow dialog; other cases send nothing. With isPause it sends whole seconds since
     * startTime, otherwise -1.
     */
    public final void logAnalytics(String s, boolean isPause) {
        Context context = getAppContext();
        if (context == null) {
            return;
        }

        String finalSource;
        if (this instanceof FirstFlowDialog && TextUtils.equals(sourceKey, StringResolver.decode("", ""))) {
            finalSource = StringResolver.decode("", "");
        } else if (this instanceof SecondFlowDialog) {
            finalSource = StringResolver.decode("", "");
        } else {
            finalSource = "";
        }

        if (!TextUtils.isEmpty(finalSource)) {
            if (isPause) {
                Errors.INSTANCE.sendTimedEvent(
                        context,
                        s,
                        finalSource,
                        (System.currentTimeMillis() - startTime) / 1000L
                );
            } else {
                Errors.INSTANCE.sendTimedEvent(
                        context,
                        s,
                        finalSource,
                        -1
                );
            }
        }
    }
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null && savedInstanceState.containsKey(KEY_SAVED_FLAG)) {
            wasGranted = savedInstanceState.getBoolean(KEY_SAVED_FLAG);
            hasSavedState = true;
        }
        Bundle extras = getArguments();

        if (extras != null) {
            // The page type arrives as a Parcelable AbTestState; when it is absent, pageType stays
            // DEFAULT.
            AbTestState parcelableExtra =
                    extras.getParcelable(KEY_PARCELABLE_STATE);
            if (parcelableExtra != null) {
                pageType = parcelableExtra;
            }
            String safeDefault = StringResolver.decode("", "");
            sourceKey = extras.getString(KEY_SOURCE_ARG, safeDefault);
        }

    }


    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle state) {
        Context context = inflater.getContext();

        handler = new Handler();
        flowController = new ConfirmPresenter(this, sourceKey);
        // Started before contentText is read two lines below.
        flowController.start();

        StringBuilder descBuilder = new StringBuilder();
        String itemKey;
        // The item key at the head of logSummary depends on whether sourceKey matches the
        // first-flow source.
        boolean isFirstFlowSource = StringResolver.decode("", "").equals(sourceKey);
        if (isFirstFlowSource) {
            itemKey = StringResolver.decode("", "");
        } else {
            itemKey = StringResolver.decode("", "");
        }
        StringBuilderUtils.appendAll(descBuilder, itemKey, "", "");
        descBuilder.append(flowController.contentText);
        logSummary = descBuilder.toString();
        StringBuilder deviceBuilder = new StringBuilder();
        String logPrefix = StringResolver.decode("", "");
        boolean isSecondFlowSource = StringResolver.decode("", "").equals(sourceKey);
        if (isSecondFlowSource) {
            logPrefix = StringResolver.decode("", "");
        }
        StringBuilderUtils.appendAll(deviceBuilder, logPrefix, "", "");
        StringBuilderUtils.appendAll(deviceBuilder, Build.BRAND, "", "");
        StringBuilderUtils.appendAll(deviceBuilder, Build.MODEL, "", "");
        deviceBuilder.append(Build.VERSION.RELEASE);
        deviceInfo = deviceBuilder.toString();
        // The same string is copied into PermissionDialogHelper's cache for use beyond this
        // dialog.
        PermissionDialogHelper.cachedDeviceInfo = deviceInfo;

        boolean isFirstFlow = this instanceof FirstFlowDialog;
        String flowLabel = "";
        if (isFirstFlow && TextUtils.equals(sourceKey, StringResolver.decode("", ""))) {
            flowLabel = StringResolver.decode("", "");
        } else if (this instanceof SecondFlowDialog) {
            flowLabel = StringResolver.decode("", "");
        }

        logSource = flowLabel;


        // Inflated with no parent, so the root's XML layout params are not applied at this point.
        View dialogView = inflater.inflate(R.layout.dialog_pg_new_ui, null);

        ViewGroup container = dialogView.findViewById(R.id.permission_items_container);

        if (container != null) {
            // The rows tr_row_1 and tr_row_2 come from this inner layout, so the lookups below
            // need the container to exist.
            inflater.inflate(R.layout.dialog_permission_items_new_ui, container, true);
        }


        confirmButton = dialogView.findViewById(R.id.tv_confirm_button);
        confirmButton.setOnClickListener(this::onItemClick);
        // Cancel records its source through onItemClick before dismiss() runs.
        dialogView.findViewById(R.id.tv_cancel_button).setOnClickListener(v -> {
            onItemClick(v);
            dismiss();
        });

        rowProtectApp = dialogView.findViewById(R.id.tr_row_1);
        protectAppCheck = rowProtectApp.findViewById(R.id.iv_protect_app_check);
        protectAppText = rowProtectApp.findViewById(R.id.tv_protect_app);
        rowAutoStart = dialogView.findViewById(R.id.tr_row_2);
        autoStartCheck = rowAutoStart.findViewById(R.id.iv_auto_start_check);
        autoStartText = rowAutoStart.findViewById(R.id.tv_auto_start);

        iconAnimation = dialogView.findViewById(R.id.iv_icon);

        // A first-flow dialog gets one Lottie asset and every other dialog gets the other.
        if(isFirstFlow) {
            iconAnimation.setAnimation(R.raw.pg_all_done);
        } else {
            iconAnimation.setAnimation(R.raw.pg_fix_issue);

        }
        FragmentStrategy u = viewBinder;
        // StepAnimator is built over the whole dialog view; onDestroyView reads its primary,
        // secondary, tertiary and quaternary fields.
        u.animationHolder = new StepAnimator(dialogView);
        ImageView stepDot1 = dialogView.findViewById(R.id.iv_step_dot_1);
        u.dot1 = new StepDot(rowProtectApp, stepDot1, protectAppText, protectAppCheck);
        ImageView stepDot2 = dialogView.findViewById(R.id.iv_step_dot_2);
        u.dot2 = new StepDot(rowAutoStart, stepDot2, autoStartText, autoStartCheck);
        u.lineBg = dialogView.findViewById(R.id.v_step_line_bg);
        u.line = dialogView.findViewById(R.id.v_step_line);
        u.titleContainer = dialogView.findViewById(R.id.fl_title_container);
        u.title = dialogView.findViewById(R.id.tv_title);
        u.titleStep1 = dialogView.findViewById(R.id.tv_title_step_1);
        u.titleAllSet = dialogView.findViewById(R.id.tv_title_all_set);
        u.itemsContainer = dialogView.findViewById(R.id.permission_items_container);

        // Stretch the connecting lines over the padding of the step dots
        if (u.dot1 != null && u.dot1.dot != null) {
            // For example, a dot1 bottom padding of 8 and a dot2 top padding of 6 give each line
            // topMargin -8 and bottomMargin -6.
            int paddingBottom = u.dot1.dot.getPaddingBottom();
            if (u.dot2 != null && u.dot2.dot != null) {
                int paddingTop = u.dot2.dot.getPaddingTop();
                for (View stepLine : ArrayUtils.toList(u.line, u.lineBg)) {
                    ViewGroup.LayoutParams layoutParams = stepLine.getLayoutParams();
                    // Lines without margin layout params keep their layout unchanged.
                    if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) layoutParams;
                        params.topMargin = -paddingBottom;
                        params.bottomMargin = -paddingTop;
                        stepLine.setLayoutParams(params);
                    }
                }
            }
        }

        whyExplainText = dialogView.findViewById(R.id.tv_expalan_why);
        // The decoded pattern takes one argument, the localized smart-optimization mode name.
        String explanationText = String.format(StringResolver.decode("", ""), context.getString(R.string.smart_optimization_mode));
        SpannableString spannableExplanation = ExploreUtils.withIcon(
                context,
                explanationText,
                R.drawable.vec_ic_doubt2_new,
                0,
                0,
                0
        );

        whyExplainText.setText(spannableExplanation);
        // Tapping the explanation opens the same feedback dialog that a failed battery check
        // opens.
        whyExplainText.setOnClickListener(v -> showFeedbackDialog());

        if (getDialog() != null) {
            View bottomSpace = dialogView.findViewById(R.id.space_dialog_bottom);
            ProfileUtils.Companion.applySystemBarStyle(
                    getDialog().getWindow(),
                    bottomSpace,
                    false,
                    24
            );
        }

        // The subclass hook runs after every base view is bound, so it can use the rows and
        // viewBinder.
        inflateContent(context, dialogView);

        this.viewCreated = true;
        if (this.getDialog() != null) {
            this.getDialog().setCancelable(true);
        }

        // Reached when the fragment is shown without a dialog; the view is never returned in that
        // case.
        if (getDialog() == null) {
            throw new IllegalStateException("DialogFragment " + this + " does not have a Dialog.");
        }

        // Set again after setCancelable so tapping outside still does not cancel the sheet.
        getDialog().setCanceledOnTouchOutside(false);
        CommonUtils4.logEventWithSuffix(
                context,
                StringResolver.decode("", ""),
                StringResolver.decode("", ""),
                logSummary
        );
        // Opening sends the timed event with -1 rather than an elapsed time.
        logAnalytics(StringResolver.decode("", ""), false);

        return dialogView;
    }

    public abstract void inflateContent(Context context, View dialogView);

    @Override
    public final void onDestroyView() {
        // ViewTreeObserver throws IllegalStateException on a dead observer, hence the isAlive
        // check.
        if (rootView != null && rootView.getViewTreeObserver().isAlive()) {
            rootView.getViewTreeObserver().removeOnWindowFocusChangeListener(focusListener);
        }

        FragmentStrategy u = viewBinder;

        if (u.animationHolder != null) {
            LinkedHashMap c = (LinkedHashMap) u.animationHolder.secondary;
            ArrayList d = (ArrayList) u.animationHolder.tertiary;
            View b = (View) u.animationHolder.primary;

            // Pending runnables are removed from the primary view before the list is cleared, so
            // none of them fires after the view is gone.
            for (Object r : d) {
                b.removeCallbacks((Runnable) r);
            }
            d.clear();

            for (Animator animator : (Collection<Animator>) c.values()) {
                animator.cancel();
            }
            c.clear();

            // The quaternary value animator is cancelled and then dropped so it is not reused.
            ValueAnimator e = (ValueAnimator) u.animationHolder.quaternary;
            if (e != null) {
                e.cancel();
            }
            u.animationHolder.quaternary = null;
        }

        // No null checks here, so the layout must provide every one of these views and both dots.
        for (View v : ArrayUtils.toList(u.line, u.lineBg, u.title, u.titleStep1, u.titleAllSet, u.titleContainer)) {
            v.animate().cancel();
        }

        for (StepDot dot : ArrayUtils.toList(u.dot1, u.dot2)) {
            dot.row.setOnTouchListener(null);
            dot.row.animate().cancel();
            Drawable drawable = dot.dot.getDrawable();
            if (drawable instanceof Animatable) {
                ((Animatable) drawable).stop();
            }
        }

        u.animationHolder = null;
        u.dot1 = null;
        u.dot2 = null;
        u.lineBg = null;
        u.line = null;
        u.itemsContainer = null;
        u.titleContainer = null;
        u.title = null;
        u.titleStep1 = null;
        u.titleAllSet = null;

        // -1 marks that no step is shown.
        u.currentStep = -1;

        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (iconAnimation != null) {
            iconAnimation.cancelAnimation();
            iconAnimation.clearAnimation();
        }
        animating = false;
        started = false;

        super.onDestroyView();
    }

    @Override
    public final void cleanupAndDismiss() {

        try {
            super.cleanupAndDismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
        Analytics.flush();
        AppUtils4.resetFlags();
    }

    @Override
    public final void onPause() {
        // Removes the pending delayed refresh, then switches the window to an exit-only animation
        // style for its later transitions.
        super.onPause();
        if (handler != null) {
            handler.removeCallbacks(delayedTask);
        }
        Dialog d = getDialog();
        Window window = (d != null) ? d.getWindow() : null;

        if (window != null) {
            window.setWindowAnimations(R.style.bottomExitOnlyWindowAnimation);
        }
    }

    @Override
    public final void onResume() {

        super.onResume();

        handler.removeCallbacks(delayedTask);

        // For example, returning from another activity runs onStart then onResume, so the task is
        // posted 600 ms later; a pause/resume pair without a stop calls refreshPermissionState at
        // once.
        if (resumedFromDialog) {
            handler.postDelayed(delayedTask, 600);
        } else {
            refreshPermissionState();
        }

        resumedFromDialog = false;
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (hasSavedState) {
            outState.putBoolean(KEY_SAVED_FLAG, wasGranted);
        }
    }



    @Override
    public void onStart() {

        super.onStart();
        // Read by the next onResume to choose the delayed refresh.
        resumedFromDialog=true;

        Window dialogWindow = (getDialog() != null) ? getDialog().getWindow() : null;
        if (dialogWindow != null && getAppContext() != null) {
            dialogWindow.setBackgroundDrawable(getAppContext().getDrawable(R.color.no_color));
        }

        Dialog dialog = this.getDialog();
        if (dialog != null) {
            FrameLayout bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);
            if (bottomSheet != null) {
                BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
                behavior.setSkipCollapsed(true);
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        StringBuilder finalSummary = new StringBuilder(StringResolver.decode("", ""));
        if(selectedSource.length() > 0) {
            finalSummary.append(StringResolver.decode("", "")).append(selectedSource);
        }
        if (rowProtectApp.getVisibility() == View.VISIBLE && row1Clicked) {
            finalSummary.append(StringResolver.decode("", ""));
        }
        if (rowAutoStart.getVisibility() == View.VISIBLE && row2Clicked) {
            finalSummary.append(StringResolver.decode("", ""));
        }
        CloseableUtils.logAnalyticsEvent(
                getAppContext(),
                StringResolver.decode("", ""),
                shareTitle,
                finalSummary.toString(),
                null);

    }

    @Override
    public final void dismiss() {
        CommonUtils4.logEventWithSuffix(
                getAppContext(),
                StringResolver.decode("", ""),
                StringResolver.decode("", ""),
                logSummary
        );
        boolean isAllGranted = permissionState != null && permissionState.isAllGranted();
        if (flowController != null && flowController.shouldVibrate(isAllGranted)) {
                Context context = getAppContext();
                if (context != null) {
                    try {
                        Vibrator vibrator = context.getSystemService(Vibrator.class);
                        // From API 26 a 100 ms effect comes from NotificationHelper; older
                        // releases use the duration overload.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            if (vibrator != null) {
                                vibrator.vibrate(NotificationHelper.vibrateForDuration(100));
                            }
                        } else {
                            if (vibrator != null) {
                                vibrator.vibrate(100);
                            }
                        }
                    } catch (Exception e) {
                        // A vibration failure is only printed, and the dialog stays open.
                        e.printStackTrace();
                    }

                }
        } else {
            cleanupAndDismiss();
        }
    }


    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {

        view.getViewTreeObserver().addOnWindowFocusChangeListener(focusListener);

        startTime = System.currentTimeMillis();
        permissionHolder = PreferenceManager.getInstance();
        permissionState = permissionHolder.getValue();

        if (permissionState == null || permissionState.items.size() == 0) {
            cleanupAndDismiss();
            return;
        }
        // Takes the all-granted snapshot only when none was restored in onCreate.
        if (!hasSavedState) {
            wasGranted = permissionState.isAllGranted();
            hasSavedState = true;
        }

        // The observer is tied to the view lifecycle, so model updates stop when the view is
        // destroyed.
        permissionHolder.observe(getViewLifecycle(), new ResultCallback8(this, 2));


    }




    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

        if (getHostActivity() != null && getHostActivity().isChangingConfigurations()) {
            return;
        }

        Analytics.flush();
        AppUtils4.resetFlags();
        Context context = getAppContext();
        String source = this.sourceKey;

        boolean protectToastAnalytics = this.reportFlagA;
        boolean autoStartToastAnalytics = this.reportFlagB;

        RetentionEvents e = RetentionEvents.INSTANCE;
        if (context != null) {

            String baseName = source;

            // Locale.ROOT keeps the upper-cased brand the same whatever the device language is.
            String brandSuffix = Build.BRAND.toUpperCase(Locale.ROOT);

            // joinNonEmpty combines sourceKey with the brand for both per-row events below.
            String fullName = CommonUtils4.joinNonEmpty(new String[]{baseName, brandSuffix});

            if (protectToastAnalytics) {
                String eventName = StringResolver.decode("", "");
                CommonUtils4.logEventWithSuffix(
                        context,
                        eventName,
                        StringResolver.decode("", ""),
                        fullName
                );
            }

            if (autoStartToastAnalytics) {
                String eventName = StringResolver.decode("", "");
                CommonUtils4.logEventWithSuffix(
                        context,
                        eventName,
                        StringResolver.decode("", ""),
                        fullName
                );
            }
        }

        // When every item is granted, up to four events are sent; the device event is sent only
        // when flow A or B is active.
        if (permissionState != null && permissionState.isAllGranted()) {
            if (getHostActivity() != null) {
                CommonUtils4.logEventWithSuffix(
                        getHostActivity(),
                        StringResolver.decode("", ""),
                        StringResolver.decode("", ""),
                        sourceKey
                );
            }
            Errors.INSTANCE.sendStepEvent(getAppContext(), StringResolver.decode("", ""));
            CommonUtils4.logEventWithSuffix(
                    getHostActivity(),
                    StringResolver.decode("", ""),
                    StringResolver.decode("", ""),
                    logSummary
            );
            if (this.showFlowA || this.showFlowB) {
                CommonUtils4.logEventWithSuffix(
                        getHostActivity(),
                        StringResolver.decode("", ""),
                        StringResolver.decode("", ""),
                        deviceInfo
                );
            }
        } else {
            // When some item is still missing, isAlternate picks the variant of both logged events
            // and of the step event.
            if (getHostActivity() != null) {
                CommonUtils4.logEventWithSuffix(
                        getHostActivity(),
                        StringResolver.decode("", ""),
                        this.isAlternate
                                ? StringResolver.decode("", "")
                                : StringResolver.decode("", ""),
                        sourceKey
                );
            }
            CommonUtils4.logEventWithSuffix(
                    getHostActivity(),
                    StringResolver.decode("", ""),
                    this.isAlternate
                            ? StringResolver.decode("", "")
                            : StringResolver.decode("", ""),
                    logSummary
            );
            if (this.isAlternate) {
                Errors.INSTANCE.sendStepEvent(getAppContext(), StringResolver.decode("", ""));
            } else {
                Errors.INSTANCE.sendStepEvent(getAppContext(), StringResolver.decode("", ""));
            }
        }
        if (context != null) {
            // isPause true, so the event carries whole seconds since startTime.
            logAnalytics(StringResolver.decode("", ""), true);
            AutoStartPermissionManager settings = PermissionDialogHelper.getInstance(context).settings;
            if (settings != null) {
                // The helper's auto-start settings are reset on every real dismissal.
                settings.reset();
            }
        }
        if (handler != null) {
            // Drops every pending callback, including delayedTask, so nothing runs after the
            // dialog is gone.
            handler.removeCallbacksAndMessages(null);
        }

        PermissionDialogHelper helper = PermissionDialogHelper.instance;
    }

}
