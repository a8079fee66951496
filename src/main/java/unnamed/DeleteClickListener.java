package unnamed;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.DialogFragment;

/**
 * Delete taps: a photo's delete mark removes that photo from the feedback page; the delete button
 * of a delete-data dialog hands its choice to the screen that opened it and closes the dialog.
 */
public final class DeleteClickListener implements View.OnClickListener {
    public static final String RESULT_KEY = "delete_data";

    public final PhotoAdapter adapter;
    public final PhotoViewHolder holder;
    public final DialogFragment dialog;

    public DeleteClickListener(PhotoAdapter adapter, PhotoViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
        this.dialog = null;
    }

    public DeleteClickListener(DialogFragment dialog) {
        this.adapter = null;
        this.holder = null;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (adapter != null) {
            int position = holder.getBindingAdapterPosition();
            if (position >= 0 && position < adapter.photoPaths.size()) {
                adapter.listener.removePhoto(position);
            }
            return;
        }
        if (dialog.isAdded()) {
            Bundle result = new Bundle();
            result.putBoolean("confirmed", true);
            dialog.getParentFragmentManager().setFragmentResult(RESULT_KEY, result);
            dialog.dismissAllowingStateLoss();
        }
    }
}
