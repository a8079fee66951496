/*
 * Encoder for an ML Kit vision-common value, shared as INSTANCE; its static block builds one
 * property descriptor with tag 1 through EncoderRegistry2.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_vision_common.zzae;
import com.google.android.gms.internal.mlkit_vision_common.zzai;
import com.google.android.gms.internal.mlkit_vision_common.zzia;

public final class VisionCommonEncoder implements ObjectEncoder {
    public static final VisionCommonEncoder INSTANCE = new VisionCommonEncoder();

    static {
        zzae builder = new zzae();
        // The tag is set before a() builds the property.
        builder.a = 1;
        EncoderRegistry2.buildDescriptor(EncoderRegistry2.withCommonProperty(zzai.class, builder.a()));
    }

    @Override
    public final void encode(Object value, Object objectEncoderContext) {
        zzia data = (zzia) value;
        ValueWriter writer = (ValueWriter) objectEncoderContext;
        throw null;
    }
}
