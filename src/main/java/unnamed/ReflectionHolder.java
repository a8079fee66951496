package unnamed;

import android.content.res.Configuration;
import android.content.res.Resources;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.ReflectionFactory;

/** Shared function objects: method tells whether resources are in night mode; factory is Kotlin's reflection factory. */
public final class ReflectionHolder {
    public static final Function1 method = resources ->
            (((Resources) resources).getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;

    public static final ReflectionFactory factory = new ReflectionFactory();

    private ReflectionHolder() {
    }
}
