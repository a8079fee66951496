/*
 * Singleton encoder registered for zzpp messages. Its static initializer prepares two field
 * descriptors through EncoderRegistry2, numbered 1 and 2, and registers the second.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_vision_barcode.zzfa;
import com.google.android.gms.internal.mlkit_vision_barcode.zzfe;
import com.google.android.gms.internal.mlkit_vision_barcode.zzpp;

public final class BarcodeFormatEncoder implements Encoder3 {

    public static final BarcodeFormatEncoder INSTANCE = new BarcodeFormatEncoder();

    static {
        zzfa builder = new zzfa(0);
        builder.a = 1;

        // The builder returned here is aliased as fieldDef2. Setting its number to 2 mutates that
        // same builder before the second descriptor is built and registered.
        zzfa fieldDef = EncoderRegistry2.builderFor(EncoderRegistry2.entryOf(zzfe.class, builder.a()));

        zzfa fieldDef2 = fieldDef;
        fieldDef2.a = 2;
        EncoderRegistry2.register(EncoderRegistry2.entryOf(zzfe.class, fieldDef2.a()));
    }

    @Override
    public final void encode(Object value, Object context) {
        zzpp message = (zzpp) value;
        ValueWriter valueWriter = (ValueWriter) context;
        throw null;
    }
}
