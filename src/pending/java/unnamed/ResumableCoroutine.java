/*
 * Continuation object that resumes the image-loading engine's fetch routine with a delivered
 * result.
 */
package unnamed;

public final class ResumableCoroutine extends ContinuationBase {
    public Object result;
    public final ImageLoadEngine machine;
    public int resultState;
    public Object token;
	public ImageLoadEngine owner;
	public RequestSource source;
	public ScratchBuffer scratch;
	public RequestHolder holder;
	public ImageRequestOptions channel;
	public int index;
 
    public ResumableCoroutine(final ImageLoadEngine machine, final ContinuationBase continuationBase) {
        super(continuationBase);
        this.machine = machine;
    }
    
    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // Setting the sign bit marks the object as resumed without changing the lower bits of
        // resultState.
        this.resultState |= Integer.MIN_VALUE;
        // Passes null for the first five arguments and this object last, so runFetchers receives
        // this object and its fields.
        return this.machine.runFetchers(null, null, null, null, null, this);
    }
}
