package stepcounter.pedometer.stepstracker.fragment.debug;

import android.view.View;

import unnamed.ActionCallback;
import unnamed.DebugTestFragment;
import unnamed.ExploreUtils;
import unnamed.SectionPayloadReader;

public final class DebugViewsCallback implements ActionCallback {
    public final View firstView, secondView, thirdView, fourthView, fifthView;
    public final DebugTestFragment fragment;
    public DebugViewsCallback(final DebugTestFragment fragment, final View
            firstView, final View secondView, final View thirdView, final View fourthView, final View fifthView) {
               this.firstView = firstView;
               this.secondView = secondView;
               this.thirdView = thirdView;
               this.fourthView = fourthView;
               this.fifthView = fifthView;
               this.fragment = fragment;
    }

    @Override
    public final void onAction() {
        DebugTestFragment target;
        SectionPayloadReader.launch(ExploreUtils.getLifecycleScope(target = this.fragment), null, null, new Debug146Fragment$initViews$8$1(firstView, secondView, thirdView, fourthView, fifthView, target, null), 3);
    }

}
