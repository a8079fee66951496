/*
 * Forwards a PixelCopy completion callback to Ih.a, along with the FirstFrameState and Ih instance
 * captured at construction.
 */
package unnamed;

import android.view.PixelCopy;

import com.inmobi.media.Ih;

public final class PixelCopyFinishedListener implements PixelCopy.OnPixelCopyFinishedListener {
    public final Ih ih;
    public final FirstFrameState frameState;

    public PixelCopyFinishedListener(FirstFrameState firstFrameState, Ih ih) {
        this.frameState = firstFrameState;
        this.ih = ih;
    }

    @Override // android.view.PixelCopy.OnPixelCopyFinishedListener
    public final void onPixelCopyFinished(int result) {
        Ih ih = this.ih;
        // The result is the PixelCopy status code, such as PixelCopy.SUCCESS, and is passed on
        // unchanged.
        Ih.a(this.frameState, ih, result);
    }
}
