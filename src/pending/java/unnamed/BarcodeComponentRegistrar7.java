/*
 * A singleton Encoder3 for zzsh values. When the class loads, its static block uses
 * EncoderRegistry2 to build two zzfe-tagged properties, numbered 1 and 2.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_vision_barcode.zzfa;
import com.google.android.gms.internal.mlkit_vision_barcode.zzfe;
import com.google.android.gms.internal.mlkit_vision_barcode.zzsh;

public final class BarcodeComponentRegistrar7 implements Encoder3 {

    /**
     * A shared instance; the static block below runs once, when the class initialises.
     */
    public static final BarcodeComponentRegistrar7 INSTANCE = new BarcodeComponentRegistrar7();

    static {
        zzfa firstTag = new zzfa(0);
        // Tag numbers are set on each builder before a() turns it into a zzfe property: 1 here,
        // then 2 on the second builder.
        firstTag.a = 1;
        zzfa secondTag = EncoderRegistry2.newTagBuilder(EncoderRegistry2.withProperty(zzfe.class, firstTag.a()));
        secondTag.a = 2;
        EncoderRegistry2.build(EncoderRegistry2.withProperty(zzfe.class, secondTag.a()));
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        zzsh barcode = (zzsh) obj;
        ValueWriter valueWriter = (ValueWriter) obj2;
        throw null;
    }
}
