package popups;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/** A drop-down list under a view: one row per entry, the selected one marked; picking a row closes it. */
public final class DropDownPopup {

    public interface OnItemSelectedListener {
        void onItemSelected(int index);
    }

    private final PopupWindow window;

    private DropDownPopup(PopupWindow window) {
        this.window = window;
    }

    /**
     * Shows the entries under {@code anchor}. Each row is inflated from {@code itemLayout}; its first
     * TextView (or the row itself) shows the entry.
     */
    public static DropDownPopup show(Context context, View anchor, String[] entries, int selected, int itemLayout,
            int backgroundRes, OnItemSelectedListener listener) {
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        PopupWindow window = new PopupWindow(list, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        LayoutInflater inflater = LayoutInflater.from(context);
        for (int i = 0; i < entries.length; i++) {
            View row = inflater.inflate(itemLayout, list, false);
            TextView text = findText(row);
            if (text != null) {
                text.setText(entries[i]);
            }
            row.setSelected(i == selected);
            int index = i;
            row.setOnClickListener(v -> {
                window.dismiss();
                if (listener != null) {
                    listener.onItemSelected(index);
                }
            });
            list.addView(row);
        }
        if (backgroundRes != 0) {
            Drawable background = context.getDrawable(backgroundRes);
            window.setBackgroundDrawable(background);
        }
        window.setOutsideTouchable(true);
        window.showAsDropDown(anchor);
        return new DropDownPopup(window);
    }

    private static TextView findText(View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public boolean isShowing() {
        return window.isShowing();
    }

    public void dismiss() {
        if (window.isShowing()) {
            window.dismiss();
        }
    }
}
