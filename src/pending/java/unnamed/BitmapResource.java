/*
 * Adapts either a pooled Bitmap, or another resource shown as a BitmapDrawable, to the Resource
 * and Initializable contracts. The chosen constructor sets type to 0 or 1, and every method
 * switches on it. The untyped data and resource fields therefore hold a Bitmap and a BitmapPool in
 * mode 0, and Resources and an inner Resource in mode 1.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

public final class BitmapResource implements Resource, Initializable {
    public final Object resource;
    public final Object data;
    /**
     * 0 for the bitmap-and-pool form and 1 for the resources-and-inner-resource form; final, so a
     * resource never changes mode.
     */
    public final int type;

    public BitmapResource(BitmapPool bitmapPool, Bitmap bitmap) {
        this.type = 0;
        Preconditions2.checkNotNull(bitmap, "Bitmap must not be null");
        this.data = bitmap;
        Preconditions2.checkNotNull(bitmapPool, "BitmapPool must not be null");
        this.resource = bitmapPool;
    }

    public BitmapResource(Resources resources, Resource resource) {
        this.type = 1;
        Preconditions2.checkNotNull(resources, "Argument must not be null");
        this.data = resources;
        Preconditions2.checkNotNull(resource, "Argument must not be null");
        this.resource = resource;
    }

    /**
     * Returns null for a null bitmap instead of failing the constructor's null check; a null pool
     * still fails it.
     */
    public static BitmapResource wrap(BitmapPool bitmapPool, Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        return new BitmapResource(bitmapPool, bitmap);
    }

    /**
     * Mode 0 measures the bitmap with Bitmaps.getByteSize; mode 1 reports the size of the inner
     * resource.
     */
    @Override
    public final int getSize() {
        int i = this.type;
        switch (i) {
            case 0:
                return Bitmaps.getByteSize((Bitmap) this.data);
            default:
                return ((Resource) this.resource).getSize();
        }
    }

    @Override
    public final Class getResourceClass() {
        int i = this.type;
        switch (i) {
            case 0:
                return Bitmap.class;
            default:
                return BitmapDrawable.class;
        }
    }

    /**
     * Mode 1 builds a new BitmapDrawable around the inner resource's bitmap on every call, so each
     * caller gets a distinct drawable object.
     */
    @Override
    public final Object get() {
        int i = this.type;
        switch (i) {
            case 0:
                return (Bitmap) this.data;
            default:
                return new BitmapDrawable((Resources) this.data, (Bitmap) ((Resource) this.resource).get());
        }
    }

    /**
     * Mode 0 calls prepareToDraw on the bitmap; mode 1 forwards the call only when the inner
     * resource is also Initializable and otherwise does nothing.
     */
    @Override
    public final void initialize() {
        int i = this.type;
        switch (i) {
            case 0:
                ((Bitmap) this.data).prepareToDraw();
                break;
            default: {
                Resource wrapped = (Resource) this.resource;
                if (wrapped instanceof Initializable) {
                    ((Initializable) wrapped).initialize();
                }
                break;
            }
        }
    }

    /**
     * Mode 0 hands the bitmap back to the pool through put; mode 1 releases the inner resource and
     * leaves the Resources untouched.
     */
    @Override
    public final void release() {
        int i = this.type;
        switch (i) {
            case 0:
                ((BitmapPool) this.resource).put((Bitmap) this.data);
                break;
            default:
                ((Resource) this.resource).release();
                break;
        }
    }
}
