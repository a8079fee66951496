/*
 * Singleton encoder for zzax values; loading the class chains three zzai descriptors, numbered 1,
 * 2 and 3, through EncoderRegistry2 and then finishes the chain.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_vision_common.zzae;
import com.google.android.gms.internal.mlkit_vision_common.zzai;
import com.google.android.gms.internal.mlkit_vision_common.zzax;

/**
 * Encoder config for zzax
 */
public final class VisionEncoderConfig implements Encoder3 {

    /**
     * The singleton instance
     */
    public static final VisionEncoderConfig INSTANCE = new VisionEncoderConfig();

    static {
        // Each zzae builder gets its number before a() builds it, describe pairs the result with
        // zzai.class, and nextProtoBuilder returns the builder for the next step.
        zzae a = new zzae();
        a.a = 1;
        zzae e = EncoderRegistry2.nextProtoBuilder(EncoderRegistry2.describe(zzai.class, a.a()));
        e.a = 2;
        zzae c = EncoderRegistry2.nextProtoBuilder(EncoderRegistry2.describe(zzai.class, e.a()));
        c.a = 3;
        EncoderRegistry2.finish(EncoderRegistry2.describe(zzai.class, c.a()));
    }

    @Override
    public void encode(Object obj, Object encoder) {
        // The casts throw ClassCastException when the arguments are not a zzax and an
        // EncoderOutput.
        zzax zzaxVar = (zzax) obj;
        EncoderOutput output = (EncoderOutput) encoder;
        throw null;
    }
}
