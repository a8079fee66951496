package unnamed;

import stepcounter.pedometer.stepstracker.widgets.feature.WidgetsUtil;

/** Maps a character of a number text; kind 9: every digit becomes the widest digit of the widget font. */
public final class ValueFactory2 {
    public final int kind;

    public ValueFactory2(int kind) {
        this.kind = kind;
    }

    public char map(char c) {
        if (kind == 9 && c >= '0' && c <= '9' && WidgetsUtil.maxDigitIndex >= 0) {
            return (char) ('0' + WidgetsUtil.maxDigitIndex);
        }
        return c;
    }
}
