package app.backup;

/**
 * A row of a settings list (ReportAdapter): tag is its view type (37 section title, 6 value row,
 * 10 choice row, 2 switch), iconWidth the ItemType ordinal it stands for, order its card, badge
 * its text colour.
 */
public class MenuEntry {

    private int tag;
    private String label;
    private String subtitle;
    private String tooltip;
    private int badge;
    private int order;
    private int iconWidth;
    private String[] choices;
    private int selectedIndex;
    private boolean checked;

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getTooltip() {
        return tooltip;
    }

    public void setTooltip(String tooltip) {
        this.tooltip = tooltip;
    }

    public int getBadge() {
        return badge;
    }

    public void setBadge(int badge) {
        this.badge = badge;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public int getIconWidth() {
        return iconWidth;
    }

    public void setIconWidth(int iconWidth) {
        this.iconWidth = iconWidth;
    }

    public String[] getChoices() {
        return choices;
    }

    public void setChoices(String[] choices) {
        this.choices = choices;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /** What the row shows at its end: the subtitle, else the chosen choice. */
    public String getValueText() {
        if (subtitle != null && !subtitle.isEmpty()) {
            return subtitle;
        }
        if (choices != null && selectedIndex >= 0 && selectedIndex < choices.length) {
            return choices[selectedIndex];
        }
        return "";
    }
}
