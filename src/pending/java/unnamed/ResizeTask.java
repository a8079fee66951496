/*
 * Runnable with two unrelated jobs picked by the constructor. Kind 0 splits a LinearLayout's
 * height below an offset among AutoFitTextViews by weight. Kind 1 passes two ints and a Bundle to
 * a CallbackHolder's callback. Fields are shared between kinds, so target, offset, payload and
 * weightSum change meaning with kind.
 */
package unnamed;

import android.os.Bundle;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Iterator;

import stepcounter.pedometer.stepstracker.view.AutoFitTextView;

public final class ResizeTask implements Runnable {

    public final int kind;
    public final Object target;
    public final int offset;
    public final Object payload;
    public final int weightSum;

    public ResizeTask(LinearLayout target, int contentTop, ArrayList list, int totalWeight) {
        this.kind = 0;
        this.target = target;
        this.offset = contentTop;
        this.payload = list;
        this.weightSum = totalWeight;
    }

    public ResizeTask(CallbackHolder owner, int numSessions, int batchTimeout, Bundle args) {
        this.kind = 1;
        this.payload = owner;
        this.offset = numSessions;
        this.weightSum = batchTimeout;
        this.target = args;
    }

    @Override
    public void run() {
        int dispScWidth = 0;
        switch (kind) {
            case 0: {
                LinearLayout parent = (LinearLayout) target;
                int offset = this.offset;
                int expandBottom = parent.getHeight();
                int scaleHeight = expandBottom - offset;
                // Nothing is resized when the offset is at or beyond the parent height.
                if (scaleHeight > 0) {
                    Iterator iterator = ((ArrayList) payload).iterator();

                    // dispScWidth keeps the running total. Integer division rounds each share
                    // down: 100 px with weights 1, 1, 1 over 3 gives 33 and 33, and the last view
                    // gets 100 - 66 = 34.
                    for (int index = 0; iterator.hasNext(); ++index) {
                        AutoFitTextView aft = (AutoFitTextView) iterator.next();
                        // the last view takes the remaining height so the parts add up exactly
                        int maxHeightWeight = index == ((ArrayList) payload).size() - 1 ? scaleHeight - dispScWidth : scaleHeight * aft.getMaxHeightWeight() / weightSum;
                        aft.setAftMaxHeight(maxHeightWeight);
                        dispScWidth += maxHeightWeight;
                    }
                }

                return;
            }
            case 1: {
                CallbackHolder owner = (CallbackHolder) payload;
                // The Bundle travels in target and the two ints in offset and weightSum, in the
                // order given to the constructor.
                owner.callback.onActivityResized(offset, weightSum, (Bundle) target);
            }
        }

    }
}
