/*
 * Lays out children centered and clips their drawing to a heart outline stretched to the view's
 * width and height. The outline is stored in fixed 212 x 188 units and is rebuilt and rescaled on
 * every draw. The clip wraps only dispatchDraw, so it affects the children and not the group's own
 * background.
 */
package stepcounter.pedometer.stepstracker.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class HeartShapeViewGroup extends ViewGroup {

  private Matrix scaleMatrix;
  private Path heartPath;

  public HeartShapeViewGroup(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  private void init() {
    scaleMatrix = new Matrix();
    buildHeartPath();
  }

  // Heart outline defined in a 212 x 188 coordinate space
  private void buildHeartPath() {
    if (heartPath == null) {
      heartPath = new Path();
    }
    // dispatchDraw transforms the path in place, so without this reset and rebuild the scaling
    // would compound each frame.
    heartPath.reset();

    heartPath.moveTo(115.96f, 184.27f);

    heartPath.cubicTo(142.32f, 169.23f, 211.94f, 123.6f, 211.94f, 61f);
    heartPath.cubicTo(211.94f, 28.04f, 186.33f, 1.38f, 154.71f, 1.38f);
    heartPath.cubicTo(134.12f, 1.38f, 116.1f, 12.75f, 106.0f, 29.73f);
    heartPath.cubicTo(95.91f, 12.7f, 77.89f, 1.38f, 57.3f, 1.38f);
    heartPath.cubicTo(25.68f, 1.38f, 0.07f, 28.1f, 0.07f, 61f);
    heartPath.cubicTo(0.07f, 123.6f, 69.68f, 169.23f, 96.05f, 184.27f);
    heartPath.cubicTo(102.26f, 187.81f, 109.75f, 187.81f, 115.96f, 184.27f);
    heartPath.close();
  }

  @Override
  protected void dispatchDraw(Canvas canvas) {
    final float viewWidth = getWidth();
    final float viewHeight = getHeight();

    buildHeartPath();

    // Each axis scales on its own, so the heart stretches: a 424 x 188 view gives 2 x 1 and a
    // heart twice as wide.
    float scaleX = viewWidth / 212f;
    float scaleY = viewHeight / 188f;
    scaleMatrix.setScale(scaleX, scaleY);
    heartPath.transform(scaleMatrix);

    // save and restore keep the clip to the children's drawing only.
    canvas.save();
    canvas.clipPath(heartPath);
    super.dispatchDraw(canvas);
    canvas.restore();
  }

  @Override
  protected void onLayout(boolean b, int i, int i1, int i2, int i3) {
    final int childCount = getChildCount();
    final int parentWidth = getWidth();
    final int parentHeight = getHeight();
    for (int index = 0; index < childCount; index++) {
      final View view = getChildAt(index);
      final int width = view.getMeasuredWidth();
      final int height = view.getMeasuredHeight();
      // A child larger than the parent gets a negative left or top, overflows both sides equally
      // and is cropped by the heart clip.
      int left = (parentWidth - width) / 2;
      int top = (parentHeight - height) / 2;
      view.layout(left, top, left + width, top + height);
    }
  }

  @Override
  protected void onMeasure(int i, int i1) {
    // The spec sizes are taken whatever the mode, so wrap_content gets the full size the parent
    // offers; children are measured with the same specs.
    int widthSize = MeasureSpec.getSize(i);
    int heightSize = MeasureSpec.getSize(i1);

    measureChildren(i, i1);

    setMeasuredDimension(widthSize, heightSize);
  }
}
