/*
 * Singleton encoder that writes one value, the a field of a zzvz, under a "format" descriptor
 * built once in the static block.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_vision_barcode.zzfa;
import com.google.android.gms.internal.mlkit_vision_barcode.zzfe;
import com.google.android.gms.internal.mlkit_vision_barcode.zzvz;

import java.io.IOException;
import java.util.HashMap;

public final class BarcodeFormatEncoder3 implements Encoder3 {

    public static final BarcodeFormatEncoder3 INSTANCE;

    public static final FieldDescriptor FORMAT_FIELD;

    static {
        BarcodeFormatEncoder3 iNSTANCE = new BarcodeFormatEncoder3();
		INSTANCE = iNSTANCE;

        // The property builder gets value 1, and its built result is keyed by zzfe.class in the
        // map that becomes the descriptor's unmodifiable property set.
        zzfa formatProperty = new zzfa(0);
        formatProperty.a = 1;
        HashMap properties = EncoderRegistry2.propertyMap(zzfe.class, formatProperty.a());
        FORMAT_FIELD = new FieldDescriptor("format", CommonUtils3.unmodifiableCopy(properties));
    }

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {

        zzvz barcode = (zzvz) obj;
        ((ValueWriter) obj2).writeValue(FORMAT_FIELD, barcode.a);
    }
}
