package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

import stepcounter.pedometer.stepstracker.fragment.SettingsFragment;

/** Builds the settings rows off the main thread, then shows them. */
public final class LoadItemsTask implements Runnable {
    public final SettingsFragment fragment;
    public final int kind;

    public LoadItemsTask(SettingsFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void run() {
        ArrayList rows = new ArrayList();
        fragment.buildItemList(rows);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (fragment.items != null && fragment.adapter != null && fragment.isAdded()) {
                fragment.items.clear();
                fragment.items.addAll(rows);
                fragment.adapter.notifyDataSetChanged();
            }
        });
    }
}
