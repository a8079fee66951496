/*
 * Describes four numbered zzfe fields for encoding zzoy values and exposes the encoder through one
 * shared instance.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_vision_barcode.zzfa;
import com.google.android.gms.internal.mlkit_vision_barcode.zzfe;
import com.google.android.gms.internal.mlkit_vision_barcode.zzoy;

public final class BarcodeOptionsEncoder implements ValueEncoder {
    public static final BarcodeOptionsEncoder INSTANCE = new BarcodeOptionsEncoder();

    static {
        // Each field descriptor comes from a zzfa builder whose a holds the field number, 1
        // through 4. nextBuilder supplies the builder for the next field, and finish closes the
        // chain after the fourth.
        zzfa zzfa1 = new zzfa(0);
        zzfa1.a = 1;
        zzfa zzfa2 = EncoderFields.nextBuilder(EncoderFields.describe(zzfe.class, zzfa1.a()));
        zzfa2.a = 2;
        zzfa zzfa3 = EncoderFields.nextBuilder(EncoderFields.describe(zzfe.class, zzfa2.a()));
        zzfa3.a = 3;
        zzfa zzfa4 = EncoderFields.nextBuilder(EncoderFields.describe(zzfe.class, zzfa3.a()));
        zzfa4.a = 4;
        EncoderFields.finish(EncoderFields.describe(zzfe.class, zzfa4.a()));
    }

    @Override
    public final void encode(Object input, Object output) {
        zzoy value = (zzoy) input;
        ValueWriter objectEncoderContext = (ValueWriter) output;
        throw null;
    }
}
