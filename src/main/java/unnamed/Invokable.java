package unnamed;

import kotlin.jvm.functions.Function1;

/** A one-argument callback: a Kotlin one-argument function (hr.ActivityCallback). */
public interface Invokable extends Function1<Object, Object> {
}
