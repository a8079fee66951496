package app.support;

import java.lang.ref.WeakReference;

/** Remembers the listener of the choice popup that closed last (a popup's listener outlives it). */
public final class PopupListenerHolder {

    private static WeakReference<DialogHelper.PopupListener> last = new WeakReference<>(null);

    private PopupListenerHolder() {
    }

    public static void setPopupListener(DialogHelper.PopupListener listener) {
        last = new WeakReference<>(listener);
    }
}
