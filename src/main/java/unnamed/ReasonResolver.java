package unnamed;

import android.graphics.Color;

/** The colours of a feedback reason chip, chosen or not, on a light or a dark page. */
public final class ReasonResolver {
    public final boolean dark;

    public ReasonResolver(boolean dark) {
        this.dark = dark;
    }

    public int backgroundColor(boolean chosen) {
        if (chosen) {
            return Color.parseColor("#1E88E5");
        }
        return dark ? Color.parseColor("#3A3A40") : Color.parseColor("#EEEEEE");
    }

    public int textColor(boolean chosen) {
        if (chosen) {
            return Color.WHITE;
        }
        return dark ? Color.parseColor("#E0E0E0") : Color.parseColor("#212121");
    }
}
