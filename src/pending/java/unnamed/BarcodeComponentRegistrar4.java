/*
 * Singleton encoder for a barcode record type. Its static block builds two zzfe property tags,
 * setting field a to 1 and then 2, and registers the second with EncoderRegistry2. Its encode
 * method casts its arguments to the record and ValueWriter types.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_vision_barcode.zzfa;
import com.google.android.gms.internal.mlkit_vision_barcode.zzfe;
import com.google.android.gms.internal.mlkit_vision_barcode.zzuz;

public final class BarcodeComponentRegistrar4 implements Encoder3 {
    public static final BarcodeComponentRegistrar4 INSTANCE = new BarcodeComponentRegistrar4();

    static {
        // The first tag feeds builderFor, which returns the builder that is then reused for the
        // second tag.
        zzfa firstTag = new zzfa(0);
        firstTag.a = 1;
        zzfa secondTag = EncoderRegistry2.builderFor(EncoderRegistry2.withProperty(zzfe.class, firstTag.a()));
        secondTag.a = 2;
        EncoderRegistry2.register(EncoderRegistry2.withProperty(zzfe.class, secondTag.a()));
    }

    @Override // unnamed.Encoder3
    public final void encode(Object obj, Object obj2) {
        zzuz zzuz = (zzuz) obj;
        ValueWriter valueWriter = (ValueWriter) obj2;
        throw null;
    }
}
