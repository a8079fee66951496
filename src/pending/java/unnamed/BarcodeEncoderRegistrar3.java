/*
 * Singleton Encoder2 whose class initializer registers one zzfe component with EncoderRegistry2
 * before INSTANCE can be used.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_vision_barcode.zzfa;
import com.google.android.gms.internal.mlkit_vision_barcode.zzfe;
import com.google.android.gms.internal.mlkit_vision_barcode.zzqx;

public final class BarcodeEncoderRegistrar3 implements Encoder2 {
    public static final BarcodeEncoderRegistrar3 INSTANCE = new BarcodeEncoderRegistrar3();

    static {
        // Chained build: each step passes the previous builder's a() result to
        // EncoderRegistry2.component, turns that back into a builder with toBuilder, and sets
        // field a to the next value, 1 through 4.
        zzfa zzfaVar = new zzfa(0);
        zzfaVar.a = 1;
        zzfa builder = EncoderRegistry2.toBuilder(EncoderRegistry2.component(zzfe.class, zzfaVar.a()));
        builder.a = 2;
        zzfa builder2 = EncoderRegistry2.toBuilder(EncoderRegistry2.component(zzfe.class, builder.a()));
        builder2.a = 3;
        zzfa builder3 = EncoderRegistry2.toBuilder(EncoderRegistry2.component(zzfe.class, builder2.a()));
        builder3.a = 4;
        // Only the last component, built after a was set to 4, reaches register; the three earlier
        // ones serve only as input to toBuilder.
        EncoderRegistry2.register(EncoderRegistry2.component(zzfe.class, builder3.a()));
    }

    @Override // unnamed.Encoder2
    public final void encode(Object obj, Object obj2) {
        zzqx zzqxVar = (zzqx) obj;
        ValueWriter valueWriter = (ValueWriter) obj2;
        throw null;
    }
}
