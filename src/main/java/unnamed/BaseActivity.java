package unnamed;

import android.os.Bundle;

import app.support.ActivityStack;

/**
 * The screens' base under BaseAdActivity (every screen of the app is one): the activity stack and a check that the
 * screen is still usable.
 */
public abstract class BaseActivity extends HostActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.getInstance().add(this);
    }

    @Override
    protected void onDestroy() {
        ActivityStack.getInstance().remove(this);
        super.onDestroy();
    }

    /** False once the screen is finishing or destroyed. */
    public boolean isActivityAlive() {
        return !isFinishing() && !isDestroyed();
    }
}
