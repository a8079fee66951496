package unnamed;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * A ViewPager2 adapter with one page fragment per item of its list (FragmentAdapter, TabPageAdapter). The subclass
 * makes the page of an item; the pages made are kept by item id, so that the screen can reach the one on show.
 * The subclasses name that step createFragment or createItem: each name hands on to the other.
 */
public abstract class FragmentPagerBase extends FragmentStateAdapter {
    public final List items;
    public final HashMap<Long, Fragment> fragments = new HashMap<>();

    public FragmentPagerBase(HostActivity activity, ArrayList items) {
        super(activity);
        this.items = items;
    }

    public Fragment createFragment(int position, Object item) {
        return createItem(position, item);
    }

    public Fragment createItem(int position, Object item) {
        return createFragment(position, item);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        Fragment fragment = createFragment(position, items.get(position));
        fragments.put(getItemId(position), fragment);
        return fragment;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
