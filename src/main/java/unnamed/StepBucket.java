/*
 * Mutable holder for a start, end and stride triple, plus a state that the constructor always sets
 * to 1.
 */
package unnamed;

public final class StepBucket
{
    public StepBucket(int start,int end,int stride)
    {
        this.start = start;
        this.end = end;
        this.stride = stride;
        state = 1;
    }
    public int start;
    public int end;
    public int stride;
    public int state;
}
