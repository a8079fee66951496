package unnamed;

import com.google.android.gms.internal.mlkit_vision_common.zzae;
import com.google.android.gms.internal.mlkit_vision_common.zzai;
import com.google.android.gms.internal.mlkit_vision_common.zzlq;

/**
 * Singleton Encoder3 whose encode casts its arguments to zzlq and ValueWriter. Its static block
 * builds two zzai property maps through EncoderRegistry2.
 */
public final class EmptyMessageEncoder implements Encoder3 {
    public static final EmptyMessageEncoder INSTANCE = new EmptyMessageEncoder();

    static {
        // The first zzae builder gets 1; its property map then seeds the second builder.
        zzae firstField = new zzae();
        firstField.a = 1;
        // The second builder comes from EncoderRegistry2.nextFieldBuilder on the first map and
        // gets 2, and its map is passed to describe.
        zzae secondField = EncoderRegistry2.nextFieldBuilder(EncoderRegistry2.newPropertyMap(zzai.class, firstField.a()));
        secondField.a = 2;
        EncoderRegistry2.describe(EncoderRegistry2.newPropertyMap(zzai.class, secondField.a()));
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        zzlq message = (zzlq) obj;
        ValueWriter writer = (ValueWriter) obj2;
        throw null;
    }
}
