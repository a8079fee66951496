/*
 * Pairs a BroadcastReceiver with the IntentFilter it was given, plus two mutable flags, dead and
 * registered, that this class never sets itself. toString renders the receiver, its filter and a
 * DEAD marker.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;

public final class ReceiverRecord {
    public boolean dead;
    public final IntentFilter filter;
    public final BroadcastReceiver receiver;
    public boolean registered;

    public ReceiverRecord(BroadcastReceiver receiver, IntentFilter intentFilter) {
        this.filter = intentFilter;
        this.receiver = receiver;
    }

    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder(128);
        stringBuilder.append("Receiver{");
        stringBuilder.append(this.receiver);
        stringBuilder.append(" filter=");
        stringBuilder.append(this.filter);
        // The DEAD suffix appears only while dead is true; registered is left out of the text.
        if (this.dead) {
            stringBuilder.append(" DEAD");
        }
        stringBuilder.append("}");
        return stringBuilder.toString();
    }
}
