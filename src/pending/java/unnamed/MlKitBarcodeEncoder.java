/*
 * Exposes one shared encoder instance. Static initializers run in textual order, so INSTANCE is
 * assigned before the static block runs. That block runs once at class load, builds one descriptor
 * from a builder set to 1, and hands it to EncoderRegistry2.finishFields.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_vision_barcode.zzfa;
import com.google.android.gms.internal.mlkit_vision_barcode.zzfe;
import com.google.android.gms.internal.mlkit_vision_barcode.zztb;

public final class MlKitBarcodeEncoder
implements Encoder3 {
    public static final MlKitBarcodeEncoder INSTANCE = new MlKitBarcodeEncoder();

    static {
        zzfa builder = new zzfa(0);
        builder.a = 1;
        EncoderRegistry2.finishFields(EncoderRegistry2.describeBarcodeField(zzfe.class, builder.a()));
    }

    @Override
    public final void encode(Object value, Object context) {
        zztb message = (zztb)value;
        ValueWriter valueWriter = (ValueWriter)context;
        throw null;
    }
}
