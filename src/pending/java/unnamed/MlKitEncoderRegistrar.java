/*
 * Singleton Encoder3 whose class initializer registers a chain of six zzai-based properties,
 * numbered 1 through 6, with EncoderRegistry2.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_vision_common.zzae;
import com.google.android.gms.internal.mlkit_vision_common.zzai;
import com.google.android.gms.internal.mlkit_vision_common.zzlu;

public final class MlKitEncoderRegistrar implements Encoder3 {
    public static final MlKitEncoderRegistrar INSTANCE = new MlKitEncoderRegistrar();

    static {
        // Each builder gets the next number, is built into a zzai and turned into a property, and
        // nextBuilder continues from that property. Only the sixth property is passed to register,
        // so adding an entry means extending the chain.
        zzae builder1 = new zzae();
        builder1.a = 1;
        zzae builder2 = EncoderRegistry2.nextBuilder(EncoderRegistry2.propertyOf(zzai.class, builder1.a()));
        builder2.a = 2;
        zzae builder3 = EncoderRegistry2.nextBuilder(EncoderRegistry2.propertyOf(zzai.class, builder2.a()));
        builder3.a = 3;
        zzae builder4 = EncoderRegistry2.nextBuilder(EncoderRegistry2.propertyOf(zzai.class, builder3.a()));
        builder4.a = 4;
        zzae builder5 = EncoderRegistry2.nextBuilder(EncoderRegistry2.propertyOf(zzai.class, builder4.a()));
        builder5.a = 5;
        zzae builder6 = EncoderRegistry2.nextBuilder(EncoderRegistry2.propertyOf(zzai.class, builder5.a()));
        builder6.a = 6;
        EncoderRegistry2.register(EncoderRegistry2.propertyOf(zzai.class, builder6.a()));
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        zzlu value = (zzlu) obj;
        ValueWriter valueWriter = (ValueWriter) obj2;
        throw null;
    }
}
