/*
 * Sets the bottom gap under each RecyclerView item, giving the last item a larger gap than the
 * others. The constructor's mode picks one of two size schemes: mode 0 uses cm_dp_36 plus cm_dp_56
 * for the last item, and any other mode uses cm_dp_30. Every other item gets cm_dp_12 in both
 * schemes.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import stepcounter.pedometer.stepstracker.R;

public final class BottomSpacingDecoration extends RecyclerView.ItemDecoration {
    /**
     * 0 selects the larger last-item gap; any other value selects the cm_dp_30 scheme.
     */
    public final int mode;

    public BottomSpacingDecoration(int n) {
        this.mode = n;
    }

    @Override 
    public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        switch (this.mode) {
            case 0:
                Context context = view.getContext();
                int position = recyclerView.getChildAdapterPosition(view);
                RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
                // Uses the adapter's count when an adapter is set, otherwise the count from the
                // layout state.
                int itemCount = adapter != null ? adapter.getItemCount() : state.getItemCount();
                // RecyclerView.NO_POSITION (-1) means the view has no adapter position, so the
                // rect is left unchanged.
                if (position == -1) {
                    return;
                }
                // With 5 items, position 4 is the last item; with 0 items this is -1, but position
                // -1 has already returned.
                int lastPosition = itemCount - 1;
                // the last item gets extra room below it
                int dimensionPixelSize = position == lastPosition ? context.getResources().getDimensionPixelSize(R.dimen.cm_dp_36) + context.getResources().getDimensionPixelSize(R.dimen.cm_dp_56) : context.getResources().getDimensionPixelSize(R.dimen.cm_dp_12);
                rect.bottom = dimensionPixelSize;
                return;
            // Same position checks as mode 0, with a smaller gap under the last item.
            default:
                Context context2 = view.getContext();
                int position2 = recyclerView.getChildAdapterPosition(view);
                RecyclerView.Adapter<?> adapter2 = recyclerView.getAdapter();
                int itemCount2 = adapter2 != null ? adapter2.getItemCount() : state.getItemCount();
                if (position2 != -1) {
                    int lastPosition2 = itemCount2 - 1;
                    rect.bottom = position2 == lastPosition2 ? context2.getResources().getDimensionPixelSize(R.dimen.cm_dp_30) : view.getResources().getDimensionPixelSize(R.dimen.cm_dp_12);
                    return;
                }
                return;
        }
    }
}
