/*
 * Singleton Encoder3 whose static block registers five zzai components. They are built from zzae
 * builders whose field a is set to 1 through 5, with each registration handing back the builder
 * for the next value.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_vision_common.zzae;
import com.google.android.gms.internal.mlkit_vision_common.zzai;
import com.google.android.gms.internal.mlkit_vision_common.zzbr;

public final class VisionComponentRegistrar implements Encoder3 {
    /**
     * INSTANCE is created before the registrations below run, because static initializers execute
     * in source order.
     */
    public static final VisionComponentRegistrar INSTANCE = new VisionComponentRegistrar();

    static {
        zzae builder1 = new zzae();
        builder1.a = 1;
        // Each registerNext call registers the component built from the previous builder and
        // returns the zzae used for the next value. The fifth component goes through register
        // instead.
        zzae builder2 = EncoderRegistry2.registerNext(EncoderRegistry2.component(zzai.class, builder1.a()));
        builder2.a = 2;
        zzae builder3 = EncoderRegistry2.registerNext(EncoderRegistry2.component(zzai.class, builder2.a()));
        builder3.a = 3;
        zzae builder4 = EncoderRegistry2.registerNext(EncoderRegistry2.component(zzai.class, builder3.a()));
        builder4.a = 4;
        zzae builder5 = EncoderRegistry2.registerNext(EncoderRegistry2.component(zzai.class, builder4.a()));
        builder5.a = 5;
        EncoderRegistry2.register(EncoderRegistry2.component(zzai.class, builder5.a()));
    }

    @Override
    public final void encode(Object value, Object context) {
        zzbr event = (zzbr) value;
        EncoderContext encoderContext = (EncoderContext) context;
        throw null;
    }
}
