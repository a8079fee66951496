/*
 * Base for popup menu presenters. Subclasses take anchor, menu, gravity, offsets, icon and title
 * settings through the abstract setters. This class turns a list click into a menu-item action and
 * sizes a popup to its widest row.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.PopupWindow;

public abstract class PopupMenuBase implements MenuPresenter, FeatureHost, AdapterView.OnItemClickListener {
    public Rect bounds;

    /**
     * Measures each row unconstrained and returns the widest, or maxWidth as soon as a row reaches
     * it; rows of 120, 300 and 180 px with maxWidth 250 return 250 at the second row. A row view
     * is reused only while consecutive rows share a view type, and an empty adapter returns 0.
     */
    public static int measureContentWidth(ListAdapter listAdapter, Context context, int maxWidth) {
        int measureSpec = View.MeasureSpec.makeMeasureSpec(0, 0);
        int measureSpec2 = View.MeasureSpec.makeMeasureSpec(0, 0);
        int size = listAdapter.getCount();
        int widest = 0;
        int i = 0;
        FrameLayout viewGroup = null;
        View viewCompat = null;
        for (int j = 0; j < size; ++j) {
            final int itemViewType = listAdapter.getItemViewType(j);
            if (itemViewType != i) {
                viewCompat = null;
                i = itemViewType;
            }
            if (viewGroup == null) {
                viewGroup = new FrameLayout(context);
            }
            viewCompat = listAdapter.getView(j, viewCompat, viewGroup);
            viewCompat.measure(measureSpec, measureSpec2);
            int measuredWidth = viewCompat.getMeasuredWidth();
            if (measuredWidth >= maxWidth) {
                return maxWidth;
            }
            if (measuredWidth > widest) {
                widest = measuredWidth;
            }
        }
        return widest;
    }

    @Override
    public final boolean canCollapse(final MenuItemImpl menuItemImpl) {
        return false;
    }

    @Override
    public final boolean canExpand(final MenuItemImpl menuItemImpl) {
        return false;
    }

    public abstract void setAnchorView(final View anchorView);

    @Override
    public final void attach(final Context context, final MenuWrapper menuWrapper) {
    }

    public abstract void setForceShowIcon(final boolean forceShowIcon);

    public abstract void setGravity(final int gravity);

    public abstract void setHorizontalOffset(final int offset);

    public abstract void setMenu(final MenuWrapper menu);

    public abstract void setOnDismissListener(final PopupWindow.OnDismissListener listener);

    @Override
    public final void onItemClick(final AdapterView adapterView, final View view, final int position, final long id) {
        final ListAdapter adapter = (ListAdapter) adapterView.getAdapter();
        MenuAdapter menuAdapter;
        if (adapter instanceof HeaderViewListAdapter) {
            menuAdapter = (MenuAdapter) ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        } else {
            menuAdapter = (MenuAdapter) adapter;
        }
        // A header-wrapped adapter is unwrapped to reach its MenuAdapter, while the item is read
        // from the outer adapter at the clicked position; the flag is 4 for CascadingPopup,
        // otherwise 0.
        menuAdapter.menuBuilder.performItemAction((MenuItem) adapter.getItem(position), this, !(this instanceof CascadingPopup) ? 0 : 4);
    }

    public abstract void setShowTitle(final boolean showTitle);

    public abstract void setVerticalOffset(final int offset);
}
