/*
 * At class load, registers two encoder properties keyed by zzfe.class with tags 1 and 2, and
 * exposes a single shared INSTANCE.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_vision_barcode.zzfa;
import com.google.android.gms.internal.mlkit_vision_barcode.zzfe;

public final class BarcodeComponentRegistrar6 implements Encoder3 {
   public static final BarcodeComponentRegistrar6 INSTANCE = new BarcodeComponentRegistrar6();

   static {
      zzfa firstBuilder = new zzfa(0);
      firstBuilder.a = 1;
      // The builder returned while the first property is registered is reused for the second, so
      // tag 2 is set on it before it is built.
      zzfa secondBuilder = EncoderRegistry2.registerAndCreateBuilder(EncoderRegistry2.property(zzfe.class, firstBuilder.a()));
      secondBuilder.a = 2;
      EncoderRegistry2.register(EncoderRegistry2.property(zzfe.class, secondBuilder.a()));
   }

   @Override
   public final void encode(Object value, Object writer) {
      throw null;
   }
}
