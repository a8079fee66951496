/*
 * Check-change listener shared by a group of switches that keeps at most one of them on; each
 * change reports the matching label's state through LogHelper.showStatus, with labels matched to
 * switches by list index.
 */
package unnamed;

import android.content.Context;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

import java.util.List;

public final class SwitchGroupListener implements CompoundButton.OnCheckedChangeListener {
	public final Context context;
	public final ListenerHolder2 listener;
	public final List labels;
	public final List switches;

	public SwitchGroupListener(List list, Context context, List list2, ListenerHolder2 listenerHolder2) {
		this.switches = list;
		this.context = context;
		this.labels = list2;
		this.listener = listenerHolder2;
	}

	@Override
	public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
		compoundButton.getClass();
		List list = this.switches;
		// If the button is not in the list, indexOf gives -1 and the label lookups below throw.
		int indexOf = list.indexOf(compoundButton);
		Context context = this.context;
		List list2 = this.labels;
		if (z) {
			// Only one switch of the group may stay checked
			int i = 0;
			for (Object obj2 : list) {
				int i2 = i + 1;
				// Guards the index counter against int overflow, as Kotlin's indexed loops do.
				if (i < 0) {
					CollectionUtils3.throwIndexOverflow();
					throw null;
				}
				SwitchCompat switchCompat = (SwitchCompat) obj2;
				if (i != indexOf && switchCompat.isChecked()) {
					// Removing the listener first stops setChecked(false) from calling back into
					// this method; it is put back from listener.value afterwards.
					switchCompat.setOnCheckedChangeListener(null);
					switchCompat.setChecked(false);
					String str = (String) list2.get(i);
					LogHelper.showStatus(context, str, false);
					switchCompat.setOnCheckedChangeListener((CompoundButton.OnCheckedChangeListener) this.listener.value);
				}
				i = i2;
			}
			String str2 = (String) list2.get(indexOf);
			LogHelper.showStatus(context, str2, true);
			return;
		}
		LogHelper.showStatus(context, (String) list2.get(indexOf), false);
	}
}
