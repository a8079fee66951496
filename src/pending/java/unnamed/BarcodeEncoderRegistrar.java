/*
 * Exposes one shared Encoder3 instance. Loading the class builds two zzfe property entries through
 * EncoderRegistry2 from zzfa builders, one set to 1 and the next set to 2.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_vision_barcode.zzfa;
import com.google.android.gms.internal.mlkit_vision_barcode.zzfe;
import com.google.android.gms.internal.mlkit_vision_barcode.zzvm;

public final class BarcodeEncoderRegistrar implements Encoder3 {

  public static final BarcodeEncoderRegistrar INSTANCE = new BarcodeEncoderRegistrar();

  static {
    zzfa builder = new zzfa(0);
    builder.a = 1;
    zzfa nextBuilder = EncoderRegistry2.buildAndNext(EncoderRegistry2.withProperty(zzfe.class, builder.a()));
    nextBuilder.a = 2;
    EncoderRegistry2.build(EncoderRegistry2.withProperty(zzfe.class, nextBuilder.a()));
  }

  @Override
  public final void encode(Object obj, Object obj2) {
    zzvm value = (zzvm) obj;
    ValueWriter valueWriter = (ValueWriter) obj2;
    throw null;
  }
}
