package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.android.billingclient.api.Purchase;
import com.google.android.gms.ads.internal.overlay.zzm;
import com.google.android.gms.ads.internal.zzn;
import com.google.android.gms.internal.ads.zzclm;
import com.google.android.gms.internal.ads.zzcni;
import com.google.android.gms.internal.ads.zzdgq;
import com.google.android.gms.internal.ads.zzdxg;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.cytevex.widget.picker.NumberPickerView;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.WeakHashMap;
import java.util.concurrent.Future;

import stepcounter.pedometer.stepstracker.DebugStepConfigActivity;
import stepcounter.pedometer.stepstracker.MainActivity;
import stepcounter.pedometer.stepstracker.R;

/**
 * Kinds R8 had merged into MultiTargetCallback that nothing in the tree creates, moved out unchanged: library code
 * (CoordinatorLayout/AppBar insets, Coil drawable results, ads overlay timers and web views) and lambdas of other
 * versions of app screens (DebugStepConfigActivity's purchase list, MainActivity's display-flag callbacks, the
 * ReminderTimeDialog/HrReminderDialogFragment time pickers: the screens in the tree have their own).
 * MultiTargetCallback keeps kind 6, DebugRemoveAdInfoFragment's billing listener.
 */
public final class MultiTargetCallbackLibraryParts implements InsetsAwareScreen, ErrorListener, ResultCallback7, NumberPickerListener, ClickableListener, zzn, zzcni {
    public final int kind;
    public final Object target;

    public MultiTargetCallbackLibraryParts(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }


    @Override
    public final void onError(final String s) {
        final DebugStepConfigActivity debugStepConfigActivity = (DebugStepConfigActivity) target;
        debugStepConfigActivity.runOnUiThread(new DispatchRunnable7LibraryParts(this, s, false, 11));
    }

    @Override
    public final void onDrawableFailed(Drawable drawable) {
    }

