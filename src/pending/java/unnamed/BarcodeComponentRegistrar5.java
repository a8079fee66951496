/*
 * Singleton Encoder2 whose class initialiser registers three numbered tags for zzfe with
 * EncoderBuilder.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_vision_barcode.zzfa;
import com.google.android.gms.internal.mlkit_vision_barcode.zzfe;
import com.google.android.gms.internal.mlkit_vision_barcode.zzgd;

public final class BarcodeComponentRegistrar5 implements Encoder2 {
    public static final BarcodeComponentRegistrar5 INSTANCE = new BarcodeComponentRegistrar5();

    static {
        // Each zzfa gets its tag number 1, 2 or 3 in field a before its a() result is passed to
        // builderFor. nextTag then supplies the next zzfa, and only the builder from the third tag
        // is passed to build.
        zzfa tag1 = new zzfa(0);
        tag1.a = 1;
        zzfa tag2 = EncoderBuilder.nextTag(EncoderBuilder.builderFor(zzfe.class, tag1.a()));
        tag2.a = 2;
        zzfa tag3 = EncoderBuilder.nextTag(EncoderBuilder.builderFor(zzfe.class, tag2.a()));
        tag3.a = 3;
        EncoderBuilder.build(EncoderBuilder.builderFor(zzfe.class, tag3.a()));
    }

    @Override
    public final void a(Object obj, Object obj2) {
        zzgd value = (zzgd) obj;
        Writer2 writer = (Writer2) obj2;
        throw null;
    }
}
