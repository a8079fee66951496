/*
 * Singleton encoder for zzpu events. Its static block registers two field descriptors on zzfe,
 * tagged 1 and 2 in sequence; each descriptor feeds the next builder, and EncoderFields.finish
 * closes the chain.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_vision_barcode.zzfa;
import com.google.android.gms.internal.mlkit_vision_barcode.zzfe;
import com.google.android.gms.internal.mlkit_vision_barcode.zzpu;

public final class BarcodeEventEncoder implements Encoder3 {

    public static final BarcodeEventEncoder INSTANCE = new BarcodeEventEncoder();

    static {
        zzfa tag1 = new zzfa(0);
        tag1.a = 1;
        zzfa tag2 = EncoderFields.nextBarcodeBuilder(EncoderFields.barcodeDescriptor(zzfe.class, tag1.a()));
        tag2.a = 2;
        EncoderFields.finish(EncoderFields.barcodeDescriptor(zzfe.class, tag2.a()));
    }

    @Override // unnamed.Encoder3
    public final void encode(Object obj, Object obj2) {
        // The casts run first, so an argument of the wrong type fails with ClassCastException.
        zzpu event = (zzpu) obj;
        ValueWriter writer = (ValueWriter) obj2;
        throw null;
    }
}
