package unnamed;

/** A day of the week in a repeat-days list: its name, whether it is chosen, and its looks in either state. */
public final class DayItem {
    public final String text;
    public boolean selected;
    public int selectedBackground;
    public int background;
    public int selectedTextColor;
    public int textColor;

    public DayItem(String text, boolean selected) {
        this.text = text;
        this.selected = selected;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /** The backgrounds when chosen and when not. */
    public void setStartEnd(int selectedBackground, int background) {
        this.selectedBackground = selectedBackground;
        this.background = background;
    }

    /** The text colours when chosen and when not. */
    public void setLowHigh(int selectedTextColor, int textColor) {
        this.selectedTextColor = selectedTextColor;
        this.textColor = textColor;
    }

    public int getUnselectedBackground() {
        return background;
    }

    public void setUnselectedBackground(int value) {
        background = value;
    }

    public int getUnselectedTextColor() {
        return textColor;
    }

    public void setUnselectedTextColor(int value) {
        textColor = value;
    }

    public boolean isChecked() {
        return selected;
    }

    public int getSelectedBg() {
        return selectedBackground;
    }

    public void setSelectedBg(int value) {
        selectedBackground = value;
    }

    public int getUnselectedBg() {
        return background;
    }

    public void setUnselectedBg(int value) {
        background = value;
    }
}
