/*
 * Forwards TabLayout tab events to the target set at construction. With kind 0 the target is a
 * MainActivity, which switches screens on selection and re-enters the current fragment on
 * reselection; with any other kind it is a ViewPager whose page follows the selected tab.
 * Unselection does nothing for either kind.
 */
package unnamed;

import android.view.KeyEvent;

import java.util.ArrayList;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import stepcounter.pedometer.stepstracker.MainActivity;
import stepcounter.pedometer.stepstracker.fragment.ContentFragment;

public final class TabSelectionListener implements TabLayout.OnTabSelectedListener {
    public final int kind;
    public final KeyEvent.Callback target;

    public TabSelectionListener(KeyEvent.Callback callback, int kind) {
        this.kind = kind;
        this.target = callback;
    }

    private final void ignore(TabLayout.Tab tab) {
    }

    private final void skip(TabLayout.Tab tab) {
    }

    private final void noOp(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
        switch (this.kind) {
            case 0:
                MainActivity mainActivity = (MainActivity) this.target;
                int position = tab.getPosition();
                ArrayList fragmentList = mainActivity.fragments;
                // Reselecting a tab with no fragment yet does nothing: with three fragments,
                // position 3 is skipped, as is any position while the list is null.
                if (fragmentList != null && fragmentList.size() > position) {
                    ((ContentFragment) mainActivity.fragments.get(position)).onEnterScreen();
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        KeyEvent.Callback callback = this.target;
        switch (this.kind) {
            case 0:
                MainActivity mainActivity = (MainActivity) callback;
                int position = tab.getPosition();
                boolean flag = MainActivity.flag;
                mainActivity.switchToTab(position);
                return;
            default:
                ((ViewPager) callback).setCurrentItem(tab.getPosition());
                return;
        }
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
        switch (this.kind) {
            case 0:
                return;
            default:
                return;
        }
    }
}
