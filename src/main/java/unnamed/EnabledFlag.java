package unnamed;

/** Tells whether something is switched on (AdapterHub). */
public interface EnabledFlag {
    boolean isEnabled();
}
