/*
 * Singleton Encoder3 for zzho objects whose static initializer describes three numbered zzai
 * properties. Each zzae gets its number in field a before a() turns it into a property, and the
 * next zzae is obtained from that property through nextCommonAnnotation, so numbers 1, 2 and 3
 * follow in order before buildDescriptor receives the last one.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_vision_common.zzae;
import com.google.android.gms.internal.mlkit_vision_common.zzai;
import com.google.android.gms.internal.mlkit_vision_common.zzho;

public final class CommonEncoderRegistrar implements Encoder3 {
    public static final CommonEncoderRegistrar INSTANCE_HOLDER =
            new CommonEncoderRegistrar();

    static {
        zzae firstAnnotation = new zzae();
        firstAnnotation.a = 1;
        zzae secondAnnotation = EncoderRegistry2.nextCommonAnnotation(
                EncoderRegistry2.commonProperty(zzai.class, firstAnnotation.a()));
        secondAnnotation.a = 2;
        zzae thirdAnnotation = EncoderRegistry2.nextCommonAnnotation(
                EncoderRegistry2.commonProperty(zzai.class, secondAnnotation.a()));
        thirdAnnotation.a = 3;
        EncoderRegistry2.buildDescriptor(EncoderRegistry2.commonProperty(zzai.class, thirdAnnotation.a()));
    }

    @Override
    public final void encode(Object object, Object object2) {
        zzho zzhoVar = (zzho) object;
        ValueWriter objectEncoderContext = (ValueWriter) object2;
        throw null;
    }
}
