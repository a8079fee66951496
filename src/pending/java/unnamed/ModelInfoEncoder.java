/*
 * Singleton Encoder3 for zzka values. Its static initializer builds three zzae descriptors
 * numbered 1, 2 and 3, each wrapped with zzai.class through EncoderRegistry2.propertiesOf;
 * nextProtobuf derives each next descriptor from the previous one's properties, and
 * finishDescriptor closes the chain after the third.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_vision_common.zzae;
import com.google.android.gms.internal.mlkit_vision_common.zzai;
import com.google.android.gms.internal.mlkit_vision_common.zzka;

public final class ModelInfoEncoder implements Encoder3 {
    public static final ModelInfoEncoder INSTANCE = new ModelInfoEncoder();

    static {
        zzae first = new zzae();
        first.a = 1;
        zzae second = EncoderRegistry2.nextProtobuf(EncoderRegistry2.propertiesOf(zzai.class, first.a()));
        second.a = 2;
        zzae third = EncoderRegistry2.nextProtobuf(EncoderRegistry2.propertiesOf(zzai.class, second.a()));
        third.a = 3;
        EncoderRegistry2.finishDescriptor(EncoderRegistry2.propertiesOf(zzai.class, third.a()));
    }

    @Override
    public final void encode(Object object, Object context) {
        zzka modelInfo = (zzka) object;
        ValueWriter writer = (ValueWriter) context;
        throw null;
    }
}
