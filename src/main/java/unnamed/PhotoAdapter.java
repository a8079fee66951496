/*
 * RecyclerView adapter that shows photos from file paths, plus an optional trailing "add" tile.
 * getItemCount reserves one extra slot when showAddButton is set. onBindViewHolder treats the slot
 * at index photoPaths.size() as that tile and every lower index as a photo. onCreateViewHolder
 * inflates each row, records the thumbnail size from a dimension resource, and attaches photo and
 * delete click listeners. Each listener gets both this adapter and the new holder.
 */
package unnamed;

import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import stepcounter.pedometer.stepstracker.R;

public final class PhotoAdapter extends RecyclerView.Adapter {
    public final List<String> photoPaths;
    public final FeedbackActivityBase listener;
    /**
     * Side length in pixels passed to Glide's override. It starts at 140 and is replaced by the
     * cm_dp_56 dimension whenever a view holder is created.
     */
    public int thumbnailSize;
    public boolean showAddButton;

    public PhotoAdapter(ArrayList<String> paths, FeedbackActivityBase listener) {
        this.photoPaths = paths;
        this.listener = listener;
        this.thumbnailSize = 140;
        this.showAddButton = true;
    }

    @Override
    public int getItemCount() {
        // Example: with three paths and the add tile on, the list has four items, and position 3
        // is the tile.
        return showAddButton? photoPaths.size()+1 : photoPaths.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PhotoViewHolder bindingHolder = (PhotoViewHolder) holder;
        ImageView imageView = bindingHolder.ivPhoto;
        ImageView ivDelete = bindingHolder.ivDelete;

        // This position exists only when showAddButton is true, because otherwise the highest
        // position is size minus one.
        if (position == photoPaths.size()) {
            // If the light theme is supported, the current dark-mode state picks the drawable.
            // Otherwise the dark drawable is always used.
            if (Navigator.supportsLightTheme(bindingHolder.itemView.getContext())) {
                if (AbstractBaseModel.isDarkMode(imageView.getContext())) {
                    imageView.setImageResource(R.drawable.feedback_add_photo_dark);
                } else {
                    imageView.setImageResource(R.drawable.feedback_add_photo_light);
                }
            } else {
                imageView.setImageResource(R.drawable.feedback_add_photo_dark);
            }
            // The add tile has no photo to remove, so its delete icon is hidden.
            ivDelete.setVisibility(View.GONE);
        } else {
            String path = this.photoPaths.get(position);
            try {
                // Glide shows a request at 0.4 of full size first, then the full image, both
                // scaled to a square of thumbnailSize pixels.
                com.bumptech.glide.RequestBuilder request = com.bumptech.glide.Glide.with(imageView.getContext())
                                .load(path)
                                .thumbnail(0.4F);
                int size = this.thumbnailSize;
                ((com.bumptech.glide.RequestBuilder) request.override(size, size)).into(imageView);
            } catch(Throwable error) {
                try {
                    imageView.setImageBitmap(BitmapFactory.decodeFile(path));
                } catch(Throwable fallbackError) {
                    fallbackError.printStackTrace();
                }

                error.printStackTrace();
            }

            // The icon is set back to visible because a holder that last showed the add tile
            // arrives here with it hidden.
            ivDelete.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // This runs for every created holder, so all binds after the first creation use the
        // dimension rather than 140.
        this.thumbnailSize = parent.getContext().getResources().getDimensionPixelSize(R.dimen.cm_dp_56);
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.feedback_item_rcv_photo, parent, false);
        PhotoViewHolder viewHolder = new PhotoViewHolder(view);
        ImageView imageView = viewHolder.ivPhoto = (ImageView)Mp3Frame.findView(view, R.id.iv_photo, "", "");
        ImageView deleteView = viewHolder.ivDelete = (ImageView)Mp3Frame.findView(view, R.id.iv_delete, "", "");
        imageView.setOnClickListener(new PhotoClickListener(this, viewHolder));
        deleteView.setOnClickListener(new DeleteClickListener(this, viewHolder));
        return viewHolder;
    }
}
