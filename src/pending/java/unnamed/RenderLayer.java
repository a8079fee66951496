/*
 * Abstraction over a drawable layer. Getters and setPosition cover its bounds. Setters cover
 * alpha, scale, rotation, translation, camera distance, spot shadow colour, outline clipping,
 * layer type, blend mode and a usage hint. recordDrawing, drawInto, hasDisplayList and
 * discardDisplayList handle its display list. destroy, pause, resume, start, finish and invalidate
 * cover its lifecycle. setPosition, isValid and isRecording report state as booleans.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Outline;

public interface RenderLayer {

    void destroy();

    float getAlpha();

    int getLeft();

    int getTop();

    int getRight();

    int getHeight();

    int getWidth();

    float getElevation();

    int getBottom();

    boolean isValid();

    boolean isClipToOutline();

    void recordDrawing(
            Preloader canvasHolder,
            Shape shape,
            LayoutNode layer);

    void drawInto(Canvas canvas);

    boolean isRecording();

    void discardDisplayList();

    void resume();

    void setUsageHint(int usageHint);

    boolean setPosition(int left, int top, int right, int bottom);

    void setClipToBounds(boolean clipToBounds);

    void setAlpha(float alpha);

    void setMatrix(Matrix matrix);

    void setScaleX(float scaleX);

    void setScaleY(float scaleY);

    void setRotationZ(float rotationZ);

    void setTranslationX(float translationX);

    void setTranslationY(float translationY);

    void setCameraDistance(float distance);

    void setOutline(Outline outline);

    void setLayerType(int layerType);

    void setSpotShadowColor(int color);

    void setClipToOutline(boolean clipToOutline);

    void setBlendMode(int blendMode);

    void finish();

    boolean hasDisplayList();

    void pause();

    void start();

    void invalidate();
}
