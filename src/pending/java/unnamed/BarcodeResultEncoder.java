/*
 * Encoder for an ML Kit barcode value, used through the shared INSTANCE. Its static block builds
 * two property descriptors through EncoderRegistry2, tagged 1 and 2.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_vision_barcode.zzfa;
import com.google.android.gms.internal.mlkit_vision_barcode.zzfe;
import com.google.android.gms.internal.mlkit_vision_barcode.zztd;

public final class BarcodeResultEncoder implements ObjectEncoder {
    public static final BarcodeResultEncoder INSTANCE = new BarcodeResultEncoder();

    static {
        zzfa firstBuilder = new zzfa(0);
        // Tag 1 is set before a() builds the first property. The builder returned by
        // buildAndContinue then gets tag 2 for the second property.
        firstBuilder.a = 1;
        zzfa secondBuilder = EncoderRegistry2.buildAndContinue(EncoderRegistry2.withBarcodeProperty(zzfe.class, firstBuilder.a()));
        secondBuilder.a = 2;
        EncoderRegistry2.buildDescriptor(EncoderRegistry2.withBarcodeProperty(zzfe.class, secondBuilder.a()));
    }

    @Override
    public final void encode(Object value, Object objectEncoderContext) {
        zztd result = (zztd) value;
        ValueWriter writer = (ValueWriter) objectEncoderContext;
        throw null;
    }
}
