package app.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.backup.ListItemType;
import stepcounter.pedometer.stepstracker.R;
import stepcounter.pedometer.stepstracker.fragment.SettingsFragment;
import stepcounter.pedometer.stepstracker.model.ItemType;

/** The main screen's settings tab: it holds the settings list and opens one of its sections on request. */
public class StepsListFragment extends BaseFragment2 {
    private static final String CHILD_TAG = "settings_list";

    /** Opens the given section of the settings list. */
    public static void launchSection(Context context, ListItemType section) {
        launchSectionAndRefresh(context, section, false);
    }

    /** Opens the given section of the settings list, reloading the list first when asked. */
    public static void launchSectionAndRefresh(Context context, ListItemType section, boolean reload) {
        SettingsFragment.openWithType(context, toItemType(section), reload);
    }

    private static ItemType toItemType(ListItemType section) {
        if (section != null) {
            for (ItemType type : ItemType.values()) {
                if (type.name().equals(section.name())) {
                    return type;
                }
            }
        }
        return ItemType.DEFAULT;
    }

    @Override
    public int getTitleRes() {
        return R.string.settings;
    }

    @Override
    public int getTabIndex() {
        return R.drawable.vec_ic_settings;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout frame = new FrameLayout(inflater.getContext());
        frame.setId(R.id.fl_settings_list);
        return frame;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getChildFragmentManager().findFragmentByTag(CHILD_TAG) == null) {
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.fl_settings_list, new SettingsFragment(), CHILD_TAG)
                    .commitNow();
        }
    }
}
