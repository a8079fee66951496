/*
 * Singleton encoder whose static initializer, run when the class loads, chains two zzfe-keyed
 * properties through EncoderBuilder and registers the resulting builder.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_vision_barcode.zzfa;
import com.google.android.gms.internal.mlkit_vision_barcode.zzfe;
import com.google.android.gms.internal.mlkit_vision_barcode.zzsd;

public final class SchemaRegistrar implements Encoder2 {
    public static final SchemaRegistrar INSTANCE = new SchemaRegistrar();

    @Override
    public final void encode(Object args, Object writer) {
        zzsd zzsd = (zzsd) args;
        Writer2 output = (Writer2) writer;
        throw null;
    }

    // Field descriptors tagged 1 and 2
    static {
        zzfa first = new zzfa(0);
        first.a = 1;
        zzfa second = EncoderBuilder.nextProperty(EncoderBuilder.builderFor(zzfe.class, first.a()));
        second.a = 2;
        EncoderBuilder.register(EncoderBuilder.builderFor(zzfe.class, second.a()));
    }
}
