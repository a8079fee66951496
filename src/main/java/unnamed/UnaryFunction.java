package unnamed;

import kotlin.jvm.functions.Function1;

/** A Kotlin one-argument function (DecayFunction, PredicateAdapter, ThrowableToFailureFunction, ViewLambda). */
public interface UnaryFunction extends Function1<Object, Object> {
}
