package stepcounter.pedometer.stepstracker.fragment;

import android.view.View;

import unnamed.ExploreUtils;
import unnamed.SectionPayloadReader;

public final class EditStepsClickListener implements View.OnClickListener {

    public final EditStepsDialogFragment fragment;
    public EditStepsClickListener(final EditStepsDialogFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        String tag = EditStepsDialogFragment.TAG;
        SectionPayloadReader.launch(ExploreUtils.getLifecycleScope(this.fragment), null, null, new EditStepsDialogFragment$initView$1$4$1(this.fragment, null), 3);
    }
}
