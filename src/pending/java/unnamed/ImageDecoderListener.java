/*
 * Forwards each ImageDecoder header callback, with its decoder, image info and source, to
 * FlutterJNI.a along with the stored native pointer.
 */
package unnamed;

import android.graphics.ImageDecoder;

import io.flutter.embedding.engine.FlutterJNI;

public final class ImageDecoderListener implements ImageDecoder.OnHeaderDecodedListener {
    /**
     * Opaque native handle, passed back unchanged on every callback.
     */
    public final long nativePointer;

    public ImageDecoderListener(long j) {
        this.nativePointer = j;
    }

    public final void onHeaderDecoded(ImageDecoder imageDecoder, ImageDecoder.ImageInfo imageInfo, ImageDecoder.Source source) {
        FlutterJNI.a(this.nativePointer, imageDecoder, imageInfo, source);
    }
}
