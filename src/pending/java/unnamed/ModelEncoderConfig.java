/*
 * Singleton encoder for zzaw values, built the same way as the barcode encoder but with the
 * mlkit_vision_common builders. Its static initializer numbers three zzai descriptors 1, 2 and 3
 * by setting the zzae builder's a field before each a() call. Each one is chained through
 * withCommonMetadata, and the last goes to EncoderBuilder.build.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_vision_common.zzae;
import com.google.android.gms.internal.mlkit_vision_common.zzai;
import com.google.android.gms.internal.mlkit_vision_common.zzaw;

public final class ModelEncoderConfig implements Encoder2 {
    public static final ModelEncoderConfig INSTANCE = new ModelEncoderConfig();
    static {
        zzae zzaeVar = new zzae();
        zzaeVar.a = 1;
        zzae zzaeVar2 = EncoderBuilder.withCommonMetadata(EncoderBuilder.ofCommon(zzai.class, zzaeVar.a()));
        zzaeVar2.a = 2;
        zzae zzaeVar3 = EncoderBuilder.withCommonMetadata(EncoderBuilder.ofCommon(zzai.class, zzaeVar2.a()));
        zzaeVar3.a = 3;
        EncoderBuilder.build(EncoderBuilder.ofCommon(zzai.class, zzaeVar3.a()));
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        zzaw zzawVar = (zzaw) obj;
        Writer2 writer2 = (Writer2) obj2;
        throw null;
    }
}
