package unnamed;

/** Runs its query on the database it is given and returns the result (SwitchTask). */
public interface SqlFunction {
    Object applyQuery(Object database);
}
