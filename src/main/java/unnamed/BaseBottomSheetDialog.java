package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.activity.ComponentDialog;
import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import stepcounter.pedometer.stepstracker.R;

/**
 * Base of the app's bottom-sheet dialogs. A dialog names its layout through one of the layout hooks and
 * binds its views in one of the view hooks (the dialogs of the app use several names for both); the base
 * inflates the layout, opens the sheet fully expanded, applies the cancel rules and routes the back key to
 * the dialog while {@link #isEnabled()} says so.
 */
public abstract class BaseBottomSheetDialog extends BottomSheetDialogFragment implements DialogCallback {
    /** True when the dialog was re-created from saved state. */
    public boolean restoredFromState;
    /** The sheet's behaviour, once the dialog has started. */
    public BottomSheetBehavior<?> bottomSheetBehavior;

    // ---- layout and theme hooks

    public int getThemeResId() {
        return R.style.BaseBottomSheetDialog;
    }

    @Override
    public int getTheme() {
        int theme = getThemeResId();
        return theme != 0 ? theme : super.getTheme();
    }

    public int getLayoutId() {
        return 0;
    }

    public int getLayoutResId() {
        return 0;
    }

    public int getLayoutRes() {
        return 0;
    }

    public int getRootViewRes() {
        return 0;
    }

    private int layoutResource() {
        int[] candidates = {getLayoutId(), getLayoutResId(), getLayoutRes(), getRootViewRes()};
        for (int candidate : candidates) {
            if (candidate != 0) {
                return candidate;
            }
        }
        return 0;
    }

    // ---- view hooks: each dialog overrides the one it uses

    public void initView(Context context, View view) {
    }

    public void initView(View view, Context context) {
    }

    public void initViews(Context context, View view) {
    }

    public void setupViews(Context context, View view) {
    }

    public void setupView(Context context, View view) {
    }

    public void bindViews(Context context, View view) {
    }

    public void onViewCreated(Context context, View view) {
    }

    // ---- behaviour hooks

    public boolean allowsCancel() {
        return true;
    }

    public boolean allowsOutsideTouchCancel() {
        return true;
    }

    public boolean hasNoAnimation() {
        return false;
    }

    public boolean shouldDisableAnimations() {
        return false;
    }

    public boolean shouldExpand() {
        return true;
    }

    public boolean isFullScreenStyle() {
        return false;
    }

    /**
     * Runs on the back key while {@link #isEnabled()} is true; each back hook hands on to the next, so a dialog
     * takes back over by overriding the one it names (the last is dismiss()).
     */
    public void performAction() {
        handleBackPressed();
    }

    @Override
    public void handleBackPressed() {
        onBackPressed();
    }

    public void onBackPressed() {
        onDismissRequested();
    }

    public void onDismissRequested() {
        dismiss();
    }

    public void readArguments(Bundle arguments) {
    }

    public void restoreArguments(Bundle savedInstanceState) {
    }

    public void restoreState(Bundle savedInstanceState) {
    }

    public void saveState(Bundle outState) {
    }

    public FragmentActivity getHostActivity() {
        return getActivity();
    }

    public FragmentActivity hostActivity() {
        return getActivity();
    }

    /** The host context, or null while detached. */
    public Context getHostContext() {
        return getContext();
    }

    // ---- lifecycle

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        restoredFromState = savedInstanceState != null;
        Bundle arguments = getArguments();
        if (arguments != null) {
            readArguments(arguments);
        }
        restoreArguments(savedInstanceState);
        restoreState(savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        boolean cancelable = allowsCancel();
        setCancelable(cancelable);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(allowsOutsideTouchCancel());
        if (dialog instanceof ComponentDialog) {
            ((ComponentDialog) dialog).getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
                @Override
                public void handleOnBackPressed() {
                    if (BaseBottomSheetDialog.this.isEnabled()) {
                        performAction();
                    } else if (isCancelable()) {
                        dismissSafely();
                    }
                }
            });
        }
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int layout = layoutResource();
        if (layout == 0) {
            return super.onCreateView(inflater, container, savedInstanceState);
        }
        View view = inflater.inflate(layout, container, false);
        Context context = inflater.getContext();
        initView(context, view);
        initView(view, context);
        initViews(context, view);
        setupViews(context, view);
        setupView(context, view);
        bindViews(context, view);
        onViewCreated(context, view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        Window window = dialog == null ? null : dialog.getWindow();
        if (window == null) {
            return;
        }
        if (hasNoAnimation() || shouldDisableAnimations()) {
            window.setWindowAnimations(0);
        }
        View sheet = dialog.findViewById(com.google.android.material.R.id.design_bottom_sheet);
        if (sheet != null) {
            sheet.setBackgroundColor(Color.TRANSPARENT);
            if (shouldExpand()) {
                BottomSheetBehavior<View> behavior = BottomSheetBehavior.from(sheet);
                bottomSheetBehavior = behavior;
                behavior.setSkipCollapsed(true);
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        saveState(outState);
    }

    // ---- show / dismiss

    public void showSafely(FragmentManager manager) {
        try {
            if (!isAdded() && !manager.isStateSaved()) {
                show(manager, getClass().getSimpleName());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Whether the sheet is on screen now. */
    public boolean isShowing() {
        return getDialog() != null && getDialog().isShowing();
    }

    public void dismissSafely() {
        try {
            if (isAdded()) {
                dismissAllowingStateLoss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Told when the user confirms the dialog's choice. */
    public interface OnItemSelectListener {
        void onItemClick(BaseBottomSheetDialog dialog, View view);
    }

    private OnItemSelectListener onItemSelectListener;

    public OnItemSelectListener getOnItemSelectListener() {
        return onItemSelectListener;
    }

    public void setOnItemSelectListener(OnItemSelectListener listener) {
        this.onItemSelectListener = listener;
    }
}
