/*
 * Singleton Encoder3 for zzsw objects. Its static initializer sets a zzfa's field a to 1, turns
 * that into a zzfe property and passes the property to EncoderRegistry2.buildDescriptor.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_vision_barcode.zzfa;
import com.google.android.gms.internal.mlkit_vision_barcode.zzfe;
import com.google.android.gms.internal.mlkit_vision_barcode.zzsw;

public final class BarcodeEventEncoderRegistrar implements Encoder3 {
    public static final BarcodeEventEncoderRegistrar INSTANCE_HOLDER =
            new BarcodeEventEncoderRegistrar();

    static {
        zzfa annotation = new zzfa(0);
        annotation.a = 1;
        EncoderRegistry2.buildDescriptor(EncoderRegistry2.barcodeProperty(zzfe.class, annotation.a()));
    }

    @Override
    public final void encode(Object object, Object object2) {
        zzsw zzswVar = (zzsw) object;
        ValueWriter objectEncoderContext = (ValueWriter) object2;
        throw null;
    }
}
