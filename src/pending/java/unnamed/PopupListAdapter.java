/*
 * List adapter for a popup that shows plain strings. Each row takes its minimum width, selected
 * color and normal color from the MyListPopWindow it was built with.
 */
package unnamed;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import stepcounter.pedometer.stepstracker.R;

public final class PopupListAdapter extends BaseQuickAdapter {
    public final MyListPopWindow popupConfig;

    public PopupListAdapter(MyListPopWindow popupConfig, List<String> dataList) {
        super(R.layout.item_mylistpopwindow, dataList);
        this.popupConfig = popupConfig;
    }

    @Override
    public final void convert(BaseViewHolder baseViewHolder, Object item) {
        String it = (String) item;
        MyListPopWindow config = this.popupConfig;
        baseViewHolder.itemView.setMinimumWidth(config.minWidth);
        baseViewHolder.setText(R.id.tv_content, it);

        // Both branches set a background color, so a recycled row always loses the highlight it
        // had before. The match uses the holder's adapter position.
        if (baseViewHolder.getAdapterPosition() == config.selectedPosition) {
            baseViewHolder.getView(R.id.tv_content).setBackgroundColor(this.mContext.getColor(config.selectedColorRes));
        } else {
            baseViewHolder.getView(R.id.tv_content).setBackgroundColor(this.mContext.getColor(config.normalColorRes));
        }
    }
}
