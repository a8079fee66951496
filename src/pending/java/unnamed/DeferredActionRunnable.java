/*
 * A Runnable that stores a receiver, up to five arguments and an action code, and casts them in
 * run according to the action. Action 0 realigns the tops of three text views in a
 * ConstraintLayout, depending on which of two other text views wraps to more lines. Any other
 * action calls connectEdges on an IntentDispatcher with two BoundCamera, two CameraSurfaceEdge and
 * a Map.Entry argument.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.Map;

public final class DeferredActionRunnable implements Runnable {

    /**
     * Chooses the branch in run; the stored objects must have the types that branch casts them to,
     * or run throws ClassCastException.
     */
    public final int action;
    public final Object receiver;
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;
    public final Object fourthArg;
    public final Object fifthArg;

    public DeferredActionRunnable(Object receiver, Object firstArg, Object secondArg, Object thirdArg, Object fourthArg, Object fifthArg, int action) {
        this.action = action;
        this.receiver = receiver;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
        this.fourthArg = fourthArg;
        this.fifthArg = fifthArg;
    }

    @Override
    public final void run() {
        switch (this.action) {
            // Listed first, but it runs only for action codes other than 0.
            default: {
                ((IntentDispatcher)this.receiver).connectEdges((BoundCamera)this.firstArg, (BoundCamera)this.secondArg, (CameraSurfaceEdge)this.thirdArg, (CameraSurfaceEdge)this.fourthArg, (Map.Entry)this.fifthArg);
                return;
            }
            case 0: {
                ConstraintLayout constraintLayout = (ConstraintLayout)this.receiver;
                TextView textView = (TextView)this.firstArg;
                TextView textView2 = (TextView)this.secondArg;
                TextView textView3 = (TextView)this.thirdArg;
                TextView textView4 = (TextView)this.fourthArg;
                TextView textView5 = (TextView)this.fifthArg;
                ConstraintSetEditor constraintSet = BooleanAppender.constraintsOf(constraintLayout);
                if (textView.getLineCount() >= textView2.getLineCount()) {
                    // Anchor 3 is ConstraintSet.TOP. Example: 3 lines against 2 anchor textView3
                    // and textView4 to textView5's top.
                    constraintSet.clear(textView3.getId(), 3);
                    constraintSet.clear(textView4.getId(), 3);
                    constraintSet.connect(textView3.getId(), 3, textView5.getId(), 3);
                    constraintSet.connect(textView4.getId(), 3, textView5.getId(), 3);
                } else if (textView2.getLineCount() > textView.getLineCount()) {
                    constraintSet.clear(textView5.getId(), 3);
                    constraintSet.clear(textView4.getId(), 3);
                    // Example: 1 line against 4 anchor textView5 and textView4 to textView3's top.
                    constraintSet.connect(textView5.getId(), 3, textView3.getId(), 3);
                    constraintSet.connect(textView4.getId(), 3, textView3.getId(), 3);
                }
                // Writes the edited constraints back to the layout.
                constraintSet.applyTo(constraintLayout);
                return;
            }
        }
    }
}
