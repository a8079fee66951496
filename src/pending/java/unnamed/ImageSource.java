package unnamed;

import android.view.Surface;

import java.util.concurrent.Executor;

/** A camera image queue: the images it holds, their size and format, its surface and its listener (ImageReaderWrapper). */
public interface ImageSource {
    CameraImage acquireLatestImage();

    CameraImage acquireNextImage2();

    void close();

    int getHeight();

    int getWidth();

    int getImageFormat2();

    int getMaxImages2();

    Surface getSurface();

    void clearListener();

    void setImageListener(ImageAvailableCallback callback, Executor executor);
}
