package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.Executor;

/**
 * An image processor that processes the latest pending input image.
 */
public final class LatestImageProcessor extends ImageProcessorBase {

  public final Object lock = new Object();

  public final Executor executor;

  public ImageFrame pendingImage;

  public PendingImage pendingProxy;

  /**
   * @param executor      The executor used for receiving new images.
   */
  public LatestImageProcessor(Executor executor) {
    this.executor = executor;
  }

  @Override
  public final ImageFrame acquireImage(ImageReaderSource imageReaderProxy) {
    return imageReaderProxy.acquireLatestImage();
  }

  @Override
  public final void closePending() {
    try {
      synchronized (lock) {
        if (pendingImage != null) {
          pendingImage.close();
          pendingImage = null;
        }
      }
    } catch (Throwable thrown) {
      throw rethrowUnchecked(thrown);
    }
  }

  @Override
  public final void offerImage(ImageFrame image) {
    try {
      synchronized (lock) {
        if (active) {
          // If pending proxy is not null, just queue it up for processing.
          if (pendingProxy != null) {
            // If the new image is not newer, simply drop it.
            if (image.getImageInfo().getTimestamp()
                    <= pendingProxy.image.getImageInfo().getTimestamp()) {
              image.close();
            } else {
              // If the new image is newer, close previous pending image.
              if (pendingImage != null) {
                pendingImage.close();
              }
              // Save the latest pending image in the queue.
              pendingImage = image;
            }
          } else {
            // Create a new image proxy wrap the image and process it.
            pendingProxy = new PendingImage(image, this);
            ListenableFuture future = process(pendingProxy);
            Analytics consumer =
                new Analytics(pendingProxy, 28);

            future.addListener(new DispatchRunnable7LibraryParts(0, future, consumer), ObjectEquality.directExecutor());
          }
        } else {
          image.close();
        }
      }
    } catch (Throwable thrown) {
      throw rethrowUnchecked(thrown);
    }
  }

  private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
