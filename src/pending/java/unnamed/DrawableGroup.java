/*
 * Draws a list of MatrixPainter children in list order, passing each one the shadow colors, alpha
 * and canvas unchanged.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;

import java.util.ArrayList;

public final class DrawableGroup extends MatrixPainter {
   /**
    * Elements are cast to MatrixPainter only at draw time, so any other element type fails then
    * with ClassCastException.
    */
   public final ArrayList drawables;
   public final Matrix transform;


   public DrawableGroup(ArrayList drawables, Matrix transform) {
      this.drawables = drawables;
      this.transform = transform;
   }

   @Override
   public final void draw(Matrix matrix, ShadowColors shadowColors, int alpha, Canvas canvas) {
      ArrayList drawables = this.drawables;
      // Size is read once, so the list must not shrink during a draw or get() goes out of bounds.
      int size = drawables.size();

      // children are drawn with this group's own transform, not the incoming one
      for(int index = 0; index < size; ++index) {
         ((MatrixPainter)drawables.get(index)).draw(this.transform, shadowColors, alpha, canvas);
      }

   }
}
