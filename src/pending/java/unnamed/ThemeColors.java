/*
 * Shared style constants: a default style config and an accent highlight that pairs one color with
 * a copy of it at 40% alpha.
 */
package unnamed;

// 主题相关颜色
public abstract class ThemeColors {
    public static final StyleConfig BASE_STYLE = new StyleConfig(PrimaryStyleToken.DEFAULT, SecondaryStyleToken.DEFAULT);
    public static final HighlightColors ACCENT_SHADOW;

    static {
        long accentColor = TextSizeUtils.toColor(4282550004L);
        ACCENT_SHADOW = new HighlightColors(accentColor, ColorValue.withAlpha(accentColor, 0.4f));
    }
}
