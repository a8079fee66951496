package unnamed;

import kotlin.jvm.functions.Function1;

/** A system-bar style that follows the theme: detectDarkMode tells from the resources whether it is dark. */
public final class StatusBarStyle extends BarColors {
    public final Function1 detectDarkMode;

    public StatusBarStyle(int lightColor, int darkColor, Function1 detectDarkMode) {
        super(lightColor, darkColor);
        this.detectDarkMode = detectDarkMode;
    }
}
