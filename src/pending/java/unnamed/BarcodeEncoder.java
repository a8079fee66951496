/*
 * Singleton Encoder3 whose static block builds zzfa descriptors numbered 1 and 2 and registers the
 * zzfe components built from them with EncoderRegistry2.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_vision_barcode.zzfa;
import com.google.android.gms.internal.mlkit_vision_barcode.zzfe;
import com.google.android.gms.internal.mlkit_vision_barcode.zzti;

public final class BarcodeEncoder implements Encoder3 {
    public static final BarcodeEncoder INSTANCE;

    static {
        INSTANCE = new BarcodeEncoder();

        zzfa first = new zzfa(0);
        first.a = 1;

        // The second descriptor is taken from the component built with the first, so it can be
        // numbered 2 only after that component exists.
        zzfa second = EncoderRegistry2.withOutputEncoder(
                EncoderRegistry2.componentForType(zzfe.class, first.a()));
        second.a = 2;
        EncoderRegistry2.register(
                EncoderRegistry2.componentForType(zzfe.class, second.a()));
    }

    @Override
    public final void encode(Object o1, Object o2) {
        zzti model;
        ValueWriter writer;
        model = (zzti) o1;
        writer = (ValueWriter) o2;
        throw null;
    }
}
