package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

import java.lang.ref.WeakReference;

/** Proxy for a {@link ViewTreeObserver.OnGlobalLayoutListener} to avoid memory leaks. */
public final class WeakGlobalLayoutListener extends TypedDelegateBase
    implements ViewTreeObserver.OnGlobalLayoutListener {

  public final WeakReference<ViewTreeObserver.OnGlobalLayoutListener>
      listenerRef;

  public WeakGlobalLayoutListener(
      View startView, ViewTreeObserver.OnGlobalLayoutListener listener) {
    super(startView);
    listenerRef = new WeakReference<>(listener);
  }

  public void attachTo(ViewTreeObserver observer) {
    observer.addOnGlobalLayoutListener(this);
  }

  @Override
  public void onGlobalLayout() {
    ViewTreeObserver.OnGlobalLayoutListener listener = listenerRef.get();
    if (listener != null) {
      listener.onGlobalLayout();
    } else {
      // The listener is gone: detach from the view's observer if it is still alive.
      View root = (View) ((WeakReference) delegate).get();
      ViewTreeObserver vto = (root == null) ? null : root.getViewTreeObserver();
      if (vto != null && vto.isAlive()) {
        vto.removeOnGlobalLayoutListener(this);
      }
    }
  }
}
