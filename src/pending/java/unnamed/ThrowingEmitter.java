/*
 * A flow collector whose emit stores the value in the shared holder and then throws a
 * ResumeFailure carrying itself, so emit never returns normally. Both kind branches do the same
 * thing.
 */
package unnamed;

public final class ThrowingEmitter implements FlowCollector3 {
    public final int kind;
    public final ListenerHolder2 holder;

    public ThrowingEmitter(int kind, ListenerHolder2 holder) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public final Object emit(Object value, Continuation2 dest) {
        int k = kind;
        switch (k) {
            case 0:
                this.holder.value = value;
                throw new ResumeFailure(this);

            default:
                this.holder.value = value;
                throw new ResumeFailure(this);
        }
    }
}
