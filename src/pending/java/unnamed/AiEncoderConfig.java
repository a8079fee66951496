/*
 * Singleton Encoder3 whose static initializer chains four zzae builders. Each builder's a is set
 * to 1, 2, 3 and then 4, and each built zzai is wrapped by DescriptorHelper.annotationMap. That
 * map is then used to make the next builder, and the last map is given to DescriptorHelper.finish.
 * None of the built tags or maps is kept in a field.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_vision_common.zzae;
import com.google.android.gms.internal.mlkit_vision_common.zzai;
import com.google.android.gms.internal.mlkit_vision_common.zzjc;

public final class AiEncoderConfig implements Encoder3 {
    public static final AiEncoderConfig INSTANCE = new AiEncoderConfig();

    static {
        zzae firstBuilder = new zzae();
        firstBuilder.a = 1;
        zzai firstTag = firstBuilder.a();
        zzae secondBuilder = DescriptorHelper.nextBuilder(DescriptorHelper.annotationMap(zzai.class, firstTag));
        secondBuilder.a = 2;
        zzai secondTag = secondBuilder.a();
        zzae thirdBuilder = DescriptorHelper.nextBuilder(DescriptorHelper.annotationMap(zzai.class, secondTag));
        thirdBuilder.a = 3;
        zzai thirdTag = thirdBuilder.a();
        zzae fourthBuilder = DescriptorHelper.nextBuilder(DescriptorHelper.annotationMap(zzai.class, thirdTag));
        fourthBuilder.a = 4;
        zzai fourthTag = fourthBuilder.a();
        DescriptorHelper.finish(DescriptorHelper.annotationMap(zzai.class, fourthTag));
    }

    @Override
    public final void encode(Object value, Object context) {
        zzjc message = (zzjc) value;
        ValueWriter valueWriter = (ValueWriter) context;
        throw null;
    }
}
