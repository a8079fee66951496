/*
 * Presents a menu as a list: the adapter supplies rows, item clicks go to the attached menu, and
 * close events go to an optional callback. For a submenu with visible items, canHandle builds a
 * second presenter of this type and wires it to a SubMenuDialog helper. It then shows the submenu
 * in its own attached dialog and reports the opening to this presenter's callback.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;

import androidx.appcompat.view.menu.ExpandedMenuView;

public final class ExpandedMenuPresenter implements FeatureHost, AdapterView.OnItemClickListener {
    public MenuListAdapter adapter;
    public LayoutInflater inflater;
    public ExpandedMenuView menuView;
    public Context context;
    /**
     * Optional listener; setState and canHandle check it for null before calling it.
     */
    public MenuCallback callback;
    public MenuWrapper menu;

    public ExpandedMenuPresenter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public void reset() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void applyOpenState(MenuCallback cb) {
        throw null;
    }

    @Override
    public boolean canExpand(MenuEntry item) {
        return false;
    }

    @Override
    public boolean canCollapse(MenuEntry item) {
        return false;
    }

    @Override
    public void setState(MenuWrapper menuWrapper, boolean open) {
        if (callback != null) {
            callback.onCloseMenu(menuWrapper, open);
        }
    }

    @Override
    public boolean canHandle(SubMenuModel subMenuBuilder) {
        if (!subMenuBuilder.hasVisibleItems()) {
            return false;
        }
        // Show the submenu in its own dialog.
        SubMenuDialog subMenuDialogHelper = new SubMenuDialog();
        // The helper becomes the nested presenter's callback and the dialog's click, key and
        // dismiss listener, so submenu events come back through it.
        subMenuDialogHelper.menu = subMenuBuilder;

        DialogBuilder builder = new DialogBuilder(subMenuBuilder.context);
        ExpandedMenuPresenter listMenuPresenter = new ExpandedMenuPresenter(builder.getContext());
        subMenuDialogHelper.presenter = listMenuPresenter;
        listMenuPresenter.callback = subMenuDialogHelper;
        subMenuBuilder.addPresenter(subMenuDialogHelper.presenter, subMenuBuilder.context);
        // Creates the nested adapter on first use; an existing one is reused.
        if (subMenuDialogHelper.presenter.adapter == null) {
            subMenuDialogHelper.presenter.adapter = new MenuListAdapter(subMenuDialogHelper.presenter);
        }
        MenuListAdapter adapter = subMenuDialogHelper.presenter.adapter;
        DialogParams params = builder.params;
        params.adapter = adapter;
        params.clickListener = subMenuDialogHelper;
        final View headerView = subMenuBuilder.headerView;
        // A custom header view takes the title slot; otherwise the submenu's header icon and title
        // are used.
        if (headerView != null) {
            builder.params.customTitleView = headerView;
        } else {
            builder.params.icon = subMenuBuilder.headerIcon;
            builder.setTitle(subMenuBuilder.headerTitle);
        }
        builder.params.keyListener = subMenuDialogHelper;
        subMenuDialogHelper.dialog = builder.create();

        subMenuDialogHelper.dialog.setOnDismissListener(subMenuDialogHelper);

        WindowManager.LayoutParams lp = subMenuDialogHelper.dialog.getWindow().getAttributes();
        // Attributes are changed before show(): the window type becomes an application-attached
        // dialog, and FLAG_ALT_FOCUSABLE_IM is added to the existing flags.
        lp.type = WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG;
        lp.flags |= WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM;
        subMenuDialogHelper.dialog.show();

        if (callback != null) {
            callback.onOpenSubMenu(subMenuBuilder);
        }

        return true;
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public void attach(Context context, MenuWrapper mainMenuBuilder) {
        if (this.context != null) {
            this.context = context;
            if (inflater == null) {
                this.inflater = LayoutInflater.from(context);
            }
        }
        // The menu is stored even when the context branch is skipped, and the list is refreshed to
        // show it.
        this.menu = mainMenuBuilder;
        if (this.adapter != null) {
            this.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i2, long j) {
        // Looks up the clicked row by position and asks the attached menu to perform it with this
        // presenter and flags 0; attach() must have set the menu first.
        this.menu.performItemAction(this.adapter.getItem(i2), this, 0);
    }
}
