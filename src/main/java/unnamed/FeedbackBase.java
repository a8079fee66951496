package unnamed;

/** The base of the feedback holders (BaseFeedbackHolder); it adds nothing of its own. */
public abstract class FeedbackBase {
}