    @Override
    public final void onDrawableStarted(Drawable drawable) {
        final ImageTarget imageTarget = (ImageTarget) target;
        imageTarget.updateResult(new DrawableResult(drawable != null ? imageTarget.convertDrawable(drawable) : null));
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(final View view, final WindowInsetsCompat windowInsetsCompat) {
        final int kind = this.kind;
        final Object target = this.target;
        switch (kind) {
            default: {
                final InsetsState impl = windowInsetsCompat.a;
                final CoordinatorLayout coordinatorLayout = (CoordinatorLayout)target;
                if (!Objects.equals(coordinatorLayout.n, windowInsetsCompat)) {
                    coordinatorLayout.n = windowInsetsCompat;
                    final boolean hasTopInset = windowInsetsCompat.getSystemWindowInsetTop() > 0;
                    coordinatorLayout.o = hasTopInset;
                    coordinatorLayout.setWillNotDraw(!hasTopInset && coordinatorLayout.getBackground() == null);
                    if (!impl.isConsumed()) {
                        final int childCount = coordinatorLayout.getChildCount();
                        for (int j = 0; j < childCount; ++j) {
                            final View child = coordinatorLayout.getChildAt(j);
                            final WeakHashMap cache = ViewCache.cache;
                            if (child.getFitsSystemWindows() && ((CoordinatorLayoutParams)child.getLayoutParams()).behavior != null
                                    && impl.isConsumed()) {
                                break;
                            }
                        }
                    }
                    coordinatorLayout.requestLayout();
                }
                return windowInsetsCompat;
            }
            case 4: {
                final CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout)target;
                final WeakHashMap cache = ViewCache.cache;
                WindowInsetsCompat windowInsetsCompat2 = null;
                if (collapsingToolbarLayout.getFitsSystemWindows()) {
                    windowInsetsCompat2 = windowInsetsCompat;
                }
                if (!Objects.equals(collapsingToolbarLayout.A, windowInsetsCompat2)) {
                    collapsingToolbarLayout.A = windowInsetsCompat2;
                    collapsingToolbarLayout.requestLayout();
                }
                return windowInsetsCompat.a.consume();
            }
            case 3: {
                final BottomSheetHost bottomSheetHost = (BottomSheetHost)target;
                if (bottomSheetHost.insetsListener != null) {
                    bottomSheetHost.behavior.W.remove(bottomSheetHost.insetsListener);
                }
                bottomSheetHost.insetsListener = new SheetInsetsListener(bottomSheetHost.context, windowInsetsCompat);
                bottomSheetHost.insetsListener.applyToWindow(bottomSheetHost.getWindow());
                final BottomSheetBehavior behavior = bottomSheetHost.behavior;
                final SheetInsetsListener insetsListener = bottomSheetHost.insetsListener;
                if (!behavior.W.contains(insetsListener)) {
                    behavior.W.add(insetsListener);
                }
                return windowInsetsCompat;
            }
            case 1: {
                final int systemWindowInsetTop2 = windowInsetsCompat.getSystemWindowInsetTop();
                final ScrollingHeaderDelegate scrollingHeaderDelegate = (ScrollingHeaderDelegate)target;
                final Context context = scrollingHeaderDelegate.context;
                int systemWindowInsetTop3 = windowInsetsCompat.getSystemWindowInsetTop();
                final View anchorView = scrollingHeaderDelegate.anchorView;
                boolean showGuard;
                if (anchorView != null && anchorView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                    final ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams)scrollingHeaderDelegate.anchorView.getLayoutParams();
                    boolean marginsChanged = true;
                    if (scrollingHeaderDelegate.anchorView.isShown()) {
                        if (scrollingHeaderDelegate.insetsRect == null) {
                            scrollingHeaderDelegate.insetsRect = new Rect();
                            scrollingHeaderDelegate.tmpRect = new Rect();
                        }
                        final Rect insetsRect = scrollingHeaderDelegate.insetsRect;
                        final Rect tmpRect = scrollingHeaderDelegate.tmpRect;
                        insetsRect.set(windowInsetsCompat.getSystemWindowInsetLeft(), windowInsetsCompat.getSystemWindowInsetTop(), windowInsetsCompat.getSystemWindowInsetRight(), windowInsetsCompat.getSystemWindowInsetBottom());
                        final ViewGroup container = scrollingHeaderDelegate.container;
                        if (Build.VERSION.SDK_INT >= 29) {
                            final boolean reflectionChecked = FitSystemWindowsCache.reflectionChecked;
                            FitSystemWindowsApi29.apply(container, insetsRect, tmpRect);
                        }
                        else {
                            if (!FitSystemWindowsCache.reflectionChecked) {
                                FitSystemWindowsCache.reflectionChecked = true;
                                try {
                                    FitSystemWindowsCache.computeMethod = View.class.getDeclaredMethod("computeFitSystemWindows", Rect.class, Rect.class);
                                    if (!FitSystemWindowsCache.computeMethod.isAccessible()) {
                                        FitSystemWindowsCache.computeMethod.setAccessible(true);
                                    }
                                }
                                catch (NoSuchMethodException ex2) {
                                    Log.d("ViewUtils", "Could not find method computeFitSystemWindows. Oh well.");
                                }
                            }
                            final Method computeMethod = FitSystemWindowsCache.computeMethod;
                            if (computeMethod != null) {
                                try {
                                    computeMethod.invoke(container, insetsRect, tmpRect);
                                }
                                catch (Exception ex3) {
                                    Log.d("ViewUtils", "Could not invoke computeFitSystemWindows", (Throwable)ex3);
                                }
                            }
                        }
                        final int top = insetsRect.top;
                        final int left = insetsRect.left;
                        final int right = insetsRect.right;
                        final ViewGroup container2 = scrollingHeaderDelegate.container;
                        final WeakHashMap cache = ViewCache.cache;
                        final WindowInsetsCompat rootWindowInsets = Api23Impl.getRootWindowInsets(container2);
                        int systemWindowInsetLeft;
                        if (rootWindowInsets == null) {
                            systemWindowInsetLeft = 0;
                        }
                        else {
                            systemWindowInsetLeft = rootWindowInsets.getSystemWindowInsetLeft();
                        }
                        int systemWindowInsetRight;
                        if (rootWindowInsets == null) {
                            systemWindowInsetRight = 0;
                        }
                        else {
                            systemWindowInsetRight = rootWindowInsets.getSystemWindowInsetRight();
                        }
                        if (marginLayoutParams.topMargin != top || marginLayoutParams.leftMargin != left || marginLayoutParams.rightMargin != right) {
                            marginLayoutParams.topMargin = top;
                            marginLayoutParams.leftMargin = left;
                            marginLayoutParams.rightMargin = right;
                            marginsChanged = true;
                        }
                        else {
                            marginsChanged = false;
                        }
                        if (top > 0 && scrollingHeaderDelegate.statusBarGuard == null) {
                            (scrollingHeaderDelegate.statusBarGuard = new View(context)).setVisibility(8);
                            final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, marginLayoutParams.topMargin, 51);
                            layoutParams.leftMargin = systemWindowInsetLeft;
                            layoutParams.rightMargin = systemWindowInsetRight;
                            scrollingHeaderDelegate.container.addView((View)scrollingHeaderDelegate.statusBarGuard, -1, (ViewGroup.LayoutParams)layoutParams);
                        }
                        else if (scrollingHeaderDelegate.statusBarGuard != null) {
                            final ViewGroup.MarginLayoutParams marginLayoutParams2 = (ViewGroup.MarginLayoutParams)scrollingHeaderDelegate.statusBarGuard.getLayoutParams();
                            if (marginLayoutParams2.height != marginLayoutParams.topMargin || marginLayoutParams2.leftMargin != systemWindowInsetLeft || marginLayoutParams2.rightMargin != systemWindowInsetRight) {
                                marginLayoutParams2.height = marginLayoutParams.topMargin;
                                marginLayoutParams2.leftMargin = systemWindowInsetLeft;
                                marginLayoutParams2.rightMargin = systemWindowInsetRight;
                                scrollingHeaderDelegate.statusBarGuard.setLayoutParams((ViewGroup.LayoutParams)marginLayoutParams2);
                            }
                        }
                        showGuard = scrollingHeaderDelegate.statusBarGuard != null;
                        if (showGuard && scrollingHeaderDelegate.statusBarGuard.getVisibility() != 0) {
                            int guardColor;
                            if ((scrollingHeaderDelegate.statusBarGuard.getWindowSystemUiVisibility() & 0x2000) != 0x0) {
                                guardColor = context.getColor(R.color.abc_decor_view_status_guard_light);
                            }
                            else {
                                guardColor = context.getColor(R.color.abc_decor_view_status_guard);
                            }
                            scrollingHeaderDelegate.statusBarGuard.setBackgroundColor(guardColor);
                        }
                        if (!scrollingHeaderDelegate.ignoreTopInset && showGuard) {
                            systemWindowInsetTop3 = 0;
                        }
                    }
                    else {
                        showGuard = false;
                        if (marginLayoutParams.topMargin != 0) {
                            marginLayoutParams.topMargin = 0;
                        }
                        else {
                            marginsChanged = false;
                        }
                    }
                    if (marginsChanged) {
                        scrollingHeaderDelegate.anchorView.setLayoutParams(marginLayoutParams);
                    }
                }
                else {
                    showGuard = false;
                }
                if (scrollingHeaderDelegate.statusBarGuard != null) {
                    scrollingHeaderDelegate.statusBarGuard.setVisibility(showGuard ? 0 : 8);
                }
                return ViewCache.applyInsets(view, systemWindowInsetTop2 != systemWindowInsetTop3
                        ? windowInsetsCompat.f(windowInsetsCompat.getSystemWindowInsetLeft(), systemWindowInsetTop3, windowInsetsCompat.getSystemWindowInsetRight(), windowInsetsCompat.getSystemWindowInsetBottom())
                        : windowInsetsCompat);
            }
            case 0: {
                final AppBarLayout appBarLayout = (AppBarLayout)target;
                final WeakHashMap cache = ViewCache.cache;
                WindowInsetsCompat appliedInsets = null;
                if (appBarLayout.getFitsSystemWindows()) {
                    appliedInsets = windowInsetsCompat;
                }
                if (!Objects.equals(appBarLayout.g, appliedInsets)) {
                    appBarLayout.g = appliedInsets;
                    appBarLayout.setWillNotDraw(!(appBarLayout.v != null && appBarLayout.getTopInset() > 0));
                    appBarLayout.requestLayout();
                }
                return windowInsetsCompat;
            }
        }
    }

    @Override
    public final void onResults(final ArrayList list) {
        final DebugStepConfigActivity debugStepConfigActivity = (DebugStepConfigActivity) target;
        final HashSet selectedPurchases = debugStepConfigActivity.selectedPurchases;
        selectedPurchases.clear();
        final StringBuilder sb = new StringBuilder(StringDecoder.decode("", ""));
        final int size = list.size();
        for (int i = 0; i < size; i++) {
            final Purchase purchase = (Purchase) list.get(i);
            final ArrayList products = purchase.c();
            String s;
            if (products.size() > 0) {
                s = (String)products.get(0);
            }
            else {
                s = "";
            }
            if (!TextUtils.isEmpty(s)) {
                Utils.appendPairTo(sb, s, "", "");
                selectedPurchases.add(purchase);
            }
        }
        final int length = sb.length();
        if (length > 1) {
            sb.setLength(length - 1);
        }
        sb.append(StringDecoder.decode("", ""));
        debugStepConfigActivity.runOnUiThread(new DispatchRunnable6LibraryParts(this, sb, false, 13));
    }

    @Override
    public final void onDismiss() {
    }

    @Override
    public final void onDrawableReady(final Drawable drawable) {
    }

    // Restarts the timers that were cancelled by the last pause.
    @Override
    public final void f0() {
        final zzdgq timers = ((zzdxg)target).g;
        synchronized (timers) {
            if (!timers.i) {
                return;
            }
            if (timers.g > 0L) {
                final Future firstFuture = timers.j;
                if (firstFuture != null && firstFuture.isCancelled()) {
                    timers.x0(timers.g);
                }
            }
            if (timers.h > 0L) {
                final Future secondFuture = timers.k;
                if (secondFuture != null && secondFuture.isCancelled()) {
                    timers.y0(timers.h);
                }
            }
            timers.i = false;
        }
    }

    // Cancels the running timers and keeps their remaining delays.
    @Override
    public final void q0() {
        final zzdgq timers = ((zzdxg)target).g;
        synchronized (timers) {
            if (timers.i) {
                return;
            }
            final Future firstFuture = timers.j;
            if (firstFuture != null && !firstFuture.isCancelled()) {
                timers.j.cancel(false);
                timers.g = timers.e - timers.c.b();
            } else {
                timers.g = -1L;
            }
            final Future secondFuture = timers.k;
            if (secondFuture != null && !secondFuture.isCancelled()) {
                timers.k.cancel(false);
                timers.h = timers.f - timers.c.b();
            } else {
                timers.h = -1L;
            }
            timers.i = true;
        }
    }

    @Override
    public final void restoreDisplayState() {
        final MainScreenRef mainScreenRef = (MainScreenRef) target;
        final boolean widgetsFeatureFlag2 = StepUtils.widgetsFeatureFlag;
        MainActivity.prepareFlagUpdate();
        mainScreenRef.mainActivity.applyFlag(65536, true);
    }

    @Override
    public final void onSwitchToSettings()
    {
        final MainScreenRef mainScreenRef = (MainScreenRef)target;
        final boolean widgetsFeatureFlag2 = StepUtils.widgetsFeatureFlag;
        final MainActivity mainActivity = mainScreenRef.mainActivity;
        MainActivity.flagUpdateRequested = true;
        mainActivity.addFlag(65536);
    }

    @Override
    public final void resetDisplayState() {
        final MainScreenRef mainScreenRef = (MainScreenRef) target;
        final boolean widgetsFeatureFlag2 = StepUtils.widgetsFeatureFlag;
        MainActivity.prepareFlagUpdate();
        mainScreenRef.mainActivity.applyFlag(65536, true);
    }

    @Override
    public final void n(final String s, final int n, final String s2, final boolean b) {
        switch (this.kind) {
            default: {
                final zzm overlay = (zzm)this.target;
                final zzclm d = overlay.d;
                if (d != null) {
                    d.x();
                    return;
                }
                break;
            }
            case 12: {
                final zzclm webView = (zzclm)this.target;
                webView.t0();
                webView.w().f0();
                break;
            }
        }
    }

    @Override
    public final void onValueChange(final NumberPickerView numberPickerView, final int startTime, final int startTime2) {
        switch (this.kind) {
            default: {
                final HrReminderDialogFragment hrReminderDialogFragment = (HrReminderDialogFragment) target;
                final CalendarHolder callbacks = hrReminderDialogFragment.callbacks;
                if (callbacks == null) {
                    ObjectEquality.throwUninitialized(StringDecoder.decode("", ""));
                    throw null;
                }
                final TimeValue time = callbacks.getCalendar().getTime();
                hrReminderDialogFragment.startTime = time.hour * 100 + time.minute;
                final boolean widgetsFeatureFlag2 = StepUtils.widgetsFeatureFlag;
                final TextView startTimeText = hrReminderDialogFragment.startTimeText;
                if (startTimeText != null) {
                    startTimeText.setText(hrReminderDialogFragment.formatTime(hrReminderDialogFragment.startTime));
                    break;
                }
                ObjectEquality.throwUninitialized(StringDecoder.decode("", ""));
                throw null;
            }
            case 8: {
                final ReminderTimeDialog reminderTimeDialog = (ReminderTimeDialog) target;
                final CalendarHolder parentHost = reminderTimeDialog.parentHost;
                if (parentHost == null) {
                    ObjectEquality.throwUninitialized(StringDecoder.decode("", ""));
                    throw null;
                }
                final TimeValue time2 = parentHost.getCalendar().getTime();
                reminderTimeDialog.startTime = time2.hour * 100 + time2.minute;
                final boolean widgetsFeatureFlag3 = StepUtils.widgetsFeatureFlag;
                final TextView startTimeView = reminderTimeDialog.startTimeView;
                if (startTimeView != null) {
                    startTimeView.setText(reminderTimeDialog.formatTime(reminderTimeDialog.startTime));
                    break;
                }
                ObjectEquality.throwUninitialized(StringDecoder.decode("", ""));
                throw null;
            }
        }
    }

    // The other kinds' branch of MultiTargetCallback.onTextChanged (DebugStepConfigActivity of another version).
    public final void onTextChanged(final String s) {
        switch (this.kind) {
            default: {
                ((DebugStepConfigActivity)target).runOnUiThread(new MultiTaskRunnableLibraryParts(this, s, false, 13));
                break;
            }
        }
    }
}
