/*
 * Exposes one shared encoder created when the class loads. Its static block describes three zzfe
 * properties through EncoderBuilder, tagged 1, 2 and 3 in order. encode treats its arguments as a
 * zzsj event and an EncoderContext.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_vision_barcode.zzfa;
import com.google.android.gms.internal.mlkit_vision_barcode.zzfe;
import com.google.android.gms.internal.mlkit_vision_barcode.zzsj;

public final class ProtoEncoderConfig implements Encoder2 {

    public static final ProtoEncoderConfig INSTANCE;


    static {
        ProtoEncoderConfig protoEncoderConfig = new ProtoEncoderConfig();
        INSTANCE = protoEncoderConfig;

        zzfa builder = new zzfa(0);
        builder.a = 1;
        // Later tags are set on the builder returned here, not on the first zzfa.
        builder = EncoderBuilder.newTagBuilder(EncoderBuilder.propertyOf(zzfe.class, builder.a()));
        builder.a = 2;
        builder = EncoderBuilder.newTagBuilder(EncoderBuilder.propertyOf(zzfe.class, builder.a()));
        builder.a = 3;
        EncoderBuilder.build(EncoderBuilder.propertyOf(zzfe.class, builder.a()));
    }

    @Override
    public final void encode(Object eventObj, Object content) {
        zzsj event = (zzsj) eventObj;
        EncoderContext context = (EncoderContext) content;
        throw null;
    }
}
