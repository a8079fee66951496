/*
 * Holds an optional value that is present. b applies a function to the value, passes the result to
 * zzguk.h with a message forbidding null, then wraps it in a new PresentOptional. Two instances
 * are equal when their values are equal.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzgub;
import com.google.android.gms.internal.ads.zzgui;
import com.google.android.gms.internal.ads.zzguk;

public final class PresentOptional extends zzgui {
   public final Object value;

   public PresentOptional(Object value) {
      this.value = value;
   }

   public final Object a() {
      return this.value;
   }

   public final zzgui b(zzgub function) {
      Object transformed = function.apply(this.value);
      zzguk.h(transformed, "the Function passed to Optional.transform() must not return null.");
      return new PresentOptional(transformed);
   }

   public final boolean equals(Object o) {
      if (o instanceof PresentOptional) {
         PresentOptional other = (PresentOptional)o;
         return this.value.equals(other.value);
      } else {
         return false;
      }
   }

   public final int hashCode() {
      return this.value.hashCode() + 1502476572;
   }

   public final String toString() {
      String text = this.value.toString();
      int length = text.length();
      // Capacity length + 13 fits the 12 characters of Optional.of( and the closing parenthesis;
      // the value ab gives Optional.of(ab), 15 characters.
      return StringHelper.appendAll("Optional.of(", text, new StringBuilder(length + 13), ")");
   }
}
