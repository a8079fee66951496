package unnamed;

import kotlin.jvm.functions.Function2;

/** A Kotlin two-argument function (ComposableRestartLambda, ComposeContentLambda, ContentLambda). */
public interface TwoArgFunction extends Function2<Object, Object, Object> {
}
