/*
 * Singleton encoder for the ML Kit type zzbh; its static block builds three field descriptions for
 * zzai, tagged 1, 2 and 3, chains each through EncoderBuilder.nextBuilder, and passes the last to
 * EncoderBuilder.finish.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_vision_common.zzae;
import com.google.android.gms.internal.mlkit_vision_common.zzai;
import com.google.android.gms.internal.mlkit_vision_common.zzbh;

public final class VisionEncoder implements Encoder3 {
	public static final VisionEncoder INSTANCE = new VisionEncoder();

	static {
		zzae builder = new zzae();
		builder.a = 1;
		zzae builder2 = EncoderBuilder.nextBuilder(EncoderBuilder.describe(zzai.class, builder.a()));
		builder2.a = 2;
		zzae builder3 = EncoderBuilder.nextBuilder(EncoderBuilder.describe(zzai.class, builder2.a()));
		builder3.a = 3;
		EncoderBuilder.finish(EncoderBuilder.describe(zzai.class, builder3.a()));
	}

	@Override
	public final void encode(Object obj, Object obj2) {
		zzbh zzbhVar = (zzbh) obj;
		ValueWriter valueWriter = (ValueWriter) obj2;
		throw null;
	}
}
