/*
 * Pairs a fixed value with a Timeline target; the target field stays public and can be reassigned,
 * and the Holder getters return both as they are stored.
 */
package unnamed;

public final class BoundValue implements Holder {
    public final Object value;
    public Timeline target;

    public BoundValue(Object value, Timeline target) {
        this.value = value;
        this.target = target;
    }

    @Override
    public final Object getValue() {
        return this.value;
    }

    @Override
    public final Timeline getTarget() {
        return this.target;
    }
}
