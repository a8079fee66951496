package unnamed;

import kotlin.jvm.functions.Function1;

/** A click callback of the food-scan screens that takes one argument: a Kotlin one-argument function (CameraScanClickListener, FoodScanResultClickListener). */
public interface UnaryCallback extends Function1<Object, Object> {
}
