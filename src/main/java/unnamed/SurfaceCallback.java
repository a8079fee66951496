/*
 * Brings SurfaceHolder callbacks and SurfaceTexture callbacks into one interface, so one
 * implementation can follow either kind of drawing surface through its creation, size changes,
 * updates and destruction.
 */
package unnamed;

import android.graphics.SurfaceTexture;
import android.view.SurfaceHolder;

public interface SurfaceCallback {
    void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height);

    void onSurfaceDestroyed(SurfaceHolder holder);

    void onSurfaceCreated(SurfaceHolder holder);

    void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height);

    void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture);

    boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture);
}
