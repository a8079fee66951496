/*
 * Continuation state for SuspendingTask.execute. Resuming stores the result, sets the sign bit of
 * label, and calls execute again with this object.
 */
package unnamed;

public final class ContinuationWrapper extends ContinuationBase {
  public final SuspendingTask owner;
  public int label;
  public Object result;
  public ImageLoadEngine completion;
  public SuspendingTask stateMachine;

  public ContinuationWrapper(SuspendingTask owner, ContinuationBase completion) {
    super(completion);
    this.owner = owner;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    this.label |= Integer.MIN_VALUE;
    return owner.execute(null, this);
  }
}
