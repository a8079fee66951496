/*
 * Shows a full-height bottom-sheet guide that asks the user to exempt the app from battery
 * optimization or to enable a protect setting, and records the outcome in analytics. After the
 * view is created, the shared permission state is loaded from PreferenceManager and observed, so
 * every save runs onPermissionStateChanged. The confirm button marks an item as changed and saves
 * it. Each onResume, for example after returning from system settings, calls showGuideIfNeeded to
 * check the item again. That call saves the state, which runs the observer again. onDismiss logs
 * the result and resets the shared helpers, and subclasses fill in the rest of the content through
 * setupContentView.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import stepcounter.pedometer.stepstracker.MainActivity;
import stepcounter.pedometer.stepstracker.R;
import stepcounter.pedometer.stepstracker.model.viewmodel.TodayViewModel;
import stepcounter.pedometer.stepstracker.utils.PermissionDialogHelper;

public abstract class BatteryGuideDialogFragment extends BaseFragment2 implements ActionHandler {
    /**
     * Static, so every instance shares it; it is read only as the tag of the onStop event.
     */
    public static String infoTitle = "";
    /**
     * Set in onCreateView from a label, brand, model and OS release and used as the suffix of
     * several events; being static, the latest instance overwrites it.
     */
    public static String deviceInfo = null;
    public static final String ARG_TITLE_KEY = StringResolver.resolve("", "");

    /**
     * Delay in milliseconds before the automatic confirm once every item is granted; see the end
     * of onPermissionStateChanged.
     */
    public final long delayMillis = 933L;
    public TextView tipView;
    public Handler handler;
    public TodayViewModel viewModel;
    public ConfirmPresenter guideTask;
    public PreferenceManager permissionRepository;

    /**
     * Lets handleConfirmClick store pendingText on its first call only.
     */
    public boolean firstUpdate = true;

    public TextView confirmButton = null;

    public String titleText = StringResolver.resolve("", "");
    public String infoText = "";
    /**
     * Appended to the closing event in onStop when it is non-empty.
     */
    public String pendingText = "";

    /**
     * Set in onStart and cleared at the end of onResume, so onResume can tell a fresh start from a
     * plain resume.
     */
    public boolean wasStarted = false;
    public DebugSettingsModel permissionState;

    /**
     * True when every item was already granted at view creation; then the delayed auto-confirm is
     * not scheduled.
     */
    public boolean permissionsPending = false;

    /**
     * Decided once, on the first state update: true when the battery item exists and is not yet
     * granted. It gates the later grant events.
     */
    public boolean showAlert = false;

    public boolean isBatteryOptimized = false;
    public boolean isHuawei = false;
    /**
     * Guards the one-time view wiring in onPermissionStateChanged.
     */
    public boolean dialogShown = false;
    /**
     * Set when a FLAG_CHANGED update with a current item is handled; onDismiss uses it to choose
     * its outcome events.
     */
    public boolean isPermissionGranted = false;
    /**
     * Keeps the two completion events to one time per fragment.
     */
    public boolean alertShown = false;

    @Override
    public final boolean isEnabled() {
        return true;
    }

    /**
     * Checks the battery item again, usually after the user comes back from system settings. It
     * marks the item granted when the system now agrees and saves the state so the observer runs.
     * It returns early when the fragment has no context or state, or is not attached.
     */
    public final void showGuideIfNeeded() {
        Context context = getContext();
        if (context == null || permissionState == null || !isAdded() || isDetached()) {
            return;
        }
        Activity activity = getActivity();
        // Skips while the activity is being recreated or while a BaseAdActivity reports itself
        // paused.
        if (activity == null || activity.isChangingConfigurations() || (activity instanceof BaseAdActivity && ((BaseAdActivity) activity).isPaused)) {
            return;
        }

        // Prefers the item the user is working on; otherwise it looks up the battery item by key
        // and keeps it only if it is a battery-optimization item.
        DebugSettingsItem batteryItem = permissionState.currentItem;
        if (batteryItem == null) {
            batteryItem = permissionState.findItem(StringResolver.resolve("", ""));
            if (batteryItem != null && !batteryItem.batteryOptimization) {
                batteryItem = null;
            }
        }

        boolean permissionChanged = false;
        if (batteryItem != null && !batteryItem.granted) {
            if (batteryItem.batteryOptimization) {
                String pkgName = context.getPackageName();
                PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
                // PowerManager.isIgnoringBatteryOptimizations gives the system's answer; when
                // true, the item is granted and all schedules are registered again.
                if (powerManager != null && powerManager.isIgnoringBatteryOptimizations(pkgName)) {
                    batteryItem.granted = true;
                    ScheduleUtils.rescheduleAll(context);
                } else {
                    // Still not exempt: only when the user started from this item is it flagged
                    // for the explanation tip and the presenter dismissed with a vibration.
                    if (permissionState.currentItem != null) {
                        batteryItem.needsExplanation = true;
                        vibrateAndDismiss();
                    }
                }
                // Refreshed whether or not the item changed, and permissionChanged forces the save
                // below so observers run again.
                permissionState.update(null, DebugSettingsModel.FLAG_REFRESH);
                permissionChanged = true;
            } else {
                // A non-battery item counts as granted unless protect is known to be true and no
                // auto-start value exists. Example: protect=true and power=null leaves it pending;
                // protect=false, or any power value, grants it.
                Boolean protect = (Boolean) PermissionDialogHelper.getInstance(context).settings.protectState.getValue();
                Integer power = (Integer) PermissionDialogHelper.getInstance(context).settings.autoStartState.getValue();
                if (protect == null || !protect || power != null) {
                    batteryItem.granted = true;
                    permissionState.update(null, DebugSettingsModel.FLAG_REFRESH);
                    permissionChanged = true;
                }
            }

            // Logs the grant only when the item was ungranted at first display and its key
            // matches.
            if (showAlert && batteryItem.granted && StringResolver.resolve("", "").equals(batteryItem.key)) {
                CommonUtils4.logEventWithSuffix(
                        context,
                        StringResolver.resolve("", ""),
                        StringResolver.resolve("", ""),
                        deviceInfo
                );
            }
        }

        // Saving publishes the state to the observer registered in onViewCreated, which calls
        // onPermissionStateChanged.
        if (permissionChanged) {
            permissionRepository.save(permissionState);
        }
    }

    /**
     * Called for each value the repository publishes to the observer set in onViewCreated. It sets
     * up the views once, reacts to clicks flagged with FLAG_CHANGED, and closes the guide when all
     * items are done.
     */
    public final void onPermissionStateChanged(DebugSettingsModel permssionData) {
        Context context = getContext();
        DebugSettingsItem batteryItem = permssionData.findItem(StringResolver.resolve("", ""));
        // First call only: hides the confirm button when there is no battery item. Otherwise it
        // points the button at requestPermission and shows the tip for non-battery-optimization
        // items.
        if (!dialogShown) {
            dialogShown = true;
            if (batteryItem == null) {
                confirmButton.setVisibility(View.GONE);
            } else {
                if (!batteryItem.batteryOptimization) {
                    tipView.setVisibility(View.VISIBLE);
                }
                confirmButton.setOnClickListener(
                        v -> requestPermission(batteryItem));
            }
            showAlert = batteryItem != null && !batteryItem.granted;
            if (showAlert) {
                CommonUtils4.logEventWithSuffix(context, StringResolver.resolve("", ""), StringResolver.resolve("", ""), deviceInfo);
            }
        }

        // A granted battery item with nothing in progress closes the guide through
        // handleConfirmClick. Otherwise, an item flagged by showGuideIfNeeded reveals the tip.
        if (batteryItem != null) {
            if (batteryItem.granted && permissionState.currentItem == null) {
                handleConfirmClick(confirmButton);
            } else if (batteryItem.needsExplanation && tipView.getVisibility() != View.VISIBLE) {
                tipView.setVisibility(View.VISIBLE);
            }
        }

        DebugSettingsItem data = permssionData.currentItem;
        if (data != null) {
            // FLAG_CHANGED comes from requestPermission; clearing it here handles each click once,
            // even though the same state object is published again later.
            if ((permssionData.flags & DebugSettingsModel.FLAG_CHANGED) != 0) {
                permssionData.flags &= ~DebugSettingsModel.FLAG_CHANGED;
                FragmentActivity activity = getActivity();
                if (activity != null) {
                    isPermissionGranted = true;
                    if (data.key.equals(StringResolver.resolve("", ""))) {
                        // data.reported limits this event to the first time the item is handled.
                        if (showAlert && !data.reported) {
                            CommonUtils4.logEventWithSuffix(
                                    context,
                                    StringResolver.resolve("", ""),
                                    StringResolver.resolve("", ""),
                                    deviceInfo
                            );
                        }
                        sendEvent(context, StringResolver.resolve("", ""));
                        data.reported = true;

                        PermissionDialogHelper permissionManager = PermissionDialogHelper.getInstance(context);
                        // Clears the helper's pending status and type and resets the auto-start
                        // settings; from a HostActivity it then requests the battery permission.
                        PermissionDialogHelper.pendingStatus = 0;
                        PermissionDialogHelper.pendingType = 0;
                        AutoStartPermissionManager settings = permissionManager.settings;
                        settings.isLegacyRegion = false;
                        settings.reset();
                        settings.reset();
                        if (activity instanceof HostActivity) {
                            settings.requestPermission((HostActivity) activity, settings.batteryConfig);
                        }

                        // Records in preferences that the protect permission was requested; any
                        // failure is only printed.
                        PreferenceStore preferenceStore = PreferenceStore.getInstance();
                        try {
                            SharedPreferences.Editor editor = preferenceStore.getPreferences(activity).edit();
                            editor.putBoolean("has_apply_protect_permission", true);
                            editor.commit();
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }

                    // Both completion events need a completed state; alertShown stops them from
                    // repeating on later updates.
                    if (!alertShown) {
                        if (permissionState != null && permissionState.completed) {
                            CommonUtils4.logEventWithSuffix(context, StringResolver.resolve("", ""), StringResolver.resolve("", ""), titleText);
                            alertShown = true;
                        }
                        if (permissionState != null && permissionState.completed) {
                            CommonUtils4.logEventWithSuffix(getActivity(), StringResolver.resolve("", ""), StringResolver.resolve("", ""), infoText);
                            alertShown = true;
                        }
                    }
                }
            }
        }

        // All items are granted and none is in progress, so the button reads done. Unless
        // everything was granted from the start, the guide closes after delayMillis (933 ms).
        // Setting hintShown keeps this to one run and makes handleConfirmClick dismiss.
        if (data == null && permssionData.isAllGranted() && !permssionData.hintShown) {
            permssionData.hintShown = true;
            confirmButton.setText(R.string.done_with_exclamation);
            if (!permissionsPending) {
                confirmButton.postDelayed(() -> handleConfirmClick(confirmButton), delayMillis);
            }
        }
    }

    /**
     * Logs nameId with a device-type suffix. The Huawei check takes precedence over the
     * manufacturer check, and on other devices nothing is logged.
     */
    public final void sendEvent(Context context, String nameId) {
        String typeId;
        if (isHuawei) {
            typeId = StringResolver.resolve("", "");
        } else if (isBatteryOptimized) {
            typeId = StringResolver.resolve("", "");
        } else {
            return;
        }

        CommonUtils4.logEventWithSuffix(context, StringResolver.resolve("", ""), nameId, typeId);
    }

    /**
     * For the confirm button, before hintShown it only picks a text; after that it dismisses the
     * dialog and clears the static PreferenceManager.instance. Views with any other id pick an
     * empty text.
     */
    public final void handleConfirmClick(View v) {
        String text = "";
        if (v.getId() == R.id.tv_confirm_button) {
            if (!permissionState.hintShown) {
                text = StringResolver.resolve("", "");
            } else {
                dismiss();
                PreferenceManager.instance = null;
            }
        }
        // Only the first call's text reaches the onStop event.
        if (firstUpdate) {
            pendingText = text;
            firstUpdate = false;
        }
    }

    /**
     * Does nothing without a presenter. Otherwise it vibrates for 100 ms, using the effect API
     * from API 26 and the plain duration before that, then dismisses the presenter and logs.
     */
    public final void vibrateAndDismiss() {
        if (guideTask != null) {
            Context context = getContext();
            if (context != null) {
                try {
                    Vibrator vibrator = context.getSystemService(Vibrator.class);
                    if (Build.VERSION.SDK_INT >= 26) {
                        if (vibrator != null) {
                            vibrator.vibrate(NotificationHelper.vibrateForDuration(100L));
                        }
                    } else {
                        if (vibrator != null) {
                            vibrator.vibrate(100L);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            guideTask.dismiss(false);
            sendEvent(getContext(), StringResolver.resolve("", ""));
        }
    }

    /** The confirm button: the guide sends the user to the battery page (observers see FLAG_CHANGED). */
    public final void requestPermission(DebugSettingsItem item) {
        if (permissionState != null && permissionRepository != null) {
            permissionState.update(item, DebugSettingsModel.FLAG_CHANGED);
            permissionRepository.save(permissionState);
        }
    }

    /** The tip under the button: why the app asks, in the guide's confirm dialog. */
    public final void showTip() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            PermissionConfirmDialog confirmDialog = new PermissionConfirmDialog();
            Bundle bundle = new Bundle();
            bundle.putString(StringResolver.resolve("", ""), titleText);
            confirmDialog.setArguments(bundle);
            confirmDialog.showSafely(activity.getSupportFragmentManager());
        }
    }

    /**
     * Subclass hook, called from onCreateView after the shared views are bound, to fill in the
     * rest of the root view.
     */
    public abstract void setupContentView(Context context, View contentView);

    @Override
    public int getLayoutId() {
        return R.layout.dialog_first_guide_only_battery;
    }

    @Override
    public String getTagName() {
        return getClass().getSimpleName();
    }

    // The views are bound in onCreateView, which inflates the guide itself, and in setupContentView.
    @Override
    public void bindViews(View view) {
    }

    public BatteryGuideDialogFragment() {
    }

    @Override
    public final void dismiss() {
        try {
            // super.dismiss can throw, for instance once state has been saved; the exception is
            // printed so the flush and flag reset still run.
            super.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
        Analytics.flush();
        AppUtils4.resetFlags();
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Bottom-sheet theme; onStart then stretches and expands the sheet.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.BaseBottomSheetDialog);

        Bundle args = getArguments();
        if (args != null) {
            // Takes the title from the arguments, with a fallback when the key is absent.
            titleText = args.getString(ARG_TITLE_KEY, StringResolver.resolve("", ""));
        }
    }

    @NonNull
    @Override
    public final Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        String screenId = StringResolver.resolve("", "");
        String actionId = StringResolver.resolve("", "");
        CommonUtils4.logEventWithSuffix(getActivity(), screenId, actionId, titleText);

        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Touching outside does not close the guide; onCreateView applies the same setting again.
        dialog.setCanceledOnTouchOutside(false);
        DialogUtils.attachHandler(dialog, this, this);
        Window window = dialog.getWindow();
        if (window != null && getContext() != null) {
            window.setNavigationBarColor(getContext().getColor(R.color.colorPrimaryDark));
        }

        return dialog;
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Context context = inflater.getContext();

        // The device flags must be set before sendEvent, which reads them.
        isBatteryOptimized = PermissionDialogHelper.getInstance(context).isTargetManufacturer();
        isHuawei = PermissionDialogHelper.getInstance(context).isTargetDevice(context);
        sendEvent(context, StringResolver.resolve("", ""));

        handler = new Handler();
        // The presenter gets the title and is started here; its contentText becomes part of
        // infoText.
        guideTask = new ConfirmPresenter(this, titleText);
        guideTask.start();

        StringBuilder builderInfo = new StringBuilder();
        // infoText is a label chosen by the title followed by the presenter's content, and it
        // serves as the suffix of several events.
        String fetchType = StringResolver.resolve("", "").equals(titleText) ? StringResolver.resolve("", "") : StringResolver.resolve("", "");
        Utils.appendPairTo(builderInfo, fetchType, "", "");
        builderInfo.append(guideTask.contentText);
        infoText = builderInfo.toString();

        StringBuilder buider = new StringBuilder();
        String brandInfo = StringResolver.resolve("", "").equals(titleText) ? StringResolver.resolve("", "") : StringResolver.resolve("", "");
        Utils.appendPairTo(buider, brandInfo, "", "");
        Utils.appendPairTo(buider, Build.BRAND, "", "");
        Utils.appendPairTo(buider, Build.MODEL, "", "");
        buider.append(Build.VERSION.RELEASE);
        deviceInfo = buider.toString();
        // The same text is cached in PermissionDialogHelper.
        PermissionDialogHelper.cachedDeviceInfo = deviceInfo;

        View rootView = inflater.inflate(R.layout.dialog_first_guide_only_battery, null);

        confirmButton = rootView.findViewById(R.id.tv_confirm_button);
        // ClickDispatcher handles the first clicks; the first state update replaces this listener
        // when a battery item exists.
        confirmButton.setOnClickListener(new ClickDispatcher(this, 17));

        tipView = rootView.findViewById(R.id.tv_permission_tip);
        tipView.setText(StepUtils.underlineSpan(context.getString(R.string.battery_optimize_tip)));
        tipView.setOnClickListener(v -> showTip());

        // onCreateDialog runs before onCreateView, so the dialog normally exists here.
        Dialog screenDialog = getDialog();
        if (screenDialog != null) {
            View spacer = rootView.findViewById(R.id.space_dialog_bottom);
            ProfileUtils.applySystemBarStyle(screenDialog.getWindow(), spacer, false, 24);
        }

        setupContentView(context, rootView);
        setCancelable(true);

        Dialog dialog = this.getDialog();
        if (dialog != null) {
            dialog.setCancelable(true);
        }
        Dialog dialog2 = this.getDialog();
        if (dialog2 != null) {
            dialog2.setCanceledOnTouchOutside(false);
            // Logs the guide being shown, with infoText as the suffix.
            CommonUtils4.logEventWithSuffix(context,
                    StringResolver.resolve("", ""),
                    StringResolver.resolve("", ""),
                    infoText);

            FragmentActivity activity = getActivity();
            if (activity != null) {
                viewModel = new ViewModelProvider(activity).get(TodayViewModel.class);
                // Sets stepCount to 1 while the guide is up; onDismiss sets it back to 0.
                viewModel.stepCount.setValue(1);
                return rootView;
            }
            return rootView;
        } else {
            // With no dialog, the method calls TypedDispatcher.throwIllegalState with the
            // DialogFragment message and returns no view.
            TypedDispatcher.throwIllegalState(this, " does not have a Dialog.", "DialogFragment ");
            return null;
        }
    }

    @Override
    public void onDestroyView() {
        if (handler != null) {
            // Drops any pending delayed check before the view is destroyed.
            handler.removeCallbacksAndMessages(null);
        }

        if (guideTask != null) {
            guideTask.dismiss(false);
        }
        super.onDestroyView();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Cancels the delayed check posted by onResume, so it cannot run while the fragment is
        // paused.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // After onStart the check waits 600 ms; on a plain resume it runs at once.
        if (wasStarted) {
            if (handler != null) {
                handler.postDelayed(() -> showGuideIfNeeded(), 600);
            }
        } else {
            showGuideIfNeeded();
        }
        wasStarted = false;
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Loads the shared permission state; with no state or no items there is nothing to guide,
        // so the dialog closes.
        permissionRepository = PreferenceManager.getInstance();
        permissionState = permissionRepository.getValue();
        if (permissionState == null || permissionState.items.size() == 0) {
            dismiss();
        } else {
            permissionRepository.observe(getViewLifecycleOwner(), value -> onPermissionStateChanged((DebugSettingsModel) value));
            // Records whether everything was granted before any update, which suppresses the
            // auto-confirm.
            permissionsPending = permissionState.isAllGranted();
        }
    }

    @Override
    public void onStart() {
        try {
            super.onStart();

            wasStarted = true;
            Dialog dialog = getDialog();
            Window window = dialog != null ? dialog.getWindow() : null;
            if (window != null && getContext() != null) {
                window.setWindowAnimations(R.style.IOSDialogAnimation);
                View decorView = window.getDecorView();
                if (decorView != null) {
                    View bottomSheet = decorView.findViewById(R.id.design_bottom_sheet);
                    if (bottomSheet != null) {
                        ViewGroup.LayoutParams params = bottomSheet.getLayoutParams();
                        // Makes the sheet fill the height; below, it opens fully expanded and
                        // skips the collapsed state.
                        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                        bottomSheet.setLayoutParams(params);
                    }
                }
            }

            if (getDialog() != null) {
                FrameLayout bottomSheet = getDialog().findViewById(R.id.design_bottom_sheet);
                if (bottomSheet != null) {
                    BottomSheetBehavior<FrameLayout> behavior = BottomSheetBehavior.from(bottomSheet);

                    behavior.setSkipCollapsed(true);
                    behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                }
            }
        } catch (Exception ex) {
            // Any failure while styling the sheet is printed and ignored.
            ex.printStackTrace();
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        Dialog dialog = getDialog();
        Window window = dialog != null ? dialog.getWindow() : null;
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            // Puts the window animation back to the default dialog style on stop.
            lp.windowAnimations = android.R.style.Animation_Dialog;
        }

        // The closing event is a fixed text, plus a separator and pendingText when set, tagged
        // with infoTitle.
        StringBuilder builder = new StringBuilder(StringResolver.resolve("", ""));
        if (pendingText.length() > 0) {
            builder.append(StringResolver.resolve("", ""));
            builder.append(pendingText);
        }

        CloseableUtils.logAnalyticsEvent(getContext(), StringResolver.resolve("", ""), infoTitle, builder.toString(), null);

    }
    /**
     * Logs the close with infoText, then dismisses through the overridden dismiss.
     */
    public final void onCloseClick() {
        String screenId = StringResolver.resolve("", "");
        String actionId = StringResolver.resolve("", "");
        CommonUtils4.logEventWithSuffix(getContext(), screenId, actionId, infoText);
        dismiss();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);

        // During a configuration change the dialog is only being recreated, so nothing is logged
        // or reset.
        if (getActivity() != null && getActivity().isChangingConfigurations()) {
            return;
        }
        Analytics.flush();
        AppUtils4.resetFlags();

        Context context = getContext();
        // All granted: success events. Otherwise the event names depend on isPermissionGranted,
        // meaning whether a click was handled.
        if (permissionState != null && permissionState.isAllGranted()) {
            if (getActivity() != null) {
                CommonUtils4.logEventWithSuffix(getActivity(), StringResolver.resolve("", ""), StringResolver.resolve("", ""), titleText);
            }
            CommonUtils4.logEventWithSuffix(getActivity(), StringResolver.resolve("", ""), StringResolver.resolve("", ""), infoText);
            if (showAlert) {
                CommonUtils4.logEventWithSuffix(getActivity(),
                        StringResolver.resolve("", ""),
                        StringResolver.resolve("", ""),
                        deviceInfo);
            }
            sendEvent(getActivity(), StringResolver.resolve("", ""));
        } else {
            if (getActivity() != null) {
                CommonUtils4.logEventWithSuffix(getActivity(), StringResolver.resolve("", ""), StringResolver.resolve(isPermissionGranted ? "" : "", isPermissionGranted ? "" : ""), titleText);
            }
            CommonUtils4.logEventWithSuffix(getActivity(), StringResolver.resolve("", ""), StringResolver.resolve(isPermissionGranted ? "" : "", isPermissionGranted ? "" : ""), infoText);
            if (isPermissionGranted) {
                sendEvent(getActivity(), StringResolver.resolve("", ""));
            } else {
                sendEvent(getActivity(), StringResolver.resolve("", ""));
            }
        }

        if (context != null) {
            PermissionDialogHelper permissionManager = PermissionDialogHelper.getInstance(context);
            AutoStartPermissionManager powerController = permissionManager.settings;
            if (powerController != null) {
                // Resets the auto-start settings that the guide may have changed.
                powerController.reset();
            }

            // A MainActivity host has pending flag 512 cleared; then an intent is dispatched
            // through IntentDispatcher.
            if (getActivity() instanceof MainActivity) {
                ((MainActivity) getActivity()).clearPendingFlags(512);
            }
            IntentDispatcher.of(context).dispatch(new Intent(StringResolver.resolve("", "")));
        }

        if (handler != null) {
            // Cancels any delayed check still queued on the handler.
            handler.removeCallbacksAndMessages(null);
        }

        if (viewModel != null) {
            // Restores stepCount to 0, undoing the 1 set in onCreateView.
            viewModel.stepCount.setValue(0);
        }
    }
}
