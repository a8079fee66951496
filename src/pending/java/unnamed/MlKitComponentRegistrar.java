/*
 * Singleton Encoder3 whose static initializer builds two encoder descriptors for zzai through
 * EncoderRegistry2.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_vision_common.zzae;
import com.google.android.gms.internal.mlkit_vision_common.zzai;
import com.google.android.gms.internal.mlkit_vision_common.zzld;

public final class MlKitComponentRegistrar implements Encoder3 {

    public static final MlKitComponentRegistrar instance = new MlKitComponentRegistrar();

    static {
        zzae tagBuilder = new zzae();
        tagBuilder.a = 1;
        // The instance returned by configure is reused, so field a is set to 2 on that instance
        // before the second descriptor is built and registered.
        zzae nextTagBuilder = EncoderRegistry2.configure(EncoderRegistry2.encoderFor(zzai.class, tagBuilder.a()));
        nextTagBuilder.a = 2;
        EncoderRegistry2.register(EncoderRegistry2.encoderFor(zzai.class, nextTagBuilder.a()));
    }

    @Override
    public final void encode(Object obj1, Object obj2) {
        zzld value = (zzld) obj1;
        ValueWriter valueWriter = (ValueWriter) obj2;
        throw null;
    }
}
