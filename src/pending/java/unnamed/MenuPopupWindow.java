/*
 * Popup window for menus that forwards hover enter and exit on its items to an optional
 * menuCallback. It supplies a DropDownListView that reports hovers back to this window. A static
 * block looks up the hidden PopupWindow.setTouchModal by reflection on API 28 and below.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MenuItem;
import android.widget.PopupWindow;

import java.lang.reflect.Method;

public final class MenuPopupWindow extends PopupWindowBase implements MenuCallback {
    public BaseIntentProvider menuCallback;
    /**
     * Null on API 29 and above, or when the lookup failed, so it must be checked before use.
     */
    public static final Method setTouchModalMethod;

    static {
        Method method = null;
        try {
            // PopupWindow has a public setTouchModal from API 29, so reflection is tried only up
            // to API 28.
            if (Build.VERSION.SDK_INT <= 28) {
                method = PopupWindow.class.getDeclaredMethod("setTouchModal", Boolean.TYPE);
            }
        } catch (NoSuchMethodException e) {
            // A missing method is only logged. The field stays null and the class still loads.
            Log.i("MenuPopupWindow", "Could not find method setTouchModal() on PopupWindow. Oh well.");
        }
        setTouchModalMethod = method;
    }

    @Override
    public final void onItemHoverEnter(MenuWrapper menu, MenuItem item) {
        // When no menuCallback is set, hover events are dropped.
        if (this.menuCallback != null) {
            this.menuCallback.onItemHoverEnter(menu, item);
        }
    }

    @Override
    public final void onItemHoverExit(MenuWrapper menu, MenuItemWrapper item) {
        if (this.menuCallback != null) {
            this.menuCallback.onItemHoverExit(menu, item);
        }
    }

    @Override
    public final StyledTextView createDropDownView(Context context, boolean hijackFocus) {
        DropDownListView listView = new DropDownListView(context, hijackFocus);
        // Registering this window as the hover listener lets the list call the hover methods
        // above.
        listView.setHoverListener(this);
        return listView;
    }

    public MenuPopupWindow(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
