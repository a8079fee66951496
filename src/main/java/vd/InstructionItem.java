package vd;

/**
 * One row of the help list: a section title (view type 36), the apology row of the low-rating
 * page (38), or a question that expands to its answer and asks whether it helped (11).
 * queryAnswer: 0 none, 1 helpful, 2 not helpful, 12/22/32 not helpful with a reason.
 */
public class InstructionItem {

    private int viewType;
    private int type;
    private CharSequence title;
    private CharSequence content;
    private String tag;
    private int icon;
    private float iconScale = 1f;
    private int arrowUpIcon;
    private int arrowDownIcon;
    private boolean expanded;
    public int queryAnswer;

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public CharSequence getTitle() {
        return title;
    }

    public void setTitle(CharSequence title) {
        this.title = title;
    }

    public CharSequence getContent() {
        return content;
    }

    public void setContent(CharSequence content) {
        this.content = content;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public float getIconScale() {
        return iconScale;
    }

    public void setIconScale(float iconScale) {
        this.iconScale = iconScale;
    }

    public void setArrowIcons(int up, int down) {
        arrowUpIcon = up;
        arrowDownIcon = down;
    }

    /** The arrow of the row's state: up while expanded. */
    public int getArrowIcon() {
        return expanded ? arrowUpIcon : arrowDownIcon;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    /** The question's number in feedback: its type. */
    public int getFeedbackId() {
        return type;
    }
}
