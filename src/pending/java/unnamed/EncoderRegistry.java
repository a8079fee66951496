/*
 * A single shared encoder for zzgx values. Its static block chains three numbered zzfa descriptors
 * through EncoderRegistry2, wrapping each as a zzfe property. encode casts its arguments to zzgx
 * and ValueWriter.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_vision_barcode.zzfa;
import com.google.android.gms.internal.mlkit_vision_barcode.zzfe;
import com.google.android.gms.internal.mlkit_vision_barcode.zzgx;

public final class EncoderRegistry implements Encoder3 {
    /**
     * Assigned before the static block below runs, because static initializers execute in source
     * order.
     */
    public static final EncoderRegistry INSTANCE = new EncoderRegistry();

    // Builds the descriptors for fields 1 to 3.
    static {
        zzfa first = new zzfa(0);
        first.a = 1;
        zzfa second = EncoderRegistry2.buildNext(EncoderRegistry2.withProperty(zzfe.class, first.a()));
        second.a = 2;
        zzfa third = EncoderRegistry2.buildNext(EncoderRegistry2.withProperty(zzfe.class, second.a()));
        third.a = 3;
        EncoderRegistry2.build(EncoderRegistry2.withProperty(zzfe.class, third.a()));
    }

    @Override
    public final void encode(Object obj, Object enc) {
        zzgx value = (zzgx) obj;
        ValueWriter writer = (ValueWriter) enc;
        throw null;
    }
}
