/*
 * Implements Encoder3 for zzfw messages. Its static block builds three descriptors through
 * EncoderRegistry2 for zzfe, numbering them 1, 2 and 3 in that order.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_vision_barcode.zzfa;
import com.google.android.gms.internal.mlkit_vision_barcode.zzfe;
import com.google.android.gms.internal.mlkit_vision_barcode.zzfw;

public final class ComponentRegistrar3 implements Encoder3 {
    public static final ComponentRegistrar3 INSTANCE = new ComponentRegistrar3();

    static {
        zzfa firstTag = new zzfa(0);
        firstTag.a = 1;
        zzfa secondTag = EncoderRegistry2.next(EncoderRegistry2.descriptor(zzfe.class, firstTag.a()));
        secondTag.a = 2;
        zzfa thirdTag = EncoderRegistry2.next(EncoderRegistry2.descriptor(zzfe.class, secondTag.a()));
        thirdTag.a = 3;
        EncoderRegistry2.last(EncoderRegistry2.descriptor(zzfe.class, thirdTag.a()));
    }

    @Override
    public final void encode(Object value, Object target) {
        zzfw message = (zzfw) value;
        ValueWriter valueWriter = (ValueWriter) target;
        // After the casts, throw null raises NullPointerException, so encode never returns
        // normally.
        throw null;
    }
}
