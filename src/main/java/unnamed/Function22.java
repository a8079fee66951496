package unnamed;

import kotlin.jvm.functions.Function2;

/** A function of two arguments (Kotlin's Function2 as the app's compiled classes name it). */
public interface Function22<P1, P2, R> extends Function2<P1, P2, R> {
}
