/*
 * Singleton Encoder3 for zzpo values. Its static block builds two field descriptors for zzfe when
 * the class loads. encode casts its arguments to zzpo and ValueWriter, so other types fail with
 * ClassCastException.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_vision_barcode.zzfa;
import com.google.android.gms.internal.mlkit_vision_barcode.zzfe;
import com.google.android.gms.internal.mlkit_vision_barcode.zzpo;

public final class BarcodeComponentRegistrar implements Encoder3 {

    public static final BarcodeComponentRegistrar INSTANCE = new BarcodeComponentRegistrar();

    static {
        zzfa firstProperty = new zzfa(0);
        firstProperty.a = 1;
        // The second descriptor is built with buildNext from the first property's result, so these
        // steps must stay in this order.
        zzfa secondProperty = FieldDescriptorHelper.buildNext(
                FieldDescriptorHelper.withProperty(zzfe.class, firstProperty.a()));
        secondProperty.a = 2;
        FieldDescriptorHelper.build(FieldDescriptorHelper.withProperty(zzfe.class, secondProperty.a()));
    }

    @Override
    public void encode(Object input, Object output) {
        zzpo instance = (zzpo) input;
        ValueWriter writer = (ValueWriter) output;
        throw null;
    }
}
