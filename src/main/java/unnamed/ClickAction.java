package unnamed;

import android.content.Context;
import android.view.View;

import stepcounter.pedometer.stepstracker.InstructionsListActivity;

/** A tap that opens a page: 25 the help list from the feedback page. */
public class ClickAction implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ClickAction(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        if (kind == 25) {
            InstructionsListActivity.start((Context) target);
        }
    }
}
