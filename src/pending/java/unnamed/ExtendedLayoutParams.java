/*
 * Layout params that add an anchored flag and anchor info to BaseLayoutParams; each constructor
 * only forwards to the matching super constructor.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public final class ExtendedLayoutParams extends BaseLayoutParams {
	public boolean anchored;
	public AnchorInfo anchorInfo;

	public ExtendedLayoutParams(int i, int i2) {
		super(i, i2);
	}

	public ExtendedLayoutParams(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
	}

	public ExtendedLayoutParams(ViewGroup.LayoutParams layoutParams) {
		super(layoutParams);
	}

	public ExtendedLayoutParams(ViewGroup.MarginLayoutParams marginLayoutParams) {
		super(marginLayoutParams);
	}
}
