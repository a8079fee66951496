package unnamed;

import android.widget.TextView;

import kotlin.jvm.functions.Function1;

// One number a CounterTextAnimator counts up: its view, the values it runs between and how a value reads.
public final class CounterItem {
    public final TextView view;
    public final double start;
    public final double end;
    public final Function1<Double, CharSequence> formatter;

    public CounterItem(TextView view, double start, double end, Function1<Double, CharSequence> formatter) {
        this.view = view;
        this.start = start;
        this.end = end;
        this.formatter = formatter;
    }
}
