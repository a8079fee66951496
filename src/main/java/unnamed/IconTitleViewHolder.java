/*
 * Holds the icon and title views of one RecyclerView row. Each view is looked up once by its id
 * when the holder is built, so binding code can reuse the fields without searching the layout
 * again.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import stepcounter.pedometer.stepstracker.R;

public final class IconTitleViewHolder extends RecyclerView.ViewHolder {
    public final ImageView icon;
    public final TextView title;

    public IconTitleViewHolder(View view) {
        super(view);
        StringDecoder.decode("", "");
        this.icon = (ImageView) BooleanAppender.requireViewById(view, R.id.iv_icon, "", "");
        this.title = (TextView) BooleanAppender.requireViewById(view, R.id.tv_title, "", "");
    }
}
