/*
 * Supplies a capture callback handler and a capture pipeline together.
 */
package unnamed;

public interface CaptureComponents {
  CaptureCallbackHandler getCaptureCallback();

  CapturePipeline getPipeline();
}
