/*
 * Singleton Encoder3 whose class initialisation builds three zzfe descriptors through
 * EncoderRegistry2 helpers. Each step sets a field to 1, 2, then 3 and builds from it; steps two
 * and three use the zzfa returned by the previous withDefaults call.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_vision_barcode.zzfa;
import com.google.android.gms.internal.mlkit_vision_barcode.zzfe;
import com.google.android.gms.internal.mlkit_vision_barcode.zzqs;

public final class BarcodeComponentRegistrar3 implements Encoder3 {
    /**
     * Static initialisers run in textual order, so this instance exists before the static block
     * runs.
     */
    public static final BarcodeComponentRegistrar3 INSTANCE = new BarcodeComponentRegistrar3();

    static {
        zzfa zzfa = new zzfa(0);
        zzfa.a = 1;
        zzfa zzfa2 = EncoderRegistry2.withDefaults(EncoderRegistry2.builderFor(zzfe.class, zzfa.a()));
        zzfa2.a = 2;
        zzfa zzfa3 = EncoderRegistry2.withDefaults(EncoderRegistry2.builderFor(zzfe.class, zzfa2.a()));
        zzfa3.a = 3;
        EncoderRegistry2.buildDescriptor(EncoderRegistry2.builderFor(zzfe.class, zzfa3.a()));
    }

    @Override
    public final void configure(Object obj, Object obj2) {
        zzqs zzqs = (zzqs) obj;
        ValueWriter valueWriter = (ValueWriter) obj2;
        throw null;
    }
}
