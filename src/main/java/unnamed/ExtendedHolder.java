package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import stepcounter.pedometer.stepstracker.R;

/** A settings row with the extra views of the achievements row (three badges) and the step report row (five labels). */
public class ExtendedHolder extends PreferenceHolder {
    public final ImageView achievementIcon1;
    public final ImageView achievementIcon2;
    public final ImageView achievementIcon3;
    public final TextView labelText1;
    public final TextView labelText2;
    public final TextView labelText3;
    public final TextView labelText4;
    public final TextView labelText5;

    public ExtendedHolder(PreferenceAdapter adapter, View view, int viewType) {
        super(adapter, view, viewType);
        achievementIcon1 = view.findViewById(R.id.iv_ach_1);
        achievementIcon2 = view.findViewById(R.id.iv_ach_2);
        achievementIcon3 = view.findViewById(R.id.iv_ach_3);
        labelText1 = view.findViewById(R.id.tv_label_1);
        labelText2 = view.findViewById(R.id.tv_label_2);
        labelText3 = view.findViewById(R.id.tv_label_3);
        labelText4 = view.findViewById(R.id.tv_label_4);
        labelText5 = view.findViewById(R.id.tv_label_5);
    }
}
