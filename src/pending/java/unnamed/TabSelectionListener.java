package unnamed;

import android.view.KeyEvent;

import java.util.ArrayList;

import stepcounter.pedometer.stepstracker.MainActivity;
import stepcounter.pedometer.stepstracker.fragment.ContentFragment;

public final class TabSelectionListener implements TabListener {
    public final int kind;
    public final KeyEvent.Callback target;

    public TabSelectionListener(KeyEvent.Callback callback, int kind) {
        this.kind = kind;
        this.target = callback;
    }

    private final void ignore(cq6 tab) {
    }

    private final void skip(cq6 tab) {
    }

    private final void noOp(cq6 tab) {
    }

    @Override
    public final void onTabReselected(cq6 tab) {
        switch (this.kind) {
            case 0:
                MainActivity mainActivity = (MainActivity) this.target;
                int position = tab.b;
                ArrayList fragmentList = mainActivity.fragmentList;
                if (fragmentList != null && fragmentList.size() > position) {
                    ((ContentFragment) mainActivity.fragmentList.get(position)).onEnterScreen();
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public final void onTabSelected(cq6 tab) {
        KeyEvent.Callback callback = this.target;
        switch (this.kind) {
            case 0:
                MainActivity mainActivity = (MainActivity) callback;
                int position = tab.b;
                boolean flag = MainActivity.flag;
                mainActivity.switchToTab(position);
                return;
            default:
                ((ge7) callback).setCurrentItem(tab.b);
                return;
        }
    }

    @Override
    public final void onTabUnselected(cq6 tab) {
        switch (this.kind) {
            case 0:
                return;
            default:
                return;
        }
    }
}
