package unnamed;

import android.view.View;

/** A page that shows a video under a cover view until the video is ready (VideoPreparedListener hides the cover). */
public class VideoPreviewPage {
    public View vVideoCover;
}
