/*
 * Suspend lambda body that, when run, cancels any running animation on the owner, clamps the
 * stored value through Animator2.clampValue, and writes the result to both the animation value
 * state and the target state. invoke builds a fresh copy bound to the given continuation and runs
 * its body at once with Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class StateValueUpdate extends go6 implements Function1<Object, Object> {
	public final Animator2 owner;
	public final Comparable value;

	public StateValueUpdate(Animator2 animator2, Comparable comparable, Continuation2 continuation2) {
		super(1, continuation2);
		this.owner = animator2;
		this.value = (Comparable) comparable;
	}

	@Override
	public final Continuation2 create(Continuation2 continuation2) {
		Comparable comparable = (Comparable) this.value;
		return new StateValueUpdate(this.owner, comparable, continuation2);
	}

	@Override
	public final java.lang.Object invoke(java.lang.Object obj) {
		StateValueUpdate update = (StateValueUpdate) create((Continuation2) obj);
		Unit unit = Unit.INSTANCE;
		update.invokeSuspend(unit);
		return unit;
	}

	@Override
	public final java.lang.Object invokeSuspend(java.lang.Object obj) {
		r81.z0(obj);
		Animator2 animator2 = this.owner;
		Animator2.cancelAnimation(animator2);
		Object obj2 = Animator2.clampValue(animator2, this.value);
		((ColorState) animator2.animationState.valueState).setValue(obj2);
		animator2.targetState.setValue(obj2);
		return Unit.INSTANCE;
	}
}
