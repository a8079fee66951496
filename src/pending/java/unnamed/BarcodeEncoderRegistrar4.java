/*
 * Singleton encoder whose class initializer hands four property descriptors to EncoderRegistry2,
 * one for each value 1 to 4 set on field a of a zzfa builder and paired with zzfe.class.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_vision_barcode.zzfa;
import com.google.android.gms.internal.mlkit_vision_barcode.zzfe;
import com.google.android.gms.internal.mlkit_vision_barcode.zzfm;

public final class BarcodeEncoderRegistrar4 implements Encoder3 {
    public static final BarcodeEncoderRegistrar4 INSTANCE = new BarcodeEncoderRegistrar4();

    static {
        // Each property, built from the current builder, is passed to registerAndNext, whose
        // returned builder carries the next number; the fourth goes to register, which ends the
        // chain.
        zzfa firstBuilder = new zzfa(0);
        firstBuilder.a = 1;
        zzfa secondBuilder = EncoderRegistry2.registerAndNext(EncoderRegistry2.propertyOf(zzfe.class, firstBuilder.a()));
        secondBuilder.a = 2;
        zzfa thirdBuilder = EncoderRegistry2.registerAndNext(EncoderRegistry2.propertyOf(zzfe.class, secondBuilder.a()));
        thirdBuilder.a = 3;
        zzfa fourthBuilder = EncoderRegistry2.registerAndNext(EncoderRegistry2.propertyOf(zzfe.class, thirdBuilder.a()));
        fourthBuilder.a = 4;
        EncoderRegistry2.register(EncoderRegistry2.propertyOf(zzfe.class, fourthBuilder.a()));
    }

    @Override
    public final void encode(Object value, Object context) {
        zzfm message = (zzfm) value;
        EncoderContext encoderContext = (EncoderContext) context;
        throw null;
    }
}
