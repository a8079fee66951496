/*
 * Encoder singleton whose static initializer chains six zzfe property descriptors, numbered 1
 * through 6, through successive zzfa builders and Encoder2 helpers. Its encode method takes a zzsv
 * value and a ValueWriter.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_vision_barcode.zzfa;
import com.google.android.gms.internal.mlkit_vision_barcode.zzfe;
import com.google.android.gms.internal.mlkit_vision_barcode.zzsv;

public final class BarcodeComponentRegistrar2 implements Encoder3 {
    public static final BarcodeComponentRegistrar2 INSTANCE = new BarcodeComponentRegistrar2();

    static {
        zzfa builder = new zzfa(0);
        builder.a = 1;
        // Each step numbers the current builder, builds it into a zzfe property, and uses
        // Encoder2.buildNext to get the builder for the next number.
        zzfa builder2 = Encoder2.buildNext(Encoder2.withProperty(zzfe.class, builder.a()));
        builder2.a = 2;
        zzfa builder3 = Encoder2.buildNext(Encoder2.withProperty(zzfe.class, builder2.a()));
        builder3.a = 3;
        zzfa builder4 = Encoder2.buildNext(Encoder2.withProperty(zzfe.class, builder3.a()));
        builder4.a = 4;
        zzfa builder5 = Encoder2.buildNext(Encoder2.withProperty(zzfe.class, builder4.a()));
        builder5.a = 5;
        zzfa builder6 = Encoder2.buildNext(Encoder2.withProperty(zzfe.class, builder5.a()));
        builder6.a = 6;
        // The sixth descriptor ends the chain through Encoder2.build, so no further builder is
        // created.
        Encoder2.build(Encoder2.withProperty(zzfe.class, builder6.a()));
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        zzsv value = (zzsv) obj;
        ValueWriter valueWriter = (ValueWriter) obj2;
        throw null;
    }
}
