package app.font;

/** The app's typefaces under the name the report, chart and heart-rate screens import: unnamed.FontManager. */
public final class FontManager {
    private FontManager() {
    }

    public static unnamed.FontManager getInstance() {
        return unnamed.FontManager.getInstance();
    }
}
