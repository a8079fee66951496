package unnamed;

/** One level of an achievement as its list holds it: the threshold, its texts and its icon. */
public class DurationItem {
    public String key;
    public int id;
    public int icon;
    public int iconRes;
    public int detail;
    public int value;
    public int secondary;
    public int extra;
    public int labelRes;
    public int titleRes;
    public int descRes;
    public int durationMs;
    public int color;
    public String label;
    public String valueText;

    @Override
    public String toString() {
        return "DurationItem(key=" + key + ", id=" + id + ", value=" + value + ")";
    }
}
