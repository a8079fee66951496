package unnamed;

import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * The seek bar dialog's confirm: the chosen level and the label of its band (thresholds as given
 * to the dialog) go to the page that opened it (its ItemCallback), then the dialog closes.
 */
public final class SeekBarPositiveClickListener implements View.OnClickListener {
    public final SeekBarDialogFragment dialog;

    public SeekBarPositiveClickListener(SeekBarDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        int value = dialog.getCurrentValue();
        String label = "";
        if (dialog.labels != null && dialog.labels.length > 0) {
            int band = 0;
            if (dialog.values != null) {
                for (int threshold : dialog.values) {
                    if (value >= threshold) {
                        band++;
                    }
                }
            }
            label = dialog.labels[Math.min(band, dialog.labels.length - 1)];
        }
        Fragment parent = dialog.getParentFragment();
        Object host = parent instanceof ItemCallback ? parent : dialog.getActivity();
        if (host instanceof ItemCallback) {
            ((ItemCallback) host).onEntryChosen(value, label);
        }
        dialog.dismissAllowingStateLoss();
    }
}
