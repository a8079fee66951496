/*
 * A one-argument coroutine lambda object. When invoked, it creates a fresh copy tied to the given
 * completion continuation and runs its body with Unit, and the body calls Animator2.onLaunched
 * with the captured host.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class LaunchedSuspendLambda extends go6 implements Function1<Object, Object> {
    public final Animator2 host;

    public LaunchedSuspendLambda(Animator2 animator, r41 continuation) {
        // The 1 passed to super is the arity of this lambda, which matches its Function1
        // interface.
        super(1, continuation);
        this.host = animator;
    }

    @Override
    public r41 create(r41 continuation) {
        return new LaunchedSuspendLambda(host, continuation);
    }

    @Override
    public Object invoke(Object completion) {
        // Each invocation runs on a new instance built by create, so this instance is never run
        // directly.
        LaunchedSuspendLambda lambda = (LaunchedSuspendLambda) create((r41) completion);
        Unit unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public Object invokeSuspend(Object obj) {
        r81.z0(obj);
        Animator2.onLaunched(host);
        return Unit.INSTANCE;
    }
}
