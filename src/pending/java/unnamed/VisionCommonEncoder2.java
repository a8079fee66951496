/*
 * A singleton encoder whose class initialiser builds annotations in a chain: for each value from 1
 * to 7 it sets field a on the current builder, annotates zzai with the built result, and takes the
 * next builder from newBuilder. The annotation built from the last value goes to register instead
 * of newBuilder.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_vision_common.zzae;
import com.google.android.gms.internal.mlkit_vision_common.zzai;
import com.google.android.gms.internal.mlkit_vision_common.zzli;

public final class VisionCommonEncoder2 implements Encoder3 {
    /**
     * Shared instance; the class keeps no per-instance state.
     */
    public static final VisionCommonEncoder2 instance = new VisionCommonEncoder2();

    static {
        zzae builder = new zzae();
        builder.a = 1;
        // Each builder returned by newBuilder is the one the next value is written into, so the
        // steps must stay in this order.
        builder = EncoderRegistry2.newBuilder(EncoderRegistry2.annotate(zzai.class, builder.a()));
        builder.a = 2;
        builder = EncoderRegistry2.newBuilder(EncoderRegistry2.annotate(zzai.class, builder.a()));
        builder.a = 3;
        builder = EncoderRegistry2.newBuilder(EncoderRegistry2.annotate(zzai.class, builder.a()));
        builder.a = 4;
        builder = EncoderRegistry2.newBuilder(EncoderRegistry2.annotate(zzai.class, builder.a()));
        builder.a = 5;
        builder = EncoderRegistry2.newBuilder(EncoderRegistry2.annotate(zzai.class, builder.a()));
        builder.a = 6;
        builder = EncoderRegistry2.newBuilder(EncoderRegistry2.annotate(zzai.class, builder.a()));
        builder.a = 7;
        EncoderRegistry2.register(EncoderRegistry2.annotate(zzai.class, builder.a()));
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        zzli event = (zzli) obj;
        ValueWriter valueWriter = (ValueWriter) obj2;
        throw null;
    }
}
