/*
 * Encoder3 for zzjy values with one shared instance; the static initializer builds zzai field
 * descriptors from two zzae tags numbered 1 and 2 through EncoderRegistry2, registering the
 * second.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_vision_common.zzae;
import com.google.android.gms.internal.mlkit_vision_common.zzai;
import com.google.android.gms.internal.mlkit_vision_common.zzjy;

public final class VisionCommonEncoder3 implements Encoder3 {
    /**
     * Shared instance; the class keeps no instance state.
     */
    public static final VisionCommonEncoder3 ENCODER = new VisionCommonEncoder3();

    static {
        zzae firstTag = new zzae();
        firstTag.a = 1;
        zzae secondTag = EncoderRegistry2.nextTag(EncoderRegistry2.createField(zzai.class, firstTag.a()));
        secondTag.a = 2;
        EncoderRegistry2.registerField(EncoderRegistry2.createField(zzai.class, secondTag.a()));
    }

    @Override
    public final void encode(Object value, Object context) {
        zzjy data = (zzjy) value;
        ValueWriter valueWriter = (ValueWriter) context;
        throw null;
    }
}
