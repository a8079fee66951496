/*
 * Exposes one shared encoder instance. At class load it builds three descriptors for the same
 * message type, with values 1, 2 and 3. Each one is passed through nextFieldBuilder to get the
 * builder for the next, and the last goes to finishFields.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_vision_common.zzae;
import com.google.android.gms.internal.mlkit_vision_common.zzai;
import com.google.android.gms.internal.mlkit_vision_common.zzhj;

public final class MlKitCommonEncoder
implements Encoder3 {
    public static final MlKitCommonEncoder INSTANCE = new MlKitCommonEncoder();

    static {
        zzae builder = new zzae();
        builder.a = 1;
        // builder is replaced with the builder that nextFieldBuilder returns, so the next
        // assignment targets that returned builder. Reordering these steps changes which
        // descriptor receives which value.
        builder = EncoderRegistry2.nextFieldBuilder(EncoderRegistry2.describeCommonField(zzai.class, builder.a()));
        builder.a = 2;
        builder = EncoderRegistry2.nextFieldBuilder(EncoderRegistry2.describeCommonField(zzai.class, builder.a()));
        builder.a = 3;
        EncoderRegistry2.finishFields(EncoderRegistry2.describeCommonField(zzai.class, builder.a()));
    }

    @Override
    public final void encode(Object value, Object context) {
        zzhj message = (zzhj)value;
        ValueWriter valueWriter = (ValueWriter)context;
        throw null;
    }
}
