/*
 * Provides a singleton encoder. Its class initializer builds three field descriptors on the zzai
 * type, tagged 1, 2 and 3, and hands them to EncoderRegistry2.describe. encode casts its arguments
 * to the zzaz event and the ValueWriter.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_vision_common.zzae;
import com.google.android.gms.internal.mlkit_vision_common.zzai;
import com.google.android.gms.internal.mlkit_vision_common.zzaz;

public final class CommonComponentRegistrar implements Encoder3 {
    public static final CommonComponentRegistrar INSTANCE;

    static {
        CommonComponentRegistrar commonComponentRegistrar = new CommonComponentRegistrar();
        INSTANCE = commonComponentRegistrar;
        // Each tag is assigned before a() is called on its builder, and each next builder is
        // derived from the previous result, so this order must hold.
        zzae tag1 = new zzae();
        tag1.a = 1;
        zzae tag2 = EncoderRegistry2.nextTagBuilder(EncoderRegistry2.propertiesOf(zzai.class, tag1.a()));
        tag2.a = 2;
        zzae tag3 = EncoderRegistry2.nextTagBuilder(EncoderRegistry2.propertiesOf(zzai.class, tag2.a()));
        tag3.a = 3;
        EncoderRegistry2.describe(EncoderRegistry2.propertiesOf(zzai.class, tag3.a()));
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        zzaz event = (zzaz) obj;
        ValueWriter writer = (ValueWriter) obj2;
        throw null;
    }
}
