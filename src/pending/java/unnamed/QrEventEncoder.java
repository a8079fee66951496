/*
 * Singleton encoder for zzqf events. Its static block registers six field descriptors on zzfe,
 * tagged 1 to 6 in sequence. Each descriptor feeds the next builder, and EncoderFields.finish
 * closes the chain.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_vision_barcode.zzfa;
import com.google.android.gms.internal.mlkit_vision_barcode.zzfe;
import com.google.android.gms.internal.mlkit_vision_barcode.zzqf;

public final class QrEventEncoder implements Encoder3 {

    public static final QrEventEncoder INSTANCE = new QrEventEncoder();

    static {
        // Each builder comes from the previous descriptor, so the chain must stay in order; a new
        // field would go after tag 6 and before finish.
        zzfa tag1 = new zzfa(0);
        tag1.a = 1;
        zzfa tag2 = EncoderFields.nextBarcodeBuilder(EncoderFields.barcodeDescriptor(zzfe.class, tag1.a()));
        tag2.a = 2;
        zzfa tag3 = EncoderFields.nextBarcodeBuilder(EncoderFields.barcodeDescriptor(zzfe.class, tag2.a()));
        tag3.a = 3;
        zzfa tag4 = EncoderFields.nextBarcodeBuilder(EncoderFields.barcodeDescriptor(zzfe.class, tag3.a()));
        tag4.a = 4;
        zzfa tag5 = EncoderFields.nextBarcodeBuilder(EncoderFields.barcodeDescriptor(zzfe.class, tag4.a()));
        tag5.a = 5;
        zzfa tag6 = EncoderFields.nextBarcodeBuilder(EncoderFields.barcodeDescriptor(zzfe.class, tag5.a()));
        tag6.a = 6;
        EncoderFields.finish(EncoderFields.barcodeDescriptor(zzfe.class, tag6.a()));
    }

    @Override // unnamed.Encoder3
    public final void encode(Object obj, Object obj2) {
        // The casts run first, so an argument of the wrong type fails with ClassCastException.
        zzqf event = (zzqf) obj;
        ValueWriter writer = (ValueWriter) obj2;
        throw null;
    }
}
