/*
 * Wraps an android.media.Image as an ImageHandle, delegating format, size, close and raw access to
 * the image. Planes are wrapped once at construction into Preloader objects. The image info is
 * also fixed at construction, from the image timestamp, empty camera parameters, an int 0 and a
 * new identity Matrix.
 */
package unnamed;

import android.graphics.Matrix;
import android.media.Image;

public final class ImageProxy implements ImageHandle {
    public final Image image;
    public final Preloader[] planes;
    public final ImageInfoImpl imageInfo;

    public ImageProxy(Image image) {
        this.image = image;
        Image.Plane[] planes2 = image.getPlanes();
        // A null plane array becomes an empty array, so getPlanes never returns null.
        if (planes2 != null) {
            this.planes = new Preloader[planes2.length];
            for (int i = 0; i < planes2.length; i++) {
                // Each plane is wrapped with the constant 6, whose meaning belongs to Preloader.
                this.planes[i] = new Preloader(planes2[i], 6);
            }
        } else {
            this.planes = new Preloader[0];
        }
        this.imageInfo = new ImageInfoImpl(CameraParameters.EMPTY, image.getTimestamp(), 0, new Matrix());
    }

    @Override
    public final void close() {
        this.image.close();
    }

    @Override
    public final ImageInfo getImageInfo() {
        return this.imageInfo;
    }

    @Override
    public final int getFormat() {
        return this.image.getFormat();
    }

    @Override
    public final int getWidth() {
        return this.image.getWidth();
    }

    @Override
    public final int getHeight() {
        return this.image.getHeight();
    }

    @Override
    public final Preloader[] getPlanes() {
        return this.planes;
    }

    @Override
    public final Image getImage() {
        return this.image;
    }
}
