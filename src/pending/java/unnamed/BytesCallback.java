/*
 * Hands each byte array to PayloadProcessor.process with a new zzavp; type 0 passes false as the
 * last argument, any other type passes true, and apply always returns null.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzavp;
import com.google.android.gms.internal.ads.zzgub;

public final class BytesCallback implements zzgub {
  public final int type;
  public final PayloadProcessor owner;
  public BytesCallback(PayloadProcessor owner, int type) {
     this.type = type;

     this.owner = owner;
  }

  @Override
  public final Object apply(Object obj) {
     switch (this.type) {
         case 0:
             this.owner.process(new zzavp(), (byte[]) obj, false);
             return null;
         default:
             this.owner.process(new zzavp(), (byte[]) obj, true);
             return null;
     }
  }
}
