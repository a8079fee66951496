package app.support;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableStringBuilder;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import com.google.android.material.tabs.TabLayout;

import unnamed.TextFitUtils;

/** Layout helpers of the screens: bar colours, groups, sizes, spans and text that must fit. */
public final class LayoutUtils {

    /** Called for each run of the text: the run of digits (a number) or the text between. */
    public interface SpanCallback {
        void apply(Context context, SpannableStringBuilder builder, int start, int end);
    }

    private LayoutUtils() {
    }

    /** Colours the status bar with a colour resource (the main screen's tabs other than home). */
    public static void setStatusBarColor2(Activity activity, int colorRes) {
        activity.getWindow().setStatusBarColor(activity.getResources().getColor(colorRes, activity.getTheme()));
    }

    public static void applyNavigationBarColor(Activity activity, int color) {
        if (color != 0) {
            activity.getWindow().setNavigationBarColor(color);
        }
    }

    /** Shows or hides a constraint group and its views at once. */
    public static void setGroupVisibility(Group group, int visibility) {
        TextFitUtils.setGroupVisibility(group, visibility);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** The status bar's height: where a page's own content starts. */
    public static int getTopOffset(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /** Lowers the text size until the text fits the width on one line. */
    public static void shrinkTextToWidth(TextView view, int width) {
        if (width <= 0) {
            return;
        }
        CharSequence text = view.getText();
        float size = view.getTextSize();
        while (size > 1f && view.getPaint().measureText(text, 0, text.length()) > width) {
            size -= 1f;
            view.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
    }

    public static GradientDrawable createRoundedDrawable(int size, int radius, int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadius(radius);
        drawable.setColor(color);
        drawable.setSize(size, size);
        return drawable;
    }

    /** The text with spans set by the callback on each run of digits and on each run between. */
    public static SpannableStringBuilder applySpans(Context context, String text, SpanCallback callback) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text == null ? "" : text);
        int start = 0;
        int length = builder.length();
        while (start < length) {
            boolean digit = Character.isDigit(builder.charAt(start));
            int end = start + 1;
            while (end < length && Character.isDigit(builder.charAt(end)) == digit) {
                end++;
            }
            callback.apply(context, builder, start, end);
            start = end;
        }
        return builder;
    }

    /** The main tabs share the width; on a narrow screen they scroll instead. */
    public static void tuneTabLayout(Activity activity, TabLayout tabLayout) {
        float widthDp = getScreenWidth(activity) / activity.getResources().getDisplayMetrics().density;
        tabLayout.setTabMode(widthDp < 320 ? TabLayout.MODE_SCROLLABLE : TabLayout.MODE_FIXED);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
    }
}
