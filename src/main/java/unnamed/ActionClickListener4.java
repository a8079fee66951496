/*
 * Resolves two strings with StringResolver, logs them as an analytics event when the dialog still
 * has a host activity, and always dismisses the dialog afterwards.
 */
package unnamed;

import android.view.View;

public final class ActionClickListener4 implements View.OnClickListener {
    public final WeightLogDialog sectionCard;

    public ActionClickListener4(WeightLogDialog what) {
        this.sectionCard = what;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        String i = StringResolver.resolve("", "");
        String i2 = StringResolver.resolve("", "");
        android.content.Context w = this.sectionCard.getHostActivity();
        // The host activity can be null, for example once the dialog is detached, so logging is
        // skipped then but dismissal still runs.
        if (w != null) {
            CloseableUtils.logAnalyticsEvent(w, i, i2);
        }
        this.sectionCard.dismissSafely();
    }
}
