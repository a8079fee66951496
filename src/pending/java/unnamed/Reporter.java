package unnamed;

/** Makes the flow that reports what a loader brings (AchievementNotifier). */
public interface Reporter {
    Flow createFlow(Loader loader);
}
