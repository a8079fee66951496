package tasks;

/** A task of the main screen that waits for a result (held, not used, by it). */
public class ResultTask {
}
