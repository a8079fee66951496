/*
 * Supplies theme colour helpers and common view state sets for tinting widgets. The static methods
 * take the attribute first and the context second, and forward to ThemeUtils, which takes them the
 * other way round. The state arrays are single-entry state specs used when building colour state
 * lists.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;

import androidx.appcompat.widget.ThemeUtils;

public abstract class ThemeAttrs {

    /**
     * A fixed table of attribute resource ids kept for callers; the helpers below each take one id
     * instead.
     */
    public static final int[] attrIds = {
        2130969666,
        2130969667,
        2130969668,
        2130969669,
        2130969670,
        2130969671,
        2130969672,
        2130969673,
        2130969674,
        2130969675,
        2130969676,
        2130969677,
        2130969678,
        2130969679,
        2130969680,
        2130969681,
        2130969682,
        2130969683,
        2130969684,
        2130969685,
        2130969686,
        2130969687,
        2130969688,
        2130969689,
        2130969690,
        2130969691,
        2130969692,
        2130969693
    };

    // The tint helpers of the widgets, in the order (attribute, context) their callers use.
    public static final int[] DISABLED_STATE = {-android.R.attr.state_enabled};
    /**
     * Each state set holds one state; the disabled set uses a negated enabled state, which matches
     * views that are not enabled.
     */
    public static final int[] FOCUSED_STATE = {android.R.attr.state_focused};
    public static final int[] PRESSED_STATE = {android.R.attr.state_pressed};
    public static final int[] CHECKED_STATE = {android.R.attr.state_checked};
    /**
     * An empty state spec matches every state, so it serves as the fallback entry in a colour
     * state list.
     */
    public static final int[] EMPTY_STATE = new int[0];

    public static int getThemeAttrColor(int attr, Context context) {
        return ThemeUtils.getThemeAttrColor(context, attr);
    }

    /**
     * Same argument swap as above, resolving the colour used for the disabled state.
     */
    public static int getDisabledThemeAttrColor(int attr, Context context) {
        return ThemeUtils.getDisabledThemeAttrColor(context, attr);
    }

    public static ColorStateList getThemeAttrColorStateList(int attr, Context context) {
        return ThemeUtils.getThemeAttrColorStateList(context, attr);
    }
}
