package unnamed;

import android.view.View;

/** A tap on the photo row: the last cell adds a photo. */
public final class PhotoClickListener implements View.OnClickListener {
    public final PhotoAdapter adapter;
    public final PhotoViewHolder holder;

    public PhotoClickListener(PhotoAdapter adapter, PhotoViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        int position = holder.getBindingAdapterPosition();
        if (position == adapter.photoPaths.size() && adapter.showAddButton) {
            adapter.listener.onAddPhotoClick();
        }
    }
}
