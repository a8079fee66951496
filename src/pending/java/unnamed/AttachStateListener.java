/*
 * One attach-state listener class whose behaviour depends on kind, with the meaning of callback
 * and subject changing to match. Kind 0 reacts to attach by calling k() on a fragment state and
 * running a transition scheduled on the fragment root's parent. Kind 1 reacts to detach by
 * unregistering itself from the view and releasing its Releasable. Any other kind forwards attach
 * to zzclx.y with the zzcef subject.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.internal.ads.zzcef;
import com.google.android.gms.internal.ads.zzclx;

public final class AttachStateListener implements View.OnAttachStateChangeListener {
    public final int kind;
    public final Object callback;
    public final Object subject;

    /**
     * Fixes kind to 1 and stores the view as subject and the Releasable as callback, which is the
     * pairing the kind 1 detach branch casts to.
     */
    public AttachStateListener(View view, Releasable releasable) {
        kind = 1;
        this.subject = view;
        this.callback = releasable;
    }

    private final void handleAttached(View view) {
    }

    private final void handleDetached(View view) {
    }

    /**
     * Takes the kind explicitly; callback and subject must match the types that kind's branch
     * casts them to.
     */
    public AttachStateListener(int i, Object obj, Object obj2) {
        kind = i;
        this.callback = obj;
        this.subject = obj2;
    }

    @Override
    public final void onViewAttachedToWindow(View view) {
        int i = kind;
        Object obj = this.callback;
        Object obj2 = this.subject;
        switch (i) {
            case 0:
                androidx.fragment.app.a fragmentState = (androidx.fragment.app.a) obj2;
                BaseFragment fragment = fragmentState.c;
                fragmentState.k();
                // For kind 0, callback must be a HostHolder and subject an androidx.fragment.app.a
                // whose fragment already has a root view with a parent, or the cast or dereference
                // fails.
                TransitionHelper.schedule((ViewGroup) fragment.rootView.getParent(), ((HostHolder) obj).host.getActivity()).run();
                return;
            case 1:
                view.getClass();
                return;
            // Kinds other than 0 and 1 pass the view and subject to zzclx.y with the argument 10.
            default:
                ((zzclx) obj).y(view, (zzcef) obj2, 10);
                return;
        }
    }

    @Override
    public final void onViewDetachedFromWindow(View view) {
        switch (kind) {
            case 0:
                break;
            case 1:
                // The listener removes itself before calling release, so a later detach of the
                // same view does not release a second time.
                view.getClass();
                ((View) this.subject).removeOnAttachStateChangeListener(this);
                ((Releasable) this.callback).release();
                break;
            default:
                return;
        }
    }
}
