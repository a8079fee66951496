/*
 * Pager adapter that builds each page as a BloodPressureLogHostActivity. Each page's arguments
 * carry the count from the item's CounterHolder.
 */
package unnamed;

import android.os.Bundle;

import java.util.ArrayList;

public final class TabPageAdapter extends FragmentPagerBase {
    @Override
    public final HostActivity2 createItem(int position, Object obj) {
        // obj must be a CounterHolder, otherwise the cast fails.
        int count = ((CounterHolder) obj).count;
        Bundle bundle = new Bundle();
        bundle.putInt(StringResolver.resolve("", ""), count);
        HostActivity2 page = new BloodPressureLogHostActivity();
        page.setArguments(bundle);
        return page;
    }

    public TabPageAdapter(HostActivity hostActivity, ArrayList arrayList) {
        super(hostActivity, arrayList);
    }
}
