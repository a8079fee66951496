/*
 * Receives frame-rendered notifications from a codec on a Handler and passes each render time to
 * the owning renderer. Each constructor creates the handler with itself as callback and registers
 * it with the codec; mode 0 serves a CodecRenderer and mode 1 a VideoCodecRenderer. A message with
 * what 0 carries a 64-bit time split across arg1 and arg2, and a time of Long.MAX_VALUE marks the
 * end of the output stream. Messages are acted on only while this object is the renderer's current
 * frameRenderHandler.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.view.Surface;

public final class RenderMessageHandler implements Handler.Callback {
    /**
     * 0 selects the CodecRenderer path and 1 the VideoCodecRenderer path; which one depends on the
     * constructor used.
     */
    public final int mode;
    /**
     * The renderer, cast back to its own type according to mode.
     */
    public final Object owner;
    public final Handler handler;

    public RenderMessageHandler(CodecRenderer renderer, CodecListener codec) {
        this.mode = 0;
        this.owner = renderer;
        this.handler = ListUtil.createHandler(this);
        // Registration comes last, so mode, owner and handler are all set before the codec can
        // post to this callback.
        codec.registerFrameCallback(this, this.handler);
    }

    public RenderMessageHandler(VideoCodecRenderer renderer, VideoCodecListener codec) {
        this.mode = 1;
        this.owner = renderer;
        this.handler = MediaUtil.createHandler(this);
        codec.registerFrameCallback(this, this.handler);
    }

    @Override // android.os.Handler.Callback
    public final boolean handleMessage(Message message) {
        switch (this.mode) {
            case 0: {
                boolean handled = true;
                // Only what 0 is handled. Other messages return false, which lets the Handler's
                // own handleMessage run.
                if (message.what != 0) {
                    handled = false;
                }
                if (handled) {
                    // Masking each int with 4294967295L stops sign extension: arg1 0 and arg2 -1
                    // give 4294967295, not -1.
                    int high = message.arg1;
                    int low = message.arg2;
                    int sdk = ListUtil.sdkInt;
                    // the time is split into two ints across arg1 and arg2
                    long time = ((high & 4294967295L) << 32) | (4294967295L & low);
                    CodecRenderer renderer = (CodecRenderer) this.owner;
                    // A handler replaced after the message was posted no longer matches, so its
                    // late message is ignored.
                    if (this == renderer.frameRenderHandler) {
                        // Long.MAX_VALUE is the end-of-stream marker, not a frame time.
                        if (time == Long.MAX_VALUE) {
                            renderer.outputStreamEnded = true;
                        } else {
                            // A RendererException from any step is kept in pendingException
                            // instead of escaping the Handler. The steps after the failing one are
                            // skipped for that frame.
                            try {
                                renderer.updateOutputTime(time);
                                renderer.onFrameReady();
                                renderer.counters.renderedFrames++;
                                renderer.notifyFrameRendered();
                                renderer.onProcessedOutputBuffer(time);
                            } catch (RendererException e) {
                                renderer.pendingException = e;
                            }
                        }
                    }
                }
                return handled;
            }
            default: {
                boolean handled = true;
                if (message.what != 0) {
                    handled = false;
                }
                if (handled) {
                    int high = message.arg1;
                    int low = message.arg2;
                    int sdk = MediaUtil.sdkInt;
                    onRenderTime(((high & 4294967295L) << 32) | (4294967295L & low));
                }
                return handled;
            }
        }
    }

    public void onRenderTime(long time) {
        VideoCodecRenderer renderer = (VideoCodecRenderer) this.owner;
        // Unlike the mode 0 path, this one also requires a live codec.
        if (this == renderer.frameRenderHandler && renderer.codec != null) {
            if (time == Long.MAX_VALUE) {
                renderer.outputStreamEnded = true;
                return;
            }
            try {
                renderer.updateOutputTime(time);
                renderer.maybeNotifyVideoSizeChanged(renderer.videoSize);
                renderer.counters.renderedFrames++;
                RendererStats stats = renderer.releaseState;
                // The old state is read before it is set to 3, so firstRender is true only for the
                // first frame after the state held some other value.
                boolean firstRender = stats.firstFrameState != 3;
                stats.firstFrameState = 3;
                // getClass null-checks the clock before the time is read.
                stats.clock.getClass();
                stats.lastRenderTime = MediaUtil.convertElapsedTime(SystemClock.elapsedRealtime());
                if (firstRender) {
                    // The first-frame event goes out only when a display surface exists. Without
                    // one, renderedFirstFrame is left unchanged, and later frames do not retry
                    // because the state is already 3.
                    Surface surface = renderer.displaySurface;
                    if (surface != null) {
                        Link link = renderer.eventDispatcher;
                        Handler handler = (Handler) link.handler;
                        if (handler != null) {
                            long elapsedRealtime = SystemClock.elapsedRealtime();
                            // Posted to the event dispatcher's handler together with the current
                            // elapsed time.
                            handler.post(new RedrawTask(link, surface, elapsedRealtime, 2));
                        }
                        renderer.renderedFirstFrame = true;
                    }
                }
                renderer.onProcessedOutputBuffer(time);
            } catch (VideoRendererException e) {
                // Kept for later, the same way as on the mode 0 path.
                renderer.pendingException = e;
            }
        }
    }
}
