package unnamed;

/** Gives its current state (MultiRoleFactory). */
public interface StateProvider {
    Object zza_4();
}
