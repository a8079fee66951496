package helper;

/** A helper object of the main screen (held, not used, by it). */
public class MainHelper {
}
