package unnamed;

import android.text.SpannableString;
import android.view.animation.RotateAnimation;

/**
 * One row of a settings list (PreferenceAdapter): its view type, what it stands for (itemType,
 * an ItemType ordinal), its texts and icons, a choice among options, a switch state, and the
 * extras of special rows (sync spinner, recent achievements, instruction feedback).
 */
public class GoalPicker {

    /** The row's view type (PreferenceAdapter picks the layout by it). */
    public int type;
    public int itemType;
    /** Rows of one card share a group number. */
    public int group;
    public int textColor;
    public int backgroundColor;

    public CharSequence title;
    /** The line under the title. */
    public CharSequence summary;
    /** The value shown at the row's end (a drop-down row's current value). */
    public CharSequence subtitle;
    public CharSequence description;
    public String value;
    public SpannableString spanText;

    /** Icon at the start of the row; 0 for none. */
    public int iconRes;
    /** Mark at the end of the row (a red dot, an arrow); 0 for none. */
    public int badgeRes;

    public String[] options;
    public int selectedIndex;
    /** The same choice, under the name some screens read. */
    public int selected;
    /** The choice was made by the user (not taken from the system). */
    public boolean customSelection;

    public boolean checked;
    public RotateAnimation spinner;

    /** Recent achievements row: the three badges and how strongly each shows. */
    public int firstBadge;
    public int secondBadge;
    public int thirdBadge;
    public float firstBadgeAlpha = 1f;
    public float secondBadgeAlpha = 1f;
    public float thirdBadgeAlpha = 1f;

    /** Instruction rows: expanded or not, their arrows, and the feedback given on them. */
    public boolean expanded;
    public int expandedIconRes;
    public int collapsedIconRes;
    public int feedbackState;

    public void setSelectedIndex(int index) {
        selectedIndex = index;
        selected = index;
    }

    public void select(int index) {
        setSelectedIndex(index);
    }
}
