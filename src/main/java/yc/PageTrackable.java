package yc;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A page that names itself for tracking and takes the clicks of its list: a row (child null) or
 * one of the row's controls (child = the view id as an Integer).
 */
public interface PageTrackable {

    String getQueryTag();

    String getPageName();

    void onItemClicked(RecyclerView.Adapter adapter, int position, Object child);
}
