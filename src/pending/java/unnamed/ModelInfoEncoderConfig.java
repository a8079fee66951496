/*
 * Encoder configuration with one shared INSTANCE, whose static block registers five numbered
 * property descriptors for zzai.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_vision_common.zzae;
import com.google.android.gms.internal.mlkit_vision_common.zzai;
import com.google.android.gms.internal.mlkit_vision_common.zzjw;

public final class ModelInfoEncoderConfig implements Encoder3 {
    public static final ModelInfoEncoderConfig INSTANCE = new ModelInfoEncoderConfig();

    static {
        zzae property = new zzae();
        property.a = 1;
        zzae property2 = EncoderRegistry2.finishAndNext(EncoderRegistry2.of(zzai.class, property.a()));
        property2.a = 2;
        zzae property3 = EncoderRegistry2.finishAndNext(EncoderRegistry2.of(zzai.class, property2.a()));
        property3.a = 3;
        zzae property4 = EncoderRegistry2.finishAndNext(EncoderRegistry2.of(zzai.class, property3.a()));
        property4.a = 4;
        zzae property5 = EncoderRegistry2.finishAndNext(EncoderRegistry2.of(zzai.class, property4.a()));
        property5.a = 5;
        EncoderRegistry2.finish(EncoderRegistry2.of(zzai.class, property5.a()));
    }

    @Override // unnamed.Encoder3
    public final void encode(Object obj, Object obj2) {
        zzjw info = (zzjw) obj;
        ValueWriter valueWriter = (ValueWriter) obj2;
        throw null;
    }
}
