package unnamed;

/**
 * Supplies a value (MultiHandler, MultiFacade, MultiTypeHandler2).
 * The implementing classes name the one method get, getValue or zza_4: each name hands on to the next, round to the one overridden.
 */
public interface ValueSupplier {
    default Object get() {
        return getValue();
    }

    default Object getValue() {
        return zza_4();
    }

    default Object zza_4() {
        return get();
    }
}
