package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/** A step of the permission guide: its row, its dot, its text and its check mark. */
public final class StepDot {
    public final View row;
    public final ImageView dot;
    public final TextView text;
    public final ImageView check;

    public StepDot(View row, ImageView dot, TextView text, ImageView check) {
        this.row = row;
        this.dot = dot;
        this.text = text;
        this.check = check;
    }
}
