package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

/** Turns a value into the future of the next step (CameraGuard, CaptureSessionOpener, FutureChainFunction, SwitchCallback, SwitchTask). */
public interface FutureFunction {
    ListenableFuture apply(Object input);
}
