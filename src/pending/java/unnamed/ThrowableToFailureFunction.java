/*
 * Function reference that wraps a Throwable in a new FailureWrapper. The shared INSTANCE passes
 * FailureWrapper's constructor name and signature to its base class.
 */
package unnamed;

public final class ThrowableToFailureFunction extends FunctionReferenceBase implements UnaryFunction {
	public static final ThrowableToFailureFunction INSTANCE = new ThrowableToFailureFunction(1, 0, FailureWrapper.class, "<init>", "<init>(Ljava/lang/Throwable;)V");

	@Override
	public final Object invoke(Object p1) {
		// An argument that isn't a Throwable fails with ClassCastException.
		Throwable throwable = (Throwable) p1;
		return new FailureWrapper(throwable);
	}

	public ThrowableToFailureFunction(int i, int i2, Class cls, String str, String str2) {
		super(i, i2, cls, str, str2);
	}
}
