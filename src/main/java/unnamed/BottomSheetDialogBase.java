/*
 * Base bottom-sheet dialog fragment that picks its theme and window animation from a style id read
 * from the fragment arguments, dims what lies behind it, and can be cancelled with back but not by
 * touching outside. While the dialog is started, it listens for window focus changes. Gaining
 * focus sends message 1 to focusHandler; losing focus removes any pending message 1 and sets the
 * window animation to -1. dialogStyle is cached after the first read, so getTheme and
 * onCreateDialog see the same value whichever runs first.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.view.ViewTreeObserver;
import android.view.Window;

import stepcounter.pedometer.stepstracker.R;

public abstract class BottomSheetDialogBase extends BaseBottomSheetDialog implements ViewTreeObserver.OnWindowFocusChangeListener {

    /**
     * Created on the main looper; it receives message 1 on focus gain and has that message removed
     * on focus loss.
     */
    public final DispatchHandler focusHandler;
    /**
     * 0 means no style has been chosen yet; the value is filled lazily from the arguments.
     */
    public int dialogStyle;

    public BottomSheetDialogBase() {
        this.focusHandler = new DispatchHandler(this, Looper.getMainLooper(), 3);
    }

    @Override
    public final int getTheme() {
        // The argument is read only while the value is still 0, so a style already set is kept;
        // the current value serves as the default when the key is absent.
        if (this.dialogStyle == 0 && this.getArguments() != null) {
            this.dialogStyle = this.getArguments().getInt(StringResolver.resolve("", ""), this.dialogStyle);
        }

        int styleId = this.dialogStyle;
        // Maps an animation style to its matching dialog theme: 0 gives the SlideIn2LeftOut2Right
        // theme, the two known animation styles give their themes, and any other nonzero id gives
        // the plain BaseBottomSheetDialog theme.
        if (styleId == 0) {
            return R.style.BaseBottomSheetDialog_SlideIn2LeftOut2Right;
        }
        if (styleId == R.style.DialogStyleSlideIn2TopOut2Right) {
            return R.style.BaseBottomSheetDialog_SlideIn2TopOut2Right;
        }
        return styleId == R.style.DialogStyleSlideIn2LeftOut2Bottom
                ? R.style.BaseBottomSheetDialog_SlideIn2LeftOut2Bottom
                : R.style.BaseBottomSheetDialog;
    }

    @Override
    public final boolean hasNoAnimation() {
        return false;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();
        Context ctx = this.getContext();
        // Without a window or a context nothing can be styled, so the dialog is returned as the
        // superclass built it.
        if (window == null || ctx == null) {
            return dialog;
        }

        window.setBackgroundDrawable(this.getContext().getDrawable(R.color.no_color));
        window.setDimAmount(0.8F);
        // Dark navigation bar icons (the light-navigation-bar appearance) are requested only from
        // API 28 on.
        if (Build.VERSION.SDK_INT >= 28) {
            androidx.core.view.WindowCompat.getInsetsController(window, window.getDecorView()).setAppearanceLightNavigationBars(true);
        }

        if (this.getArguments() != null && this.dialogStyle == 0) {
            this.dialogStyle = this.getArguments().getInt(StringResolver.resolve("", ""), 0);
        }

        // When no style was given, the left-in, right-out animation is used; a nonzero id is
        // passed on directly as the animation resource.
        if (this.dialogStyle == 0) {
            window.setWindowAnimations(R.style.DialogStyleSlideIn2LeftOut2Right);
        } else {
            window.setWindowAnimations(this.dialogStyle);
        }

        window.setSoftInputMode(16);
        dialog.setCancelable(true);
        // Together with setCancelable(true), this lets back dismiss the dialog while touches
        // outside it are ignored.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog ctx = this.getDialog();
        if (ctx != null && ctx.getWindow() != null) {
            ViewTreeObserver observer = ctx.getWindow().getDecorView().getViewTreeObserver();
            if (observer != null) {
                // The listener is added in onStart and removed in onStop, so it is registered only
                // while the fragment is started.
                observer.addOnWindowFocusChangeListener(this);
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        Dialog ctx = this.getDialog();
        if (ctx != null && ctx.getWindow() != null) {
            ViewTreeObserver observer = ctx.getWindow().getDecorView().getViewTreeObserver();
            if (observer != null) {
                observer.removeOnWindowFocusChangeListener(this);
            }
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // On focus loss, a pending message 1 is dropped before it can run, and the window
        // animation is replaced with -1.
        if (hasFocus) {
            this.focusHandler.sendEmptyMessage(1);
        } else {
            this.focusHandler.removeMessages(1);
            Dialog ctx = this.getDialog();
            if (ctx != null && ctx.getWindow() != null) {
                ctx.getWindow().setWindowAnimations(-1);
            }
        }
    }
}
