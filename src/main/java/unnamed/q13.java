package unnamed;

import kotlin.jvm.functions.Function1;

/** A function of one argument (the shrunk name of Kotlin's Function1), usable where Kotlin wants a lambda. */
public interface q13 extends Function1<Object, Object> {

    @Override
    Object invoke(Object p0);
}
