/*
 * Provides a single shared Encoder2 instance for zzhn values. Its static block chains three zzai
 * annotation maps through EncoderBuilder, each from a zzae whose field a is set to 1, 2 and 3 in
 * turn, and ends with EncoderBuilder.finish.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_vision_common.zzae;
import com.google.android.gms.internal.mlkit_vision_common.zzai;
import com.google.android.gms.internal.mlkit_vision_common.zzhn;

public final class VisionCommonRegistrar2 implements Encoder2 {
    public static final VisionCommonRegistrar2 INSTANCE = new VisionCommonRegistrar2();

    static {
        zzae zzaeVar = new zzae();
        zzaeVar.a = 1;
        zzae zzaeVar2 = EncoderBuilder.nextProperty(EncoderBuilder.annotationMap(zzai.class, zzaeVar.a()));
        zzaeVar2.a = 2;
        zzae zzaeVar3 = EncoderBuilder.nextProperty(EncoderBuilder.annotationMap(zzai.class, zzaeVar2.a()));
        zzaeVar3.a = 3;
        EncoderBuilder.finish(EncoderBuilder.annotationMap(zzai.class, zzaeVar3.a()));
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        zzhn zzhnVar = (zzhn) obj;
        ValueWriter valueWriter = (ValueWriter) obj2;
        throw null;
    }
}
