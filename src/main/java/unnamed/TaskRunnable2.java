/*
 * Runnable that does one of two view tasks, chosen by kind. Kind 12 sets up a zoom-in of a
 * LinearLayout from an icon for a BubbleLayoutAnimator. Kind 28 measures the eaten row for
 * ScanHistoryNewHeaderHelper and reports the width to a callback. Owner, first and second are cast
 * differently in each case, so callers must pass the types that kind expects, and any other kind
 * throws.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;



import stepcounter.pedometer.stepstracker.R;
import stepcounter.pedometer.stepstracker.foodScan.helper.ScanHistoryNewHeaderHelper;

public final class TaskRunnable2 implements Runnable {
    public final int kind;
    public final Object owner, first, second;

    public TaskRunnable2(int kind, Object owner, Object first, Object second) {
        this.kind = kind;
        this.owner = owner;
        this.first = first;
        this.second = second;
    }



    @Override
    public final void run() {
        switch (this.kind) {
            case 12: {
                BubbleLayoutAnimator b = (BubbleLayoutAnimator) this.owner;
                AppCompatImageView v = (AppCompatImageView) this.first;
                LinearLayout n = (LinearLayout) this.second;
                // Nothing happens unless the animator's supplier returns true.
                if ((Boolean) b.layoutSupplier.invoke()) {
                    float pivcotx = ((float) v.getWidth()) / 2;
                    float pivcoty = ((float) v.getHeight()) / 4;
                    v.setPivotX(pivcotx);
                    v.setPivotY(pivcoty);
                    int iconXY[] = {0, 0};
                    int learnXY[] = {0, 0};
                    v.getLocationOnScreen(iconXY);
                    n.getLocationOnScreen(learnXY);
                    // Sets the layout's pivot to the icon's pivot, in layout coordinates. For
                    // example, a 40x40 icon at screen (300,500) and a layout at (100,200) give
                    // pivots (20,10), so finalX is 220 and finalY is 310.
                    float finalX = (float) ((iconXY[0] - learnXY[0])) + pivcotx;
                    float finalY = (float) ((iconXY[1] - learnXY[1])) + pivcoty;
                    n.setPivotX(finalX);
                    n.setPivotY(finalY);
                    n.setScaleX(0.1f);
                    n.setScaleY(0.1f);
                    v.setScaleX(0.11f);
                    v.setScaleY(0.11f);
                    ValueAnimator va = b.zoomValueAnimator;
                    // A new animator is created only when none is running, so repeated posts don't
                    // stack zooms.
                    if (va == null || !va.isRunning()) {
                        // Runs from 0 to 1 over 660 ms; OnColor with mode 5 applies each frame to
                        // b.
                        ValueAnimator va2 = ValueAnimator.ofFloat(0f, 1f).setDuration(660);
                        va2.start();
                        va2.addUpdateListener(new OnColor(b, 5));
                        b.zoomValueAnimator = va2;
                    }
                }
                return;
            }
            case 28: {
                ScanHistoryNewHeaderHelper newHeaderHelper = (ScanHistoryNewHeaderHelper) this.owner;
                View view = (View) this.first;
                HttpResponseTask onBarWidthReady = (HttpResponseTask) this.second;
                if (((Boolean) newHeaderHelper.dataProvider.invoke()).booleanValue()) {
                    View llEaten = view.findViewById(R.id.ll_eaten);
                    if (llEaten != null) {
                        // Subtracts 5 from the measured width, so 120 gives 115. A width of 5 or
                        // less, including an unmeasured 0, stores and reports nothing.
                        float w1 = (float) llEaten.getMeasuredWidth() - 5;
                        if (w1 > 0) {
                            // The width is stored before the callback, so the callback can read
                            // eatenWidth.
                            newHeaderHelper.eatenWidth = w1;
                            onBarWidthReady.invoke(w1);
                        }
                    }
                }
                return;
            }
            default:
                throw new IllegalStateException("TaskRunnable2 kind " + this.kind);
        }
    }
}
