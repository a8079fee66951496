package unnamed;

/** A unit of work that gives a result (SwitchTask). */
public interface Task {
    Object execute();
}
