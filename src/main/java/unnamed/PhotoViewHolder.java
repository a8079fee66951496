package unnamed;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

/** A photo of the feedback page's photo row, with its delete mark. */
public final class PhotoViewHolder extends RecyclerView.ViewHolder {
    public ImageView ivPhoto;
    public ImageView ivDelete;

    public PhotoViewHolder(View view) {
        super(view);
    }
}
