package unnamed;

import java.util.ArrayList;

public final class DispatchRunnable6 implements Runnable {
    final public int kind;
    public final Object first;
    public final Object second;

    private void invokeCallbackAndRemove() {
        RecyclerGuideController recyclerGuideController = (RecyclerGuideController) this.first;
        recyclerGuideController.pendingPosts.remove(this);
        if (recyclerGuideController.fragment.isAdded()) {
            ((Supplier2) this.second).invoke();
        }
    }

    public final void run() {
        switch (this.kind) {
            case 10: {
                BaseItemAnimator baseItemAnimator = (BaseItemAnimator) this.second;
                ArrayList arrayList = (ArrayList) this.first;
                int size4 = arrayList.size();
                for (int i6 = 0; i6 < size4; i6++) {
                    baseItemAnimator.runPending((AnimationInfo) arrayList.get(i6));
                }
                arrayList.clear();
                ((ArrayList) baseItemAnimator.pendingChanges).remove(arrayList);
                return;
            }
            case 18:
                invokeCallbackAndRemove();
                return;
        }
    }

    public DispatchRunnable6(int n, Object o, Object p) {
        this.kind = n;
        this.first = o;
        this.second = p;
    }

    public DispatchRunnable6(Object o, Object p, boolean b, int n) {
        this.kind = n;
        this.second = o;
        this.first = p;
    }
}
