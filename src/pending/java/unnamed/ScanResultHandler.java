/*
 * Handles one frame's list of detections for a ScanAnalyzer. It takes the first detection whose
 * label has not failed three or more times and whose box lies at least 80% inside cropRect. It
 * claims the match only if it can switch the analyzer's scanning flag from true to false. When it
 * does, it rotates the frame bitmap, cuts the preview rect out of it and passes the label, full
 * bitmap and crop to onResult. When nothing is claimed but a blocked label was seen, it shows an
 * attention toast. When resultFlag is still unset at the end, it counts a miss.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.view.View;

import com.elrivel.foodanalyzer.camera.CameraXHelper;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import stepcounter.pedometer.stepstracker.foodScan.CameraScanActivity;

public final class ScanResultHandler implements Function1<Object, Object> {

    public final ScanAnalyzer owner;
    /**
     * Shared with whoever built this handler; setting a to true records that this frame produced a
     * result, which stops the miss count below.
     */
    public final am5 resultFlag;
    public final Rect cropRect;
    public final FrameImage imageProxy;
    public final int rotationDegrees;
    public final Rect previewRect;

    public ScanResultHandler(final ScanAnalyzer owner, final am5 resultFlag, final Rect cropRect, final FrameImage imageProxy, final int rotationDegrees, final Rect previewRect) {

        this.owner = owner;
        this.resultFlag = resultFlag;
        this.cropRect = cropRect;
        this.imageProxy = imageProxy;
        this.rotationDegrees = rotationDegrees;
        this.previewRect = previewRect;
    }

    @Override
    public final Object invoke(final Object o) {

        ScanAnalyzer analyzer = this.owner;
        // Maps a label to a Number of past failures; labels at 3 or more are skipped and only
        // remembered for the toast.
        ConcurrentHashMap concurrentHashMap = analyzer.failureCounts;

        FrameImage frame = this.imageProxy;
        Rect rect = this.previewRect;

        List list = (List) o;

        if (!list.isEmpty()) {

            Iterator iterator = list.iterator();

            Object next = null;

            // first label that was skipped because it already failed too often
            String blockedLabel = null;

            while (iterator.hasNext()) {

                Object obj = iterator.next();

                DetectedObject detected = (DetectedObject) obj;

                String tag = ApiConfig.TAG;

                String e = detected.detection.getLabel();

                boolean matches = false;

                // A null or empty label is never treated as blocked and still goes through the box
                // test.
                if (e != null && e.length() != 0 && concurrentHashMap.containsKey(e)
                        && ((Number) concurrentHashMap.get(e)).intValue() >= 3) {

                    if (blockedLabel == null) {

                        blockedLabel = e;
                    }

                } else if (detected.boundingBox != null) {

                    Rect rect2 = new Rect();
                    // setIntersect returns false when the box and crop area do not overlap, so
                    // such boxes are rejected without computing a ratio.
                    if (rect2.setIntersect(detected.boundingBox, this.cropRect)) {

                        int width = detected.boundingBox.width();
                        int height = detected.boundingBox.height();
                        int i = height * width;
                        // A zero-area box never matches, which also keeps the division below from
                        // dividing by zero.
                        if (i > 0) {
                            int width2 = rect2.width();
                            int height2 = rect2.height();
                            // at least 80% of the box has to lie inside the crop area
                            if ((float) (height2 * width2) / i >= 0.8f) {
                                matches = true;
                            }
                        }
                    }
                }

                if (matches) {

                    next = obj;

                    break;
                }
            }

            DetectedObject match = (DetectedObject) next;

            if (match != null) {

                String e2 = match.detection.getLabel();

                // compareAndSet lets only one handler claim the scan. If scanning is already
                // false, or the label is null, control falls through to the toast and miss checks.
                if (e2 != null && analyzer.scanning.compareAndSet(true, false)) {

                    am5 flag = this.resultFlag;

                    flag.a = true;
                    analyzer.missCount = 0;
                    analyzer.updateState();

                    String tag2 = ApiConfig.TAG;

                    try {

                        Bitmap f = xi5.f(frame);

                        int i2 = this.rotationDegrees;

                        if (i2 != 0) {

                            Matrix matrix = new Matrix();
                            matrix.postRotate(i2);

                            Bitmap createBitmap = Bitmap.createBitmap(f, 0, 0, f.getWidth(), f.getHeight(), matrix, true);

                            // createBitmap may hand back the source bitmap itself, so the source
                            // is recycled only when a distinct bitmap was created.
                            if (!createBitmap.equals(f)) {

                                f.recycle();
                            }

                            f = createBitmap;
                        }

                        View view = analyzer.previewView;
                        int width3 = f.getWidth();
                        int height3 = f.getHeight();
                        int width4 = view.getWidth();
                        int height4 = view.getHeight();
                        float left = rect.left;
                        float top = rect.top;
                        float width5 = rect.width();
                        float height5 = rect.height();
                        float bitmapWidth = width3;
                        float bitmapHeight = height3;
                        float viewWidth = width4;
                        float viewHeight = height4;

                        float f2 = 0.0f;

                        float scale;
                        float f3;

                        // map the preview rect from center-cropped view coordinates into bitmap coordinates
                        if (bitmapWidth / bitmapHeight > viewWidth / viewHeight) {

                            scale = viewHeight / bitmapHeight;
                            f3 = 0.0f;
                            f2 = ((bitmapWidth * scale) - viewWidth) / 2.0f;

                        } else {

                            scale = viewWidth / bitmapWidth;
                            f3 = ((bitmapHeight * scale) - viewHeight) / 2.0f;
                        }

                        int i3 = (int) ((top + f3) / scale);
                        int i4 = (int) (width5 / scale);
                        int i5 = (int) (height5 / scale);
                        int max = Math.max(0, (int) ((left + f2) / scale));
                        int max2 = Math.max(0, i3);
                        // Clamps the width and height so the crop ends at the bitmap's right and
                        // bottom edges.
                        if (max + i4 > width3) {

                            i4 = width3 - max;
                        }

                        if (max2 + i5 > height3) {

                            i5 = height3 - max2;
                        }

                        Rect rect3 = new Rect(max, max2, max + i4, max2 + i5);

                        Bitmap cropped;

                        try {

                            // createBitmap throws for a zero or negative size or out-of-bounds
                            // rect. That path recycles the full bitmap and closes the frame
                            // without calling onResult, while scanning stays false.
                            cropped = Bitmap.createBitmap(f, rect3.left, rect3.top, rect3.width(), rect3.height());

                        } catch (Exception unused) {

                            String tag3 = ApiConfig.TAG;
                            f.recycle();
                            frame.close();
                            return Unit.INSTANCE;
                        }

                        // The full bitmap and the crop go to onResult un-recycled; only the frame
                        // is closed here.
                        analyzer.onResult.invoke(e2, f, cropped);
                        frame.close();
                        return Unit.INSTANCE;

                    } catch (Exception unused2) {

                        String tag4 = ApiConfig.TAG;
                        frame.close();
                        return Unit.INSTANCE;
                    }
                }
            }

            // Reached only when no detection was claimed: none matched, the label was null, or
            // scanning was already off.
            if (blockedLabel != null) {

                CameraXHelper cameraXHelper = analyzer.cameraHelper;

                if (cameraXHelper != null) {

                    Object preloader = cameraXHelper.scanListener;

                    if (preloader != null) {

                        // Any toast already showing is cancelled first, so repeated frames do not
                        // stack toasts.
                        ToastHelper.cancelToast();

                        CameraScanActivity cameraScanActivity = (CameraScanActivity) preloader;

                        String string = cameraScanActivity.getString(2131887136);

                        ToastHelper.showAttentionToast(0.9f, cameraScanActivity, string);
                    }
                }
            }
        }

        // An empty list comes straight here, so it counts as a miss just like a frame with no
        // claimed match.
        if (!this.resultFlag.a) {

            analyzer.missCount++;

            analyzer.updateState();
        }

        return Unit.INSTANCE;
    }
}
