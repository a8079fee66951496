package unnamed;

/** The achievement card of the today list: the next achievement's icon, title, what is left, and the progress (0..1). */
public final class Item2 {
    public int iconRes;
    public CharSequence title = "";
    public CharSequence description = "";
    public float progress;

    public Item2() {
    }

    public Item2(int iconRes, CharSequence title, CharSequence description, float progress) {
        this.iconRes = iconRes;
        this.title = title;
        this.description = description;
        this.progress = progress;
    }

    public int getIconRes() {
        return iconRes;
    }

    public CharSequence getTitle() {
        return title;
    }

    public CharSequence getDescription() {
        return description;
    }

    public float getProgress() {
        return progress;
    }
}
