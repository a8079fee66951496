/*
 * Encoder singleton whose static initializer chains two zzfe property descriptors, numbered 1 and
 * 2, through zzfa builders and Encoder2 helpers. Its encode method takes a zzte value and a
 * ValueWriter.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_vision_barcode.zzfa;
import com.google.android.gms.internal.mlkit_vision_barcode.zzfe;
import com.google.android.gms.internal.mlkit_vision_barcode.zzte;

public final class BarcodeComponentRegistrar implements Encoder3 {
    public static final BarcodeComponentRegistrar INSTANCE = new BarcodeComponentRegistrar();

    static {
        zzfa builder = new zzfa(0);
        builder.a = 1;
        // Each step builds the current descriptor, wraps it as a zzfe property, and obtains the
        // next builder. The last descriptor goes to Encoder2.build instead.
        zzfa builder2 = Encoder2.buildNext(Encoder2.withProperty(zzfe.class, builder.a()));
        builder2.a = 2;
        Encoder2.build(Encoder2.withProperty(zzfe.class, builder2.a()));
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        zzte value = (zzte) obj;
        ValueWriter valueWriter = (ValueWriter) obj2;
        throw null;
    }
}
