package stepcounter.pedometer.stepstracker.daily.sharereport;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.e_2;

import java.util.List;

import yg.a_2;

public class ShareReportPagerAdapter extends a_2<ShareReportPagerAdapter.PageItem, Fragment> {


    public static PageItem createItem(int index) {
        PageItem item = new PageItem();
        item.index = index;
        return item;
    }

    public static class PageItem {
        public int index;
    }

    public ShareReportPagerAdapter(e_2 fm, List<PageItem> items) {
        super(fm, items);
    }

    @Override
    public Fragment P(PageItem item, int position) {
        return ShareReportFragment.factory.newInstance(item.index);
    }
}
