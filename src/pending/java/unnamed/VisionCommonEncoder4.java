/*
 * Singleton Encoder3 for zzhv values. Its static initializer runs once when the class loads. It
 * builds two zzai properties with zzae builders set to 1 and then 2, chaining them through
 * EncoderFields.withProperty, next and finish.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_vision_common.zzae;
import com.google.android.gms.internal.mlkit_vision_common.zzai;
import com.google.android.gms.internal.mlkit_vision_common.zzhv;

public final class VisionCommonEncoder4 implements Encoder3 {
    public static final VisionCommonEncoder4 INSTANCE = new VisionCommonEncoder4();

    static {
        zzae builder = new zzae();
        builder.a = 1;
        zzae builder2 = EncoderFields.next(EncoderFields.withProperty(zzai.class, builder.a()));
        builder2.a = 2;
        EncoderFields.finish(EncoderFields.withProperty(zzai.class, builder2.a()));
    }

    @Override // unnamed.Encoder3
    public final void encode(Object obj, Object obj2) {
        // Both arguments are cast before use, so any other types fail with ClassCastException.
        zzhv input = (zzhv) obj;
        ValueWriter valueWriter = (ValueWriter) obj2;
        throw null;
    }
}
