/*
 * Feeds a ViewPager2 with one ShareReportFragment for each PageItem, passing that item's index to
 * the fragment factory. The list is held by reference and not copied, so getItemCount and
 * createFragment read whatever the caller's list currently holds.
 */
package stepcounter.pedometer.stepstracker.daily.sharereport;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

/** The card backgrounds of the daily report's share page: one ShareReportFragment a card. */
public class ShareReportPagerAdapter extends FragmentStateAdapter {

    private final List<PageItem> items;

    public static PageItem createItem(int index) {
        PageItem item = new PageItem();
        item.index = index;
        return item;
    }

    public static class PageItem {
        /** The drawable of the card. */
        public int index;
    }

    public ShareReportPagerAdapter(FragmentActivity fm, List<PageItem> items) {
        super(fm);
        this.items = items;
    }

    /**
     * Returns null for an out-of-range position instead of throwing. createFragment, by contrast,
     * calls items.get directly.
     */
    public PageItem getItem(int position) {
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return ShareReportFragment.factory.newInstance(items.get(position).index);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
