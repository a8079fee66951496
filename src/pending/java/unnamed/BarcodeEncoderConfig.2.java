/*
 * Singleton encoder for zzha values. Its static initializer describes five zzfe fields, numbered 1
 * to 5. Each number is set on a zzfa builder's a field before EncoderBuilder.of turns it into a
 * descriptor. EncoderBuilder.withMetadata then returns the zzfa used for the next number, and the
 * last descriptor goes to EncoderBuilder.build.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_vision_barcode.zzfa;
import com.google.android.gms.internal.mlkit_vision_barcode.zzfe;
import com.google.android.gms.internal.mlkit_vision_barcode.zzha;

public final class BarcodeEncoderConfig implements Encoder2 {
    public static final BarcodeEncoderConfig INSTANCE = new BarcodeEncoderConfig();
    static {
        zzfa zzfaVar = new zzfa(0);
        zzfaVar.a = 1;
        // The builder is numbered before a() is called, so each descriptor carries its own number.
        zzfa zzfaVar2 = EncoderBuilder.withMetadata(EncoderBuilder.of(zzfe.class, zzfaVar.a()));
        zzfaVar2.a = 2;
        zzfa zzfaVar3 = EncoderBuilder.withMetadata(EncoderBuilder.of(zzfe.class, zzfaVar2.a()));
        zzfaVar3.a = 3;
        zzfa zzfaVar4 = EncoderBuilder.withMetadata(EncoderBuilder.of(zzfe.class, zzfaVar3.a()));
        zzfaVar4.a = 4;
        zzfa zzfaVar5 = EncoderBuilder.withMetadata(EncoderBuilder.of(zzfe.class, zzfaVar4.a()));
        zzfaVar5.a = 5;
        EncoderBuilder.build(EncoderBuilder.of(zzfe.class, zzfaVar5.a()));
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        zzha zzhaVar = (zzha) obj;
        Writer2 writer2 = (Writer2) obj2;
        throw null;
    }
}
