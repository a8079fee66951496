package unnamed;

import android.content.Intent;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

/** Shared small helpers: view look-ups, hash and text building, constraint copies, broadcasts. */
public final class Mp3Frame {

    private Mp3Frame() {
    }

    /** The child view with the id; a missing view is a layout fault named by the hidden message. */
    public static View findView(View root, int id, String first, String second) {
        View view = root.findViewById(id);
        if (view == null) {
            throw new NullPointerException(first + second + root.getResources().getResourceName(id));
        }
        return view;
    }

    public static void appendBool(String first, String second, StringBuilder builder, boolean value) {
        builder.append(first).append(second).append(value);
    }

    /** The hash of two fields, ready for the next one: (a * m + b) * m. */
    public static int hashCombine(int a, int b, int multiplier) {
        return (a * multiplier + b) * multiplier;
    }

    public static ConstraintSet constraintsOf(ConstraintLayout layout) {
        ConstraintSet set = new ConstraintSet();
        set.clone(layout);
        return set;
    }

    /** Sends the intent (the two hidden parts name it for logging) through the app's broadcast helper. */
    public static void postBroadcast(String first, String second, Intent intent, BroadcastHelper helper) {
        helper.sendBroadcast(intent);
    }
}
