/*
 * Singleton encoder for zzba events. Its static block registers four field descriptors on zzai,
 * tagged 1 to 4 in sequence, through the common-descriptor helpers. Each descriptor feeds the next
 * builder, and EncoderFields.finish closes the chain.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_vision_common.zzae;
import com.google.android.gms.internal.mlkit_vision_common.zzai;
import com.google.android.gms.internal.mlkit_vision_common.zzba;

public final class VisionEventEncoder implements Encoder3 {

    public static final VisionEventEncoder INSTANCE = new VisionEventEncoder();

    static {
        // The tags must stay in ascending order; a new field would go after tag 4 and before
        // finish.
        zzae tag1 = new zzae();
        tag1.a = 1;
        zzae tag2 = EncoderFields.nextCommonBuilder(EncoderFields.commonDescriptor(zzai.class, tag1.a()));
        tag2.a = 2;
        zzae tag3 = EncoderFields.nextCommonBuilder(EncoderFields.commonDescriptor(zzai.class, tag2.a()));
        tag3.a = 3;
        zzae tag4 = EncoderFields.nextCommonBuilder(EncoderFields.commonDescriptor(zzai.class, tag3.a()));
        tag4.a = 4;
        EncoderFields.finish(EncoderFields.commonDescriptor(zzai.class, tag4.a()));
    }

    @Override // unnamed.Encoder3
    public final void encode(Object obj, Object obj2) {
        // The casts run first, so an argument of the wrong type fails with ClassCastException.
        zzba event = (zzba) obj;
        ValueWriter writer = (ValueWriter) obj2;
        throw null;
    }
}
