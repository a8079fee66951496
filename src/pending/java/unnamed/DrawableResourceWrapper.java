/*
 * Wraps a Drawable as a Resource in one of two kinds chosen at construction. Kind 0 expects a
 * DrawableWrapper whose state holds a GifFrameLoader. For it, size counts the decoder's buffers
 * plus the frame size, and recycle stops the drawable and returns its bitmaps and arrays to their
 * pools. Any other kind sizes the drawable at four bytes per intrinsic pixel and does nothing on
 * recycle. get hands out a new drawable from the constant state when one exists, and initialize
 * prepares the relevant bitmap for drawing.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public final class DrawableResourceWrapper implements Resource, Initializable {
    /**
     * 0 selects the GifFrameLoader branch in every switching method; any other value selects the
     * generic one.
     */
    public final int type;
    public final Drawable drawable;

    public DrawableResourceWrapper(Drawable drawable, int i) {
        this.type = i;
        // The drawable is checked before it is stored, so later methods dereference it without
        // their own null checks.
        Preconditions3.checkNotNull(drawable, "Argument must not be null");
        this.drawable = drawable;
    }

    private final void noOp() {
    }

    @Override // unnamed.Resource
    public final Class getResourceClass() {
        switch (this.type) {
            case 0:
                // Kind 0 reports DrawableWrapper, not the drawable's runtime class.
                return DrawableWrapper.class;
            default:
                return this.drawable.getClass();
        }
    }

    @Override // unnamed.Resource
    public final int getSize() {
        switch (this.type) {
            case 0:
                GifFrameLoader gifFrameLoader = (GifFrameLoader) ((DrawableWrapper) this.drawable).state.frameLoader;
                FrameDecoder frameDecoder = gifFrameLoader.decoder;
                // Sums rawData.limit() bytes, pixel bytes, scratch ints at 4 bytes each and
                // frameSize. For example, limit 10,000, 2,500 pixels, 2,500 scratch and frameSize
                // 40,000 give 10,000+2,500+10,000+40,000 = 62,500.
                int size = frameDecoder.rawData.limit() + frameDecoder.pixels.length;
                return frameDecoder.scratch.length * 4 + size + gifFrameLoader.frameSize;
            default:
                Drawable drawable = this.drawable;
                // Four bytes per intrinsic pixel, so 100x50 gives 20,000. Math.max floors the
                // result at 1, so a zero or negative product, such as width -1 and height 20
                // giving -80, is reported as 1.
                return Math.max(1, drawable.getIntrinsicHeight() * drawable.getIntrinsicWidth() * 4);
        }
    }

    @Override // unnamed.Resource
    public final void recycle() {
        int i = this.type;
        Drawable drawable = this.drawable;
        switch (i) {
            case 0:
                DrawableWrapper drawableWrapper = (DrawableWrapper) drawable;
                // The drawable is stopped and flagged recycled first. The loader's callbacks,
                // first frame, frame targets and decoder buffers are then released in turn.
                drawableWrapper.stop();
                drawableWrapper.isRecycled = true;
                GifFrameLoader gifFrameLoader = (GifFrameLoader) drawableWrapper.state.frameLoader;
                RequestManager requestManager = gifFrameLoader.requestManager;
                gifFrameLoader.callbacks.clear();
                Bitmap bitmap = gifFrameLoader.firstFrame;
                if (bitmap != null) {
                    // The field is nulled after pooling, so a second recycle does not put the same
                    // bitmap again.
                    gifFrameLoader.bitmapPool.put(bitmap);
                    gifFrameLoader.firstFrame = null;
                }
                gifFrameLoader.isRunning = false;
                FrameTarget frameTarget = gifFrameLoader.current;
                // current, next and pendingTarget are each cleared through the request manager and
                // then nulled, so a repeated recycle skips them.
                if (frameTarget != null) {
                    requestManager.clear(frameTarget);
                    gifFrameLoader.current = null;
                }
                FrameTarget frameTarget2 = gifFrameLoader.next;
                if (frameTarget2 != null) {
                    requestManager.clear(frameTarget2);
                    gifFrameLoader.next = null;
                }
                FrameTarget frameTarget3 = gifFrameLoader.pendingTarget;
                if (frameTarget3 != null) {
                    requestManager.clear(frameTarget3);
                    gifFrameLoader.pendingTarget = null;
                }
                FrameDecoder frameDecoder = gifFrameLoader.decoder;
                TaggedHolder taggedHolder = frameDecoder.bitmapProvider;
                frameDecoder.header = null;
                byte[] bArr = frameDecoder.pixels;
                // pixels, scratch and block are handed back only when both the array and the
                // provider's array pool exist; otherwise they are not returned.
                if (bArr != null) {
                    ArrayPool arrayPool = (ArrayPool) taggedHolder.arrayPool;
                    if (arrayPool != null) {
                        arrayPool.release(bArr);
                    }
                }
                int[] iArr = frameDecoder.scratch;
                if (iArr != null) {
                    ArrayPool arrayPool2 = (ArrayPool) taggedHolder.arrayPool;
                    if (arrayPool2 != null) {
                        arrayPool2.release(iArr);
                    }
                }
                // previousImage goes to the provider's bitmap pool and is then nulled along with
                // rawData and transparency.
                Bitmap bitmap2 = frameDecoder.previousImage;
                if (bitmap2 != null) {
                    ((BitmapPool) taggedHolder.bitmapPool).put(bitmap2);
                }
                frameDecoder.previousImage = null;
                frameDecoder.rawData = null;
                frameDecoder.transparency = null;
                byte[] bArr2 = frameDecoder.block;
                if (bArr2 != null) {
                    ArrayPool arrayPool3 = (ArrayPool) taggedHolder.arrayPool;
                    if (arrayPool3 != null) {
                        arrayPool3.release(bArr2);
                    }
                }
                // Marks the loader as torn down once every release above has run.
                gifFrameLoader.cleared = true;
                return;
            // Other kinds release nothing.
            default:
                return;
        }
    }

    @Override // unnamed.Resource
    public final Object get() {
        Drawable drawable = this.drawable;
        Drawable.ConstantState constantState = drawable.getConstantState();
        // newDrawable gives a separate instance sharing the constant state, so callers can set
        // bounds without touching the stored drawable. A drawable without a constant state is
        // returned as is and shared.
        return constantState == null ? drawable : constantState.newDrawable();
    }

    @Override // unnamed.Initializable
    public void initialize() {
        int i = this.type;
        Drawable drawable = this.drawable;
        switch (i) {
            case 0:
                ((GifFrameLoader) ((DrawableWrapper) drawable).state.frameLoader).firstFrame.prepareToDraw();
                return;
            default:
                // The generic kind branches on the runtime type: a BitmapDrawable prepares its
                // bitmap, a DrawableWrapper its first frame, and anything else nothing.
                if (drawable instanceof BitmapDrawable) {
                    ((BitmapDrawable) drawable).getBitmap().prepareToDraw();
                    return;
                } else {
                    if (drawable instanceof DrawableWrapper) {
                        ((GifFrameLoader) ((DrawableWrapper) drawable).state.frameLoader).firstFrame.prepareToDraw();
                        return;
                    }
                    return;
                }
        }
    }
}
