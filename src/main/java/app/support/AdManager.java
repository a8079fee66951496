package app.support;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.dialogs.PermissionBottomSheet;

/**
 * The main screen's prompt slot: full-screen ads (none can be had: no ad network is linked in) and the
 * one-time guide sheets that take the same slot. Only one of them shows at a time.
 */
public final class AdManager {
    private static final String PREFS = "prompt_slot";
    private static AdManager instance;

    private final Context context;
    private final MutableLiveData<Boolean> loadingState = new MutableLiveData<>(Boolean.TRUE);
    private final MutableLiveData<Boolean> readyState = new MutableLiveData<>(Boolean.FALSE);

    private AdManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized AdManager getInstance(Context context) {
        if (instance == null) {
            instance = new AdManager(context);
        }
        return instance;
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** True once the prompt settings are loaded. */
    public LiveData<Boolean> getLoadingState() {
        return loadingState;
    }

    /** True when a full-screen ad is loaded and ready; never here. */
    public LiveData<Boolean> getReadyState() {
        return readyState;
    }

    /** Whether a full-screen ad may show now (enabled and one loaded): never here. */
    public static boolean canShow(Context context, boolean enabled, boolean force) {
        return false;
    }

    /** Shows the full-screen report ad when one is loaded; returns whether it showed. */
    public static boolean showIfEligible(Context context, boolean enabled, boolean force) {
        return false;
    }

    public boolean canShow(Context context, boolean enabled) {
        return false;
    }

    public boolean isAdShowing(Context context) {
        return false;
    }

    /** The prompt slot is free: no ad and no guide sheet shows. */
    public boolean isAvailable(Context context, boolean checkDialogs) {
        return !isAdShowing(context) && !(checkDialogs && context instanceof FragmentActivity
                && hasVisibleFragment((FragmentActivity) context));
    }

    public boolean hasVisibleFragment(FragmentActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment) {
                Dialog d = ((DialogFragment) f).getDialog();
                if (d != null && d.isShowing()) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The first-run guide sheet was not shown yet (only in the default language it is shown right away). */
    public boolean isEligible(Context context, boolean defaultLanguage) {
        return defaultLanguage && !prefs().getBoolean("first_guide_shown", false);
    }

    /** The guide sheet was put off and is still owed. */
    public boolean needsPrompt(Context context) {
        return prefs().getBoolean("first_guide_pending", false);
    }

    /** Shows a guide sheet in the prompt slot. */
    public void showInternal(FragmentActivity activity, PermissionBottomSheet sheet, boolean markShown,
                             boolean cancelable, boolean fromUser) {
        sheet.setCancelable(cancelable);
        sheet.showSafely(activity.getSupportFragmentManager());
        if (markShown) {
            prefs().edit().putBoolean("first_guide_shown", true).putBoolean("first_guide_pending", false).apply();
        }
    }

    /** Re-reads the slot's settings (after the language changed). */
    public void refresh(Context context) {
        loadingState.postValue(Boolean.TRUE);
    }
}
