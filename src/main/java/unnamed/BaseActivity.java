package unnamed;

/**
 * The screens' base under the name the shared helpers use: the app's {@link
 * stepcounter.pedometer.stepstracker.BaseActivity} with a check that the screen is still usable.
 */
public abstract class BaseActivity extends stepcounter.pedometer.stepstracker.BaseActivity {

    /** False once the screen is finishing or destroyed. */
    public boolean isActivityAlive() {
        return !isFinishing() && !isDestroyed();
    }
}
