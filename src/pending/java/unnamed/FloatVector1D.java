/*
 * A single-component animation vector: component 0 is value, any other index reads as 0, and
 * writes to any other index are ignored.
 */
package unnamed;

public final class FloatVector1D extends AnimationVectorBase {
   public float value;

   @Override
   public final float getComponent(int index) {
      return index == 0 ? this.value : 0.0F;
   }

   @Override
   public final int getSize() {
      return 1;
   }

   @Override
   public final AnimationVectorBase newZeroVector() {
      // Returns a new instance rather than resetting this one, so the vector it is called on keeps
      // its value.
      return new FloatVector1D(0.0F);
   }

   @Override
   public final void reset() {
      this.value = 0.0F;
   }

   @Override
   public final void setComponent(float value, int index) {
      if (index == 0) {
         this.value = value;
      }
   }

   @Override
   public final boolean equals(Object o) {
      // Only another FloatVector1D can be equal, even if a different vector type holds the same
      // component.
      return o instanceof FloatVector1D && ((FloatVector1D)o).value == this.value;
   }

   @Override
   public final int hashCode() {
      return Float.valueOf(this.value).hashCode();
   }

   @Override
   public final String toString() {
      return (new StringBuilder("AnimationVector1D: value = ")).append(this.value).toString();
   }

   public FloatVector1D(float value) {
      this.value = value;
   }
}
