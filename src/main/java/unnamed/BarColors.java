package unnamed;

/** The system-bar colours of a screen: the scrim over a light and over a dark theme. */
public class BarColors {
    public final int lightColor;
    public final int darkColor;

    public BarColors(int lightColor, int darkColor) {
        this.lightColor = lightColor;
        this.darkColor = darkColor;
    }
}
