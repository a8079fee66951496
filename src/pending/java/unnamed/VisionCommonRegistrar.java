/*
 * A singleton encoder whose static initializer builds three descriptors for zzai with tags 1, 2
 * and 3 through FieldDescriptorHelper. Its register method never completes normally.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_vision_common.zzae;
import com.google.android.gms.internal.mlkit_vision_common.zzai;
import com.google.android.gms.internal.mlkit_vision_common.zzbb;

public final class VisionCommonRegistrar implements Encoder2 {
    public static final VisionCommonRegistrar INSTANCE = new VisionCommonRegistrar();

    @Override
    public final void register(Object source, Object target) {
        zzbb message = (zzbb) source;
        ValueWriter writer = (ValueWriter) target;
        // Always ends with NullPointerException; a source or target of the wrong type fails
        // earlier with ClassCastException.
        throw null;
    }

    static {
        // Tags are set in order 1, 2, 3, with each builder coming from nextTag over the previous
        // one's result before finish closes the chain.
        zzae first = new zzae();
        first.a = 1;
        zzae second = FieldDescriptorHelper.nextTag(FieldDescriptorHelper.withProperty(zzai.class, first.a()));
        second.a = 2;
        zzae third = FieldDescriptorHelper.nextTag(FieldDescriptorHelper.withProperty(zzai.class, second.a()));
        third.a = 3;
        FieldDescriptorHelper.finish(FieldDescriptorHelper.withProperty(zzai.class, third.a()));
    }
}
