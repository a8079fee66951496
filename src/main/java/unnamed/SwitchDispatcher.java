/*
 * Static helpers that each end by throwing one exception, so a failed check can finish with a
 * single call; none returns normally. An instance also serves as a number-picker listener. Its
 * value-change handler ignores the picker and both values, calls Analytics.record and then
 * AppUtils4.resetFlags. The kind field is fixed at construction.
 */
package unnamed;

import android.ab.cf.ac.AppGuideActivity;
import android.graphics.Bitmap;
import android.hardware.camera2.TotalCaptureResult;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.adjust.sdk.AdjustAttribution;
import com.adjust.sdk.OnAttributionChangedListener;
import com.google.firebase.abt.component.AbtRegistrar;
import com.cytevex.widget.picker.NumberPickerView;

import java.io.EOFException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.List;
import java.util.Locale;

/**
 * The throw helpers of inlined Kotlin/Java checks under this name (throwIllegalArgument/State and friends), and
 * kind 14: the listener of NumberPickerDialog2's picker. The library code R8 had merged into the same class
 * (camera, media, attribution, insets, Firebase components) is in SwitchDispatcherLibraryParts.
 */
public class SwitchDispatcher implements NumberPickerListener {

    public final int kind;

    public SwitchDispatcher(int n) {
        this.kind = n;
    }

    private final void reset() {
    }

    private final void release() {
    }

    public void touch() {
        int n = this.kind;
    }

    public static void throwIllegalState(String string) {
        throw new IllegalStateException(string);
    }

    public static void throwIllegalArgument(String inetSocketAddress) {
        throw new IllegalArgumentException((String)inetSocketAddress);
    }

    public static void fail() {
        throw new IllegalStateException("operation failed");
    }

    /**
     * Throws the checked EOFException through sneakyThrow, so callers need no throws clause.
     */
    public static void throwEndOfFile() {
        try {
            throw new EOFException();
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static void throwConcurrentModification() {
        throw new ConcurrentModificationException();
    }

    public static void throwAlreadyAttached(HostActivity2 fragment2, String string) {
        // The message is the given prefix, then the object's toString, then the fixed suffix about
        // already being attached.
        throw new IllegalStateException(new StringBuilder(string).append((Object) fragment2.toString()).append((Object) " is already attached to a FragmentManager.").toString());
    }

    @Override
    public void onValueChange(NumberPickerView numberPickerView, int oldVal, int newVal) {
        String display = NumberPickerDialog2.KEY_DISPLAYED_VALUES;
        Analytics.record();
        AppUtils4.resetFlags();
    }

    /**
     * The unchecked cast lets a checked exception escape undeclared. The RuntimeException return
     * type lets callers write throw, so the compiler sees that the path ends.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }

    public static void throwAssertion(Object object) {
        // When the object is a Throwable, AssertionError also records it as the cause.
        throw new AssertionError((Object) object);
    }

    public static void throwIllegalArgumentFor(
            Object object) {
        // A null object throws NullPointerException from toString, not IllegalArgumentException.
        throw new IllegalArgumentException(object.toString());
    }

    public static void throwWithMessage(Object object, String string) {
        // The message is the prefix followed by String.valueOf of the object, so a null object
        // adds "null".
        throw new DatabaseException(new StringBuilder(string).append(object).toString());
    }

    // ---- the names other callers use for the same throws ----

    public static void throwInvalidArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void failArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void failState(String message) {
        throw new IllegalStateException(message);
    }

    public static void checkFailed(String message) {
        throw new IllegalStateException(message);
    }

    public static void noWhenBranchMatched() {
        throw new kotlin.NoWhenBranchMatchedException();
    }
}
