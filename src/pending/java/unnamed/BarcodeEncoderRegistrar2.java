/*
 * Singleton Encoder3 for zzsn objects whose static initializer describes three numbered zzfe
 * properties. Each zzfa gets its number in field a before a() turns it into a property, and the
 * next zzfa is obtained from that property, so numbers 1, 2 and 3 follow in order before
 * buildDescriptor receives the last one.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_vision_barcode.zzfa;
import com.google.android.gms.internal.mlkit_vision_barcode.zzfe;
import com.google.android.gms.internal.mlkit_vision_barcode.zzsn;

public final class BarcodeEncoderRegistrar2 implements Encoder3 {
    public static final BarcodeEncoderRegistrar2 INSTANCE_HOLDER =
            new BarcodeEncoderRegistrar2();

    static {
        zzfa firstAnnotation = new zzfa(0);
        firstAnnotation.a = 1;
        zzfa secondAnnotation = EncoderRegistry2.nextBarcodeAnnotation(
                EncoderRegistry2.barcodeProperty(zzfe.class, firstAnnotation.a()));
        secondAnnotation.a = 2;
        zzfa thirdAnnotation = EncoderRegistry2.nextBarcodeAnnotation(
                EncoderRegistry2.barcodeProperty(zzfe.class, secondAnnotation.a()));
        thirdAnnotation.a = 3;
        EncoderRegistry2.buildDescriptor(EncoderRegistry2.barcodeProperty(zzfe.class, thirdAnnotation.a()));
    }

    @Override
    public final void encode(Object object, Object object2) {
        zzsn zzsnVar = (zzsn) object;
        ValueWriter objectEncoderContext = (ValueWriter) object2;
        throw null;
    }
}
