/*
 * Encoder3 for zzkt values, with one shared INSTANCE. Its static initializer describes eight zzai
 * fields in a chain, giving the zzae builders the numbers 1 through 8 in turn.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_vision_common.zzae;
import com.google.android.gms.internal.mlkit_vision_common.zzai;
import com.google.android.gms.internal.mlkit_vision_common.zzkt;

public final class MlKitComponentRegistrar2 implements Encoder3 {
    public static final MlKitComponentRegistrar2 INSTANCE = new MlKitComponentRegistrar2();

    static {
        // Order matters. Every builder after the first is produced by nextTagBuilder from the
        // previous builder's description, and its number is assigned before a() is called on it.
        // finishField receives the eighth description.
        zzae builder1 = new zzae();
        builder1.a = 1;
        zzae builder2 = EncoderRegistry2.nextTagBuilder(EncoderRegistry2.describeField(zzai.class, builder1.a()));
        builder2.a = 2;
        zzae builder3 = EncoderRegistry2.nextTagBuilder(EncoderRegistry2.describeField(zzai.class, builder2.a()));
        builder3.a = 3;
        zzae builder4 = EncoderRegistry2.nextTagBuilder(EncoderRegistry2.describeField(zzai.class, builder3.a()));
        builder4.a = 4;
        zzae builder5 = EncoderRegistry2.nextTagBuilder(EncoderRegistry2.describeField(zzai.class, builder4.a()));
        builder5.a = 5;
        zzae builder6 = EncoderRegistry2.nextTagBuilder(EncoderRegistry2.describeField(zzai.class, builder5.a()));
        builder6.a = 6;
        zzae builder7 = EncoderRegistry2.nextTagBuilder(EncoderRegistry2.describeField(zzai.class, builder6.a()));
        builder7.a = 7;
        zzae builder8 = EncoderRegistry2.nextTagBuilder(EncoderRegistry2.describeField(zzai.class, builder7.a()));
        builder8.a = 8;
        EncoderRegistry2.finishField(EncoderRegistry2.describeField(zzai.class, builder8.a()));
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        zzkt event = (zzkt) obj;
        ValueWriter valueWriter = (ValueWriter) obj2;
        throw null;
    }
}
