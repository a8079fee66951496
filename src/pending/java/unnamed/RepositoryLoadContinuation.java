/*
 * Holds the suspended state of Repository.load: resuming stores the result and calls load again
 * with this object so it can carry on from its saved label.
 */
package unnamed;

public final class RepositoryLoadContinuation extends ContinuationBase {
	public ExceptionSettableFuture flow;
	public Object lastResult;
	public Repository caller;
	public int labelBits;
	public Object result;
	public final Repository host;

	public RepositoryLoadContinuation(Repository repository, ContinuationBase continuation) {
		super(continuation);
		this.host = repository;
	}

	@Override
	public final Object invokeSuspend(Object result) {
		this.lastResult = result;
		// Setting the sign bit in labelBits flags the call as a resumption for load to recognise.
		this.labelBits |= Integer.MIN_VALUE;
		return Repository.load(this.host, null, this);
	}
}
