/*
 * Version-aware wrapper over platform window insets. Each instance delegates to an impl chosen by
 * API level at construction, and equality and hash code come from that impl. toWindowInsetsCompat
 * also copies root insets, the root view and system UI visibility from an attached view. inset
 * builds a new instance through a builder chosen by similar API thresholds, and insetInsets
 * shrinks a set of values without letting any side go below zero.
 */
package unnamed;

import android.os.Build;
import android.view.View;
import android.view.WindowInsets;

import java.util.Objects;
import java.util.WeakHashMap;

public final class WindowInsetsCompat {
    /**
     * Consumed instance picked once by API level: 34 and up, 30 to 33, or below 30.
     */
    public static WindowInsetsCompat INSTANCE_CONSUMED;
    public final ImplBase impl;

    static {
        if (Build.VERSION.SDK_INT >= 34) {
            INSTANCE_CONSUMED = Impl34.CONSUMED;
        } else if (Build.VERSION.SDK_INT >= 30) {
            INSTANCE_CONSUMED = Impl30.CONSUMED;
        } else {
            INSTANCE_CONSUMED = ImplBase.CONSUMED;
        }
    }

    public WindowInsetsCompat(WindowInsets insets) {
        // The first matching threshold wins: 34, 31, 30, 29 or 28, else the oldest impl.
        if (Build.VERSION.SDK_INT >= 34) {
            this.impl = new Impl34(this, insets);
        } else if (Build.VERSION.SDK_INT >= 31) {
            this.impl = new WindowInsetsWrapper(this, insets);
        } else if (Build.VERSION.SDK_INT >= 30) {
            this.impl = new Impl30(this, insets);
        } else if (Build.VERSION.SDK_INT >= 29) {
            this.impl = new GestureWindowInsets(this, insets);
        } else if (Build.VERSION.SDK_INT >= 28) {
            this.impl = new Impl28(this, insets);
        } else {
            this.impl = new Impl20(this, insets);
        }
    }

    /**
     * Builds an ImplBase with no platform WindowInsets behind it.
     */
    public WindowInsetsCompat() {
        this.impl = new ImplBase(this);
    }

    public static InsetsValues2 insetInsets(InsetsValues2 insetsValues2, int n, int n2, int n3, int n4) {
        // Each side drops by its amount, clamped at 0; for example, left 10 minus 15 gives 0, and
        // top 24 minus 4 gives 20.
        int n5 = Math.max(0, insetsValues2.left - n);
        int n6 = Math.max(0, insetsValues2.top - n2);
        int n7 = Math.max(0, insetsValues2.right - n3);
        int n8 = Math.max(0, insetsValues2.bottom - n4);
        if (n5 == n) {
            if (n6 == n2) {
                if (n7 == n3) {
                    if (n8 == n4) {
                        return insetsValues2;
                    }
                }
            }
        }
        return InsetsValues2.of(n5, n6, n7, n8);
    }

    public static WindowInsetsCompat toWindowInsetsCompat(WindowInsets windowInsets, View view) {
        WindowInsetsCompat windowInsetsCompat = new WindowInsetsCompat(Objects.requireNonNull(windowInsets));
        // Root data is copied only for an attached view; a null or detached view gives insets
        // without it.
        if (view != null && view.isAttachedToWindow()) {
            WeakHashMap viewMap = ViewHelper.viewMap;
            WindowInsetsCompat rootInsets = RootInsetsGetter.getRootWindowInsets(view);
            ImplBase impl = windowInsetsCompat.impl;
            impl.setRootWindowInsets(rootInsets);
            impl.setRootView(view.getRootView());
            impl.setSystemUiVisibility(view.getWindowSystemUiVisibility());
        }
        return windowInsetsCompat;
    }

    public final int getSystemWindowInsetBottom() {
        // Each of the four getters reads one side of the impl's system window insets.
        return this.impl.getSystemWindowInsets().bottom;
    }

    public final int getSystemWindowInsetLeft() {
        return this.impl.getSystemWindowInsets().left;
    }

    public final int getSystemWindowInsetRight() {
        return this.impl.getSystemWindowInsets().right;
    }

    public final int getSystemWindowInsetTop() {
        return this.impl.getSystemWindowInsets().top;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof WindowInsetsCompat)) {
            return false;
        }
        object = (WindowInsetsCompat)object;
        return Objects.equals(this.impl, ((WindowInsetsCompat)object).impl);
    }

    public final WindowInsetsCompat inset(int n, int n2, int n3, int n4) {
        // The builder is chosen by API level 34, 31, 30 or 29, else the oldest one, so API 28 uses
        // that oldest builder. The four values become the system window insets of the copy; they
        // are not subtracted from the current ones.
        InsetsBuilder insetsBuilder = Build.VERSION.SDK_INT >= 34 ? new BuilderImpl34(this) : (Build.VERSION.SDK_INT >= 31 ? new BuilderImpl31(this) : (Build.VERSION.SDK_INT >= 30 ? new BuilderImpl30(this) : (Build.VERSION.SDK_INT >= 29 ? new BuilderImpl29(this) : new BuilderImpl20(this))));
        insetsBuilder.setSystemWindowInsets(InsetsValues2.of(n, n2, n3, n4));
        return insetsBuilder.build();
    }

    public final WindowInsets toWindowInsets() {
        WindowInsets object;
        // Only an impl that is a RootImpl28 gives back its platform WindowInsets; any other impl
        // returns null.
        if (this.impl instanceof RootImpl28) {
            object = ((RootImpl28)this.impl).windowInsets;
            return object;
        }
        object = null;
        return object;
    }

    @Override
    public final int hashCode() {
        ImplBase implBase = this.impl;
        // Hashes the impl, matching equals, which also compares the impls.
        int n = implBase == null ? 0 : implBase.hashCode();
        return n;
    }
}
