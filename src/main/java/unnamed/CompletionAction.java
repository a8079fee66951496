package unnamed;

/** An action run once something has finished (an animation, a step). */
public interface CompletionAction {
    void invoke();
}
