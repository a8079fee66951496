/*
 * Clickable text span that turns a click into an accessibility action. It puts its span id in a
 * Bundle under ACCESSIBILITY_CLICKABLE_SPAN_ID and performs the stored action id on the host's
 * nodeInfo with that Bundle.
 */
package unnamed;

import android.os.Bundle;
import android.text.style.ClickableSpan;
import android.view.View;

public final class AccessibleClickableSpan extends ClickableSpan {
    public final int actionId;
    public final int spanId;
    public final AccessibilityHost delegate;

    public AccessibleClickableSpan(int spanId, AccessibilityHost accessibilityHost, int actionId) {
        this.spanId = spanId;
        this.delegate = accessibilityHost;
        this.actionId = actionId;
    }

    @Override // android.text.style.ClickableSpan
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putInt("ACCESSIBILITY_CLICKABLE_SPAN_ID", this.spanId);
        int i = this.actionId;
        this.delegate.nodeInfo.performAction(i, bundle);
    }
}
