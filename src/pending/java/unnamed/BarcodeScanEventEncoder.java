/*
 * Singleton ValueEncoder for zzsf events. Its static initializer builds one descriptor property
 * for zzfe from a zzfa whose a field is set to 1.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_vision_barcode.zzfa;
import com.google.android.gms.internal.mlkit_vision_barcode.zzfe;
import com.google.android.gms.internal.mlkit_vision_barcode.zzsf;

public final class BarcodeScanEventEncoder implements ValueEncoder {
    public static final BarcodeScanEventEncoder INSTANCE = new BarcodeScanEventEncoder();

    static {
        // Runs once during class initialization, after INSTANCE has been created.
        zzfa property = new zzfa(0);
        property.a = 1;
        EncoderDescriptors.build(EncoderDescriptors.property(zzfe.class, property.a()));
    }

    @Override
    public final void encode(Object event, Object writer) {
        zzsf scanEvent = (zzsf) event;
        ValueWriter valueWriter = (ValueWriter) writer;
        throw null;
    }
}
