package unnamed;

/** A value provided for a local of a holder: the holder, the value, and whether it was explicitly null. */
public final class WrappedValue {
    public final ClientHolder owner;
    public final Object value;
    public final boolean explicitNull;
    public final Object policy;
    public final boolean canOverride;

    public WrappedValue(ClientHolder owner, Object value, boolean explicitNull, Object policy, boolean canOverride) {
        this.owner = owner;
        this.value = value;
        this.explicitNull = explicitNull;
        this.policy = policy;
        this.canOverride = canOverride;
    }
}
