/*
 * Runnable posted with a RecyclerView that runs one of two actions chosen by mode. Mode 0 works
 * only while field t is set and no layout is already requested. It then calls requestLayout, sets
 * v, or calls l(), depending on r and w. Every other mode calls h() on L when L is present, then
 * clears m0.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerLayoutRunnable implements Runnable {
    public final int mode;
    public final RecyclerView recyclerView;

    public RecyclerLayoutRunnable(RecyclerView dispatchLayoutRunnable, int i) {
        this.mode = i;
        this.recyclerView = dispatchLayoutRunnable;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.mode;
        RecyclerView dispatchLayoutRunnable = this.recyclerView;
        switch (i) {
            case 0:
                // isLayoutRequested() guards against repeating a layout pass that is already
                // pending.
                if (dispatchLayoutRunnable.t && !dispatchLayoutRunnable.isLayoutRequested()) {
                    if (!dispatchLayoutRunnable.r) {
                        dispatchLayoutRunnable.requestLayout();
                    } else if (dispatchLayoutRunnable.w) {
                        dispatchLayoutRunnable.v = true;
                    } else {
                        dispatchLayoutRunnable.l();
                    }
                }
                break;
            default:
                androidx.recyclerview.widget.e eVar = dispatchLayoutRunnable.L;
                if (eVar != null) {
                    eVar.h();
                }
                dispatchLayoutRunnable.m0 = false;
                return;
        }
    }
}
