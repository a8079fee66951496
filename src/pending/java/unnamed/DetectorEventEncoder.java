/*
 * Singleton encoder whose static block chains three zzai property builders with values 1, 2 and 3
 * through EncoderRegistry2 and ends with completeDescriptor; none of the results is kept in a
 * field.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_vision_common.zzae;
import com.google.android.gms.internal.mlkit_vision_common.zzai;

public final class DetectorEventEncoder implements Encoder3 {

    public static final DetectorEventEncoder INSTANCE;

    static {
        DetectorEventEncoder iNSTANCE = new DetectorEventEncoder();
		INSTANCE = iNSTANCE;

        zzae first = new zzae();
        first.a = 1;
        // Each step passes the previous builder's result to withProperty and takes the next
        // builder from nextBuilder, so the steps depend on this order.
        zzae second = EncoderRegistry2.nextBuilder(EncoderRegistry2.withProperty(zzai.class, first.a()));
        second.a = 2;
        zzae third = EncoderRegistry2.nextBuilder(EncoderRegistry2.withProperty(zzai.class, second.a()));
        third.a = 3;
        EncoderRegistry2.completeDescriptor(EncoderRegistry2.withProperty(zzai.class, third.a()));
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        throw null;
    }
}
