/*
 * Handles a click by showing an attention toast, scaled 0.9, with a string resource from the host
 * fragment, using the fragment's current context.
 */
package unnamed;

import android.content.Context;
import android.view.View;

public final class ToastClickListener implements View.OnClickListener {
    public final DebugFoodFragment host;

    public ToastClickListener(DebugFoodFragment host) {
        this.host = host;
    }

    @Override
    public final void onClick(View v) {
        Context context = this.host.getContext();
        String string = this.host.getString(2131887313);
        ToastHelper.showAttentionToast(0.9f, context, string);
    }
}
