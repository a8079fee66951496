/*
 * Drives a CloseableCounter renderer for video output. reset clears the playback position and,
 * optionally, frame-release timing, and setOutputSurface stores the surface and size on the
 * renderer. registerInput requires renderer state 0 and creates the renderer's handler on the
 * calling thread's Looper, and render forwards positions to the renderer. Frame-processing and
 * rendering errors are wrapped in VideoSinkException along with the relevant input format.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;
import android.util.Pair;
import android.view.Surface;

import java.util.ArrayList;
import java.util.concurrent.Executor;

public final class VideoSinkController {

  /**
   * flush copies these entries into a new list at its start.
   */
  public final ArrayList pendingInputs;
  public final Context context;
  public Format2 inputFormat;
  public final int maxPendingFrames;
  public Executor executor;
  public final CloseableCounter renderer;
  public boolean released;
  public long lastPresentationUs;
  public VideoSinkListener outputSurfaceHolder;
  public long frameTimestampOffset;

  public VideoSinkController(CloseableCounter videoFrameRenderControl, Context context) {
    this.renderer = videoFrameRenderControl;
    this.context = context;
    // One pending frame is allowed on resource-constrained devices, and five otherwise.
    maxPendingFrames = Util2.isResourceConstrained(context) ? 1 : 5;
    pendingInputs = new ArrayList();
    // reset restores this same starting value.
    lastPresentationUs = -9223372036854775807L;
    outputSurfaceHolder = VideoSinkListener.NO_OP;
    executor = CloseableCounter.defaultExecutor;
  }

  /**
   * Resets the playback position.
   *
   * @param flush If true, also resets the frame release control.
   */
  public void reset(boolean flush) {
    released = false;
    this.lastPresentationUs = -9223372036854775807L;
    CloseableCounter renderer = this.renderer;
    // The renderer is flushed only in state 1: its pending flush count goes up, its frame renderer
    // is flushed, and a SwitchRunnable of kind 27 is posted to its handler, which must already
    // exist.
    if (renderer.state == 1) {
      renderer.pendingFlushCount++;
      renderer.frameRenderer.flush();
      LoopingMediaSource2 handler = renderer.handler;
      CommonUtils2.ensureNotNull(handler);
      handler.post(new SwitchRunnable(renderer, 27));
    }
    // With flush true, the frame-rate estimator and the release times are also cleared, and the
    // first-frame state is lowered to 1.
    if (flush) {
      FrameReleaseControl frameReleaseControl = renderer.frameReleaseControl;
      FrameRateEstimator velocityFrameRateEstimator = frameReleaseControl.frameRateEstimator;
      velocityFrameRateEstimator.framesSinceReset = 0L;
      velocityFrameRateEstimator.lastTimestamp = -1L;
      velocityFrameRateEstimator.firstTimestamp = -1L;
      frameReleaseControl.lastReleaseTimeUs = -9223372036854775807L;
      frameReleaseControl.lastPresentationTimeUs = -9223372036854775807L;
      frameReleaseControl.lowerFirstFrameState(1);
      frameReleaseControl.joiningDeadlineMs = -9223372036854775807L;
    }
  }

  /**
   * Sets the {@link Surface} and corresponding {@link SurfaceSize}.
   *
   * @param surface The {@link Surface} to render to.
   * @param surfaceInfo The size of the output {@link Surface}.
   */
  public void setOutputSurface(Surface surface, SurfaceSize surfaceInfo) {
    CloseableCounter renderer = this.renderer;
    Pair<Surface, SurfaceSize> currentSurfaceAndSize = renderer.outputSurfaceAndSize;
    // Returns early only when both the stored surface and the stored size equal the new ones; a
    // different size alone replaces the pair.
    if (currentSurfaceAndSize != null
        && ((Surface) currentSurfaceAndSize.first).equals(surface)
        && ((SurfaceSize) renderer.outputSurfaceAndSize.second).equals(surfaceInfo)) {
      return;
    }
    renderer.outputSurfaceAndSize = Pair.create(surface, surfaceInfo);
    int width = surfaceInfo.width;
  }

  /**
   * Inputs the {@link Format2}.
   *
   * @param inputFormat The format of subsequent input frames.
   */
  public void registerInput(Format2 inputFormat) {
    try {
      CloseableCounter renderer = this.renderer;
      // Precondition: the renderer must still be in state 0.
      CommonUtils2.checkState(renderer.state == 0);
      // Uses ColorSpec.DEFAULT when the format has no color info or its color info is not valid.
      ColorSpec inputColorInfo =
          inputFormat.colorInfo != null && inputFormat.colorInfo.isValid() ? inputFormat.colorInfo : ColorSpec.DEFAULT;
      if (inputColorInfo.colorTransfer == 7 && Util2.SDK_INT < 34) {
        Object defaultColorInfo = ColorSpec.DEFAULT;
      }
      HandlerClock clock = renderer.clock;
      // The calling thread must have a Looper, because the renderer's handler is created on it.
      Looper looper = Looper.myLooper();
      CommonUtils2.ensureNotNull(looper);
      renderer.handler = clock.createHandler(looper, /* callback= */ null);
      try {
        FrameProcessorFactory factory = renderer.frameProcessorFactory;
        UnmodifiableIterator2 emptyIterator = ImmutableList2.emptyIterator;
        RegularList emptyList = RegularList.EMPTY;
        factory.create();
        Pair<Surface, SurfaceSize> currentSurfaceAndSize = renderer.outputSurfaceAndSize;
        if (currentSurfaceAndSize != null) {
          Surface surface = (Surface) currentSurfaceAndSize.first;
          int width = ((SurfaceSize) currentSurfaceAndSize.second).width;
        }
      } catch (FrameProcessingException e) {
        throw new VideoSinkException(e, inputFormat);
      }
      throw null;
    } catch (Throwable throwable) {
      // Any throwable, including the VideoSinkException above, is rethrown unchanged.
      throw sneakyThrow(throwable);
    }
  }

  public void flush() {
    // Does nothing until an input format has been stored.
    if (inputFormat == null) {
      return;
    }

    ArrayList<Object> effects = new ArrayList<>();
    effects.addAll(pendingInputs);
    Format2 inputFormat = this.inputFormat;
    inputFormat.getClass();
    CommonUtils2.ensureNotNull(null);
    ColorSpec inputColorInfo =
        inputFormat.colorInfo != null && inputFormat.colorInfo.isValid() ? inputFormat.colorInfo : ColorSpec.DEFAULT;
    int width = inputFormat.width;
    int height = inputFormat.height;
    // The format's width and height must both be positive.
    CommonUtils2.checkArgument("width must be positive, but is: " + width, width > 0);
    CommonUtils2.checkArgument("height must be positive, but is: " + height, height > 0);
    throw null;
  }

  public void render(long positionUs, long elapsedRealtimeUs) throws VideoSinkException {
    try {
      renderer.render(positionUs, elapsedRealtimeUs);
    } catch (PlaybackError e) {
      Format2 format;
      format = inputFormat;
      // When no input format is stored yet, the exception carries a Format2 built from a fresh
      // FormatBuilder.
      if (format == null) {
        FormatBuilder dummyFormatBuilder = new FormatBuilder();
        format = new Format2(dummyFormatBuilder);
      }
      throw new VideoSinkException(e, format);
    }
  }

  // Rethrows a checked exception without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // T is erased at run time, so the cast checks nothing and the original throwable propagates;
    // the RuntimeException return type lets callers write throw sneakyThrow(e).
    throw (T) thrown;
  }
}
