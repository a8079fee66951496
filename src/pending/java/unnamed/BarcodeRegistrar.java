/*
 * A single shared encoder. Its class initializer gives successive zzfa objects the numbers 1 to 4
 * and passes each one, with zzfe.class, to EncoderRegistry2.withProperty; the first three are
 * followed by nextField and the last by lastField. encode casts its arguments to zzpl and
 * ValueWriter.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_vision_barcode.zzfa;
import com.google.android.gms.internal.mlkit_vision_barcode.zzfe;
import com.google.android.gms.internal.mlkit_vision_barcode.zzpl;

public final class BarcodeRegistrar implements Encoder3 {
    /**
     * The only instance created here; the class holds no instance state.
     */
    public static final BarcodeRegistrar INSTANCE = new BarcodeRegistrar();

    static {
        zzfa tag1 = new zzfa(0);
        tag1.a = 1;
        zzfa tag2 = EncoderRegistry2.nextField(EncoderRegistry2.withProperty(zzfe.class, tag1.a()));
        tag2.a = 2;
        zzfa tag3 = EncoderRegistry2.nextField(EncoderRegistry2.withProperty(zzfe.class, tag2.a()));
        tag3.a = 3;
        zzfa tag4 = EncoderRegistry2.nextField(EncoderRegistry2.withProperty(zzfe.class, tag3.a()));
        tag4.a = 4;
        EncoderRegistry2.lastField(EncoderRegistry2.withProperty(zzfe.class, tag4.a()));
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        zzpl message = (zzpl) obj;
        ValueWriter valueWriter = (ValueWriter) obj2;
        throw null;
    }
}
