/*
 * Singleton Encoder3 whose static block chains three zzae descriptors, numbered 1, 2 and 3, each
 * taken from the zzai component built with the one before. It registers the last component with
 * EncoderRegistry2.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_vision_common.zzae;
import com.google.android.gms.internal.mlkit_vision_common.zzai;
import com.google.android.gms.internal.mlkit_vision_common.zzhz;

public final class VisionCommonEncoder implements Encoder3 {
    public static final VisionCommonEncoder INSTANCE;

    static {
        INSTANCE = new VisionCommonEncoder();

        zzae first = new zzae();
        first.a = 1;

        zzae second = EncoderRegistry2.withEncoder(
                EncoderRegistry2.componentFor(zzai.class, first.a()));
        second.a = 2;

        // Each step must follow the previous one, since the next descriptor comes from the
        // component just built.
        zzae third = EncoderRegistry2.withEncoder(
                EncoderRegistry2.componentFor(zzai.class, second.a()));
        third.a = 3;
        EncoderRegistry2.register(
                EncoderRegistry2.componentFor(zzai.class, third.a()));
    }

    @Override
    public final void encode(Object o1, Object o2) {
        zzhz model;
        ValueWriter writer;
        model = (zzhz) o1;
        writer = (ValueWriter) o2;
        throw null;
    }
}
