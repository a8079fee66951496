/*
 * Debug dialog that shows one switch per DebugApiConfig.ENDPOINTS entry in a scrolling vertical
 * layout. Each switch is labelled with endpoint.b, starts in the state stored in taskRegistry
 * under endpoint.a, and reports changes to a CheckedChangeHandler built from that endpoint and the
 * argument 1.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.SwitchCompat;

public final class DebugFoodScanDialog extends ThemedDialog {

    public DebugFoodScanDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Debug Food Scan API");

        ScrollView scrollView = new ScrollView(getContext());
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(50, 50, 50, 50);

        for (Pair2<String, String> endpoint : DebugApiConfig.ENDPOINTS) {
            SwitchCompat switchBtn = new SwitchCompat(getContext());
            switchBtn.setText(endpoint.b);
            // The cast requires taskRegistry to hold a Boolean under this key; a missing entry
            // reads as null, so the switch starts off.
            Boolean saved = (Boolean) DebugApiConfig.taskRegistry.get(endpoint.a);
            boolean isChecked = saved != null ? saved : false;
            
            switchBtn.setChecked(isChecked);
            switchBtn.setOnCheckedChangeListener(new CheckedChangeHandler(endpoint, 1));
            layout.addView(switchBtn);
        }

        scrollView.addView(layout);
        setContentView(scrollView);
    }
}
