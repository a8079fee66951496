/*
 * Static default Link values for nine theme roles, each built from a start and end color with the
 * same false and 27 arguments. The card role takes its colors from CardThemeColor; the others use
 * ThemeColor.
 */
package unnamed;

public abstract class ThemeDefaults {

    public static final Link DEFAULT_ACCENT = new Link(ThemeColor.ACCENT_START, ThemeColor.ACCENT_END, false, 27);
    public static final Link DEFAULT_BACKGROUND = new Link(ThemeColor.BACKGROUND_START, ThemeColor.BACKGROUND_END, false, 27);
    public static final Link DEFAULT_BORDER = new Link(ThemeColor.BORDER_START, ThemeColor.BORDER_END, false, 27);
    public static final Link DEFAULT_BUTTON = new Link(ThemeColor.BUTTON_START, ThemeColor.BUTTON_END, false, 27);
    public static final Link DEFAULT_CARD = new Link(CardThemeColor.CARD_START, CardThemeColor.CARD_END, false, 27);
    public static final Link DEFAULT_DIVIDER = new Link(ThemeColor.DIVIDER_START, ThemeColor.DIVIDER_END, false, 27);
    public static final Link DEFAULT_ICON = new Link(ThemeColor.ICON_START, ThemeColor.ICON_END, false, 27);
    public static final Link DEFAULT_LABEL = new Link(ThemeColor.LABEL_START, ThemeColor.LABEL_END, false, 27);
    public static final Link DEFAULT_SURFACE = new Link(ThemeColor.SURFACE_START, ThemeColor.SURFACE_END, false, 27);
}
