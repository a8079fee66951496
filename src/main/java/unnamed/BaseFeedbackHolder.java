/*
 * Abstract subclass of FeedbackBase that declares no members of its own.
 */
package unnamed;

public abstract class BaseFeedbackHolder extends FeedbackBase {

}
