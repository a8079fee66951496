package drawer;

import android.app.Activity;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.tabs.TabLayout;

import app.dialog.BaseFragment2;

/** The main screen's bottom tabs: one per tab fragment (icon and title), the selected one tinted, and a dot. */
public class DrawerHolder implements TabLayout.OnTabSelectedListener {
    private static final int SELECTED_ALPHA = 255;
    private static final int NORMAL_ALPHA = 130;

    /** A tab for the fragment: its icon (getTabIndex is a drawable) and its title. */
    public static TabLayout.Tab createTab(Activity activity, TabLayout tabLayout, BaseFragment2 fragment) {
        TabLayout.Tab tab = tabLayout.newTab();
        Drawable icon = ContextCompat.getDrawable(activity, fragment.getTabIndex());
        if (icon != null) {
            icon = icon.mutate();
            icon.setAlpha(NORMAL_ALPHA);
            tab.setIcon(icon);
        }
        tab.setText(fragment.getTitleRes());
        tab.setTag(fragment.getFragmentTag());
        return tab;
    }

    /** Shows the tab as selected or not, with or without the red dot. */
    public void bindTab(TabLayout.Tab tab, boolean selected, boolean showDot) {
        setSelected(tab, selected);
        if (showDot) {
            BadgeDrawable badge = tab.getOrCreateBadge();
            badge.setVisible(true);
        } else {
            tab.removeBadge();
        }
    }

    private static void setSelected(TabLayout.Tab tab, boolean selected) {
        Drawable icon = tab.getIcon();
        if (icon != null) {
            icon.setAlpha(selected ? SELECTED_ALPHA : NORMAL_ALPHA);
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        setSelected(tab, true);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        setSelected(tab, false);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
