/*
 * Kotlin one-argument function that forwards its argument, together with the stored Fi, to one of
 * two Fi.a overloads picked by kind: 0 casts it to qi, any other value to Ai.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

import com.inmobi.media.Ai;
import com.inmobi.media.Fi;

public final class DispatchFunction implements Function1<Object, Object> {
	public final int kind;
	public final Fi owner;

	public DispatchFunction(Fi fi, int i) {
		this.kind = i;
		this.owner = fi;
	}

	@Override
	public final java.lang.Object invoke(java.lang.Object obj) {
		int i = this.kind;
		Fi fi = this.owner;
		switch (i) {
			case 0:
				return Fi.a(fi, (com.inmobi.media.qi) obj);
			default:
				return Fi.a(fi, (Ai) obj);
		}
	}
}
