package unnamed;

/**
 * Provides an instance (AppHelper, AppUtils2, SwitchingSupplier).
 * The implementing classes name the one method get or zza_4: each name hands on to the other.
 */
public interface InstanceProvider {
    default Object get() {
        return zza_4();
    }

    default Object zza_4() {
        return get();
    }
}
