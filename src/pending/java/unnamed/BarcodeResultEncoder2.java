/*
 * Declares an Encoder3 singleton for zzgn values, whose static initializer builds zzfe field
 * descriptors tagged 1, 2 and 3 in sequence. Each zzfa gets its tag in field a before a() is
 * called, buildAndNewTag supplies the next zzfa, and build closes the chain.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_vision_barcode.zzfa;
import com.google.android.gms.internal.mlkit_vision_barcode.zzfe;
import com.google.android.gms.internal.mlkit_vision_barcode.zzgn;

public final class BarcodeResultEncoder2 implements Encoder3 {
    public static final BarcodeResultEncoder2 INSTANCE = new BarcodeResultEncoder2();

    static {
        zzfa zzf = new zzfa(0);
        zzf.a = 1;
        zzfa zzf2 = EncoderRegistry2.buildAndNewTag(EncoderRegistry2.component(zzfe.class, zzf.a()));
        zzf2.a = 2;
        zzfa zzf3 = EncoderRegistry2.buildAndNewTag(EncoderRegistry2.component(zzfe.class, zzf2.a()));
        zzf3.a = 3;
        EncoderRegistry2.build(EncoderRegistry2.component(zzfe.class, zzf3.a()));
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        obj = (zzgn) obj;
        ValueWriter valueWriter = (ValueWriter) obj2;
        throw null;
    }
}
