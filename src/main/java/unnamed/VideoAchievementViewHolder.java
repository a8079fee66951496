/*
 * Looks up the video, image and container views of one achievement list item once, so binding code
 * can reuse them each time the holder is reused.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.VideoView;

import androidx.appcompat.widget.AppCompatImageView;

import stepcounter.pedometer.stepstracker.R;

public final class VideoAchievementViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public final VideoView videoView;
    public final AppCompatImageView imageView;
    public final FrameLayout videoContainer;

    public VideoAchievementViewHolder(View itemView) {
        super(itemView);
        // The casts assume the item layout defines these ids with these view types; a missing id
        // yields null and a different type throws ClassCastException.
        this.videoView = (VideoView) itemView.findViewById(R.id.vd_item_ach);
        this.imageView = (AppCompatImageView) itemView.findViewById(R.id.iv_item_ach);
        this.videoContainer = (FrameLayout) itemView.findViewById(R.id.fl_video_container);
    }
}
