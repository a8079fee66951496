package support;

/** Whether the home screen's tutorial overlay shows. */
public final class TutorialHelper {
    public static final TutorialHelper INSTANCE = new TutorialHelper();
    private boolean showing;

    private TutorialHelper() {
    }

    public boolean isShowing() {
        return showing;
    }
}
