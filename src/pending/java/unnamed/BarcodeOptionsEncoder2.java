/*
 * Declares an Encoder3 singleton for zzgo values, whose static initializer builds a chain of zzfe
 * field descriptors tagged 1 to 5. Each zzfa gets its tag in field a before a() turns it into a
 * descriptor, and buildAndNewTag returns the zzfa used for the next tag.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_vision_barcode.zzfa;
import com.google.android.gms.internal.mlkit_vision_barcode.zzfe;
import com.google.android.gms.internal.mlkit_vision_barcode.zzgo;

public final class BarcodeOptionsEncoder2 implements Encoder3 {
    public static final BarcodeOptionsEncoder2 INSTANCE = new BarcodeOptionsEncoder2();

    static {
        zzfa zzf = new zzfa(0);
        // Each tag must be assigned before a() is called, since a() reads it when building the
        // descriptor.
        zzf.a = 1;
        zzfa zzf2 = EncoderRegistry2.buildAndNewTag(EncoderRegistry2.component(zzfe.class, zzf.a()));
        zzf2.a = 2;
        zzfa zzf3 = EncoderRegistry2.buildAndNewTag(EncoderRegistry2.component(zzfe.class, zzf2.a()));
        zzf3.a = 3;
        zzfa zzf4 = EncoderRegistry2.buildAndNewTag(EncoderRegistry2.component(zzfe.class, zzf3.a()));
        zzf4.a = 4;
        zzfa zzf5 = EncoderRegistry2.buildAndNewTag(EncoderRegistry2.component(zzfe.class, zzf4.a()));
        zzf5.a = 5;
        // The last descriptor goes through build rather than buildAndNewTag, which ends the chain
        // at tag 5.
        EncoderRegistry2.build(EncoderRegistry2.component(zzfe.class, zzf5.a()));
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        zzgo zzgo = (zzgo) obj;
        ValueWriter valueWriter = (ValueWriter) obj2;
        throw null;
    }
}
