/*
 * Declares operations a menu-related host provides: attach, expand and collapse checks, submenu
 * handling, open state and reset.
 */
package unnamed;

import android.content.Context;

public interface FeatureHost {
	void applyOpenState(MenuCallback callback);

	void attach(Context context, MenuWrapper menuWrapper);

	boolean canCollapse(MenuEntry entry);

	boolean canExpand(MenuEntry entry);

	boolean canHandle(SubMenuEntry subMenuEntry);

	boolean isEnabled();

	void reset();

	void setState(MenuWrapper menuWrapper, boolean z);
}
