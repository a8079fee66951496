/*
 * Singleton encoder for the ML Kit barcode type zzqg; its static block builds one field
 * description for zzfe, tagged 1, and passes it to EncoderBuilder.finish.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_vision_barcode.zzfa;
import com.google.android.gms.internal.mlkit_vision_barcode.zzfe;
import com.google.android.gms.internal.mlkit_vision_barcode.zzqg;

public final class BarcodeFormatEncoder2 implements Encoder3 {
	public static final BarcodeFormatEncoder2 INSTANCE = new BarcodeFormatEncoder2();

	static {
		zzfa builder = new zzfa(0);
		builder.a = 1;
		EncoderBuilder.finish(EncoderBuilder.describeField(zzfe.class, builder.a()));
	}

	@Override
	public final void encode(Object obj, Object obj2) {
		zzqg zzqgVar = (zzqg) obj;
		ValueWriter valueWriter = (ValueWriter) obj2;
		throw null;
	}
}
