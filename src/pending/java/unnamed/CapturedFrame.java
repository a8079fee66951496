/*
 * Describes one frame that moves through a capture source's stages. It holds the crop rect, size,
 * sensor matrix, output target and a future for the result. It keeps one counter per stage and a
 * state that starts at -1.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Rect;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.List;

public final class CapturedFrame {
    public final String tag;
    public final Matrix sensorMatrix;
    public final Rect cropRect;
    public final int height;
    public final ArrayList indices;
    public final int index;
    public final ListenableFuture resultFuture;
    public final OutputTarget outputSurface;
    public int state;
    public final int width;

    public CapturedFrame(CaptureSource source, Rect cropRect, int width, int height, Matrix sensorMatrix, OutputTarget outputSurface, ListenableFuture resultFuture, int index) {
        this.state = -1;
        this.index = index;
        this.height = height;
        this.width = width;
        this.cropRect = cropRect;
        this.sensorMatrix = sensorMatrix;
        this.outputSurface = outputSurface;
        // The tag is taken from the source's hash code, so frames from the same source share a
        // tag.
        this.tag = String.valueOf(source.hashCode());
        ArrayList arrayList = new ArrayList();
        // Adds one zero per stage. A source with three stages gives [0, 0, 0].
        for (CaptureStep step : (List<CaptureStep>) source.stages) {
            arrayList.add(0);
        }
        this.indices = arrayList;
        this.resultFuture = resultFuture;
    }
}
