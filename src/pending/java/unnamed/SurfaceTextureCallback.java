/*
 * Tears down one surface when a result arrives: it clears the state's frame listener and handler
 * under the state's lock, releases the texture and surface, then lowers the owner's active surface
 * count and lets the owner decide whether to release.
 */
package unnamed;

import android.graphics.SurfaceTexture;
import android.view.Surface;

public final class SurfaceTextureCallback implements ResultConsumer {
    public final SurfaceOwner owner;
    public final SurfaceState state;
    public final SurfaceTexture texture;
    public final Surface surface;

    public SurfaceTextureCallback(SurfaceOwner owner, SurfaceState state, SurfaceTexture surfaceTexture, Surface surface) {
        this.owner = owner;
        this.state = state;
        this.texture = surfaceTexture;
        this.surface = surface;
    }

    @Override
    public final void accept(Object status) {
        SurfaceOwner owner = this.owner;
        SurfaceState state = this.state;
        SurfaceTexture texture = this.texture;
        Surface surface = this.surface;
        SurfaceResult surfaceResult = (SurfaceResult) status;
        // Clearing both fields under state.lock keeps code synchronized on that lock from seeing
        // only one of them cleared.
        synchronized (state.lock) {
            state.frameListener = null;
            state.frameHandler = null;
        }
        texture.setOnFrameAvailableListener(null);
        texture.release();
        surface.release();
        // The count is lowered before maybeRelease so the owner decides on the updated value.
        owner.activeSurfaceCount--;
        owner.maybeRelease();
    }
}
