/*
 * Encoder for zzvu messages, used through the shared INSTANCE, whose field descriptors for tags 1,
 * 2 and 3 are built once when the class loads.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_vision_barcode.zzfa;
import com.google.android.gms.internal.mlkit_vision_barcode.zzfe;
import com.google.android.gms.internal.mlkit_vision_barcode.zzvu;

public final class BarcodeEncoderConfig implements Encoder3 {
    public static final BarcodeEncoderConfig INSTANCE = new BarcodeEncoderConfig();

    // Field descriptors for the tags 1 to 3.
    static {
        zzfa firstTag = new zzfa(0);
        firstTag.a = 1;
        // Each tag's builder result is annotated with zzfe and used to start the next builder, so
        // the tags are set in the order 1, 2, 3 before the last descriptor is finished.
        zzfa secondTag = EncoderRegistry2.nextTagBuilder(EncoderRegistry2.annotate(zzfe.class, firstTag.a()));
        secondTag.a = 2;
        zzfa thirdTag = EncoderRegistry2.nextTagBuilder(EncoderRegistry2.annotate(zzfe.class, secondTag.a()));
        thirdTag.a = 3;
        EncoderRegistry2.finishDescriptor(EncoderRegistry2.annotate(zzfe.class, thirdTag.a()));
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        zzvu message = (zzvu) obj;
        ValueWriter writer = (ValueWriter) obj2;
        throw null;
    }
}
