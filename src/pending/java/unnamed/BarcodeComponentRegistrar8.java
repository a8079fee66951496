/*
 * Provides a singleton encoder. Its class initializer builds three field descriptors on the zzfe
 * type, tagged 1, 2 and 3, and passes them through EncoderRegistry2 to describe. encode casts its
 * arguments to the zzpk event and the ValueWriter.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_vision_barcode.zzfa;
import com.google.android.gms.internal.mlkit_vision_barcode.zzfe;
import com.google.android.gms.internal.mlkit_vision_barcode.zzpk;

public final class BarcodeComponentRegistrar8 implements Encoder3 {
    public static final BarcodeComponentRegistrar8 INSTANCE;

    static {
        BarcodeComponentRegistrar8 barcodeComponentRegistrar8 = new BarcodeComponentRegistrar8();
        INSTANCE = barcodeComponentRegistrar8;
        // Each builder gets its tag before a() builds from it, and the builder for the next tag
        // comes from the previous result, so these steps must keep this order.
        zzfa tag1 = new zzfa(0);
        tag1.a = 1;
        zzfa tag2 = EncoderRegistry2.nextBarcodeTagBuilder(EncoderRegistry2.barcodePropertiesOf(zzfe.class, tag1.a()));
        tag2.a = 2;
        zzfa tag3 = EncoderRegistry2.nextBarcodeTagBuilder(EncoderRegistry2.barcodePropertiesOf(zzfe.class, tag2.a()));
        tag3.a = 3;
        EncoderRegistry2.describe(EncoderRegistry2.barcodePropertiesOf(zzfe.class, tag3.a()));
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        zzpk event = (zzpk) obj;
        ValueWriter writer = (ValueWriter) obj2;
        throw null;
    }
}
