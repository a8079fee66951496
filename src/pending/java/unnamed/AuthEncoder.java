/*
 * Singleton Encoder3 for zzkg values. Its static initializer builds two zzae descriptors, numbered
 * 1 and 2, each passed through EncoderRegistry2.propertiesOf with zzai.class, deriving the second
 * from the first and finishing after the last.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_vision_common.zzae;
import com.google.android.gms.internal.mlkit_vision_common.zzai;
import com.google.android.gms.internal.mlkit_vision_common.zzkg;

public final class AuthEncoder implements Encoder3 {
    public static final AuthEncoder INSTANCE = new AuthEncoder();

    static {
        zzae first = new zzae();
        first.a = 1;
        zzae second = EncoderRegistry2.nextProtobuf(EncoderRegistry2.propertiesOf(zzai.class, first.a()));
        second.a = 2;
        EncoderRegistry2.finishDescriptor(EncoderRegistry2.propertiesOf(zzai.class, second.a()));
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        zzkg value = (zzkg) obj;
        ValueWriter writer = (ValueWriter) obj2;
        throw null;
    }
}
