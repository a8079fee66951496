package unnamed;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import stepcounter.pedometer.stepstracker.achievements.utils.MainComboDialog;

/** When the month list settles after a swipe, the month it snapped to becomes the selected one. */
public final class MonthScrollListener extends RecyclerView.OnScrollListener {
    public final int kind;
    public final MainComboDialog dialog;
    public final Context context;

    public MonthScrollListener(int kind, MainComboDialog dialog, Context context) {
        this.kind = kind;
        this.dialog = dialog;
        this.context = context;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState != RecyclerView.SCROLL_STATE_IDLE) {
            return;
        }
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        MonthSnapHelper helper = dialog.snapHelper;
        if (manager == null || helper == null) {
            return;
        }
        View snapView = helper.findSnapView(manager);
        if (snapView == null) {
            return;
        }
        int position = manager.getPosition(snapView);
        if (position >= 0 && position != dialog.currentIndex) {
            dialog.selectMonth(position);
        }
    }
}
