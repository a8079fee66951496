/*
 * Layout modifier node that pins the child's width and/or height to a fraction of the incoming
 * maximum. The mode picks the axes: 1 leaves width free, 2 leaves height free, and other non-zero
 * values fix both. scale is always 1.0, so a fixed axis takes its bounded max. The adjusted
 * constraints go to the child, and the layout uses the child's measured size.
 */
package unnamed;

public final class FixedScaleNode extends TypedDelegateBase implements MeasureNode {
   public final int mode;
   public final float scale;

   /**
    * Mode 0 is rejected before super runs; throw null raises a NullPointerException.
    */
   public FixedScaleNode(int mode, Function2 block) {
      if (mode == 0) {
         throw null;
      }
      super(block);
      this.mode = mode;
      this.scale = 1.0F;
   }

   public final boolean equals(Object other) {
      boolean isSameType = other instanceof FixedScaleNode;
      boolean notEqual = false;
      boolean result = notEqual;
      if (isSameType) {
         FixedScaleNode node = (FixedScaleNode)other;
         result = notEqual;
         if (this.mode == node.mode) {
            result = notEqual;
            if (this.scale == node.scale) {
               result = true;
            }
         }
      }

      return result;
   }

   public final int hashCode() {
      int modeHash = CommonUtils3.decrement(this.mode);
      return Float.hashCode(this.scale) + modeHash * 31;
   }

   public final MeasureResult measure(MeasureScope scope, Measurable measurable, long constraints) {
      int minWidth;
      int maxWidth;
      // An unbounded width can't be scaled, so it passes through unchanged. Example: width 50..400
      // with mode 2 gives round(400 × 1.0) = 400, which stays 400 after coercing into 50..400, so
      // min and max both become 400.
      if (ConstraintsOps.hasBoundedWidth(constraints) && this.mode != 1) {
         minWidth = MathUtil.coerceIn(CommonUtils4.roundFloatToInt((float)ConstraintsOps.maxWidth(constraints) * this.scale), ConstraintsOps.minWidth(constraints), ConstraintsOps.maxWidth(constraints));
         maxWidth = minWidth;
      } else {
         minWidth = ConstraintsOps.minWidth(constraints);
         maxWidth = ConstraintsOps.maxWidth(constraints);
      }

      int minHeight;
      int maxHeight;
      if (ConstraintsOps.hasBoundedHeight(constraints) && this.mode != 2) {
         minHeight = MathUtil.coerceIn(CommonUtils4.roundFloatToInt((float)ConstraintsOps.maxHeight(constraints) * this.scale), ConstraintsOps.minHeight(constraints), ConstraintsOps.maxHeight(constraints));
         maxHeight = minHeight;
      } else {
         minHeight = ConstraintsOps.minHeight(constraints);
         maxHeight = ConstraintsOps.maxHeight(constraints);
      }

      MeasuredChild child = measurable.measure(ProfileUtils.checkedConstraints(minWidth, maxWidth, minHeight, maxHeight));
      return MeasureScope.layout(scope, child.width, child.height, new PlacementBlock(child, 2));
   }
}
