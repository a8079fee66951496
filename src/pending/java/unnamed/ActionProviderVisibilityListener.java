/*
 * Reports an action provider's visibility changes through the callback field. Both true and false
 * lead to the same steps: once callback is set, field h of n in callback.a (as fg4) is set true
 * and p(true) is called on it. Changes before callback is set are ignored.
 */
package unnamed;

import android.content.Context;
import android.view.ActionProvider;

public final class ActionProviderVisibilityListener implements ActionProvider.VisibilityListener {
    public final Context context;
    public final ActionProvider actionProvider;
    public ra4 callback;

    public ActionProviderVisibilityListener(jg4 wrapper, Context context, ActionProvider actionProvider) {
        this.context = context;
        this.actionProvider = actionProvider;
    }

    @Override // android.view.ActionProvider.VisibilityListener
    public final void onActionProviderVisibilityChanged(boolean isVisible) {
        ra4 callback = this.callback;
        if (callback != null) {
            zf4 menu = ((fg4) callback.a).n;
            menu.h = true;
            menu.p(true);
        }
    }
}
