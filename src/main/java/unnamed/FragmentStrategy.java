package unnamed;

import android.view.View;
import android.widget.TextView;

/** The views of the permission guide's two steps (dots, connecting line, titles) and the step shown. */
public final class FragmentStrategy {
    public final Object owner;
    public StepAnimator animationHolder;
    public StepDot dot1;
    public StepDot dot2;
    public View lineBg;
    public View line;
    public View titleContainer;
    public TextView title;
    public TextView titleStep1;
    public TextView titleAllSet;
    public View itemsContainer;
    public int currentStep = -1;

    public FragmentStrategy(Object owner) {
        this.owner = owner;
    }
}
