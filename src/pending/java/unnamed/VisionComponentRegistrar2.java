/*
 * An encoder singleton. Its static setup creates INSTANCE and then runs three rounds of building a
 * zzai-keyed descriptor through EncoderRegistry2; each round after the first starts from the
 * builder returned by the previous withDefaults call.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_vision_common.zzae;
import com.google.android.gms.internal.mlkit_vision_common.zzai;
import com.google.android.gms.internal.mlkit_vision_common.zzbc;

public final class VisionComponentRegistrar2 implements Encoder3 {

    public static final VisionComponentRegistrar2 INSTANCE;

    static {
        INSTANCE = new VisionComponentRegistrar2();
        zzae builder = new zzae();
        builder.a = 1;
        zzae builder2 = EncoderRegistry2.withDefaults(EncoderRegistry2.forClass(zzai.class, builder.a()));
        builder2.a = 2;
        zzae builder3 = EncoderRegistry2.withDefaults(EncoderRegistry2.forClass(zzai.class, builder2.a()));
        builder3.a = 3;
        EncoderRegistry2.build(EncoderRegistry2.forClass(zzai.class, builder3.a()));
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        // The casts throw ClassCastException when the arguments are not a zzbc and a ValueWriter.
        zzbc value = (zzbc) obj;
        ValueWriter valueWriter = (ValueWriter) obj2;
        throw null;
    }

}
