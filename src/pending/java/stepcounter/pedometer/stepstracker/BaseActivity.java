package stepcounter.pedometer.stepstracker;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.os.SystemClock;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;

import java.io.Serializable;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import app.support.ActivityStack;
import app.support.LocaleManager;
import app.support.StepUtils;
import unnamed.HostActivity;

/**
 * Base of the app's screens: applies the chosen language, keeps fields marked {@link SaveState} across
 * re-creation, counts started screens (to know when the app went to the background), gives sub pages a back
 * arrow, and holds the hooks screens override (ad unit, window background, ad readiness).
 */
public class BaseActivity extends HostActivity {
    /** Marks a field that is saved with the instance state and restored when the screen is created again. */
    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.FIELD)
    public @interface SaveState {
    }

    /** Elapsed-realtime when the last counted screen stopped and no other was started; 0 when not in the background. */
    public static long lastStopTime;
    /** Counted screens that are started now. */
    public static int startedCount;
    /** While set (another app's screen was opened on purpose, e.g. to send mail), going to the background is not timed. */
    public static boolean suppressTimer;

    /** Where the screen was opened from (an analytics label the heart-rate screen reads from its intent). */
    public String mComeFrom = "";
    protected boolean debugEnabled = StepUtils.isDebugEnabled();
    /** Whether this screen shows its ad. */
    protected boolean adVisible = true;
    /** Whether the app-open ad may show over this screen when the app comes back (the launch screen turns it off). */
    protected boolean showOpenAd = true;

    @Override
    protected void attachBaseContext(Context newBase) {
        LocaleManager.updateContextLocale(newBase, true);
        super.attachBaseContext(newBase);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.getInstance().add(this);
        int background = getBackgroundColor();
        if (background != 0) {
            getWindow().getDecorView().setBackgroundColor(getResources().getColor(background, getTheme()));
        }
        if (savedInstanceState != null) {
            restoreState(savedInstanceState);
        }
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null && isSubPage()) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (shouldSendBroadcast()) {
            startedCount++;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (shouldSendBroadcast()) {
            startedCount = Math.max(0, startedCount - 1);
            if (startedCount == 0 && !suppressTimer && !isChangingConfigurations()) {
                lastStopTime = SystemClock.elapsedRealtime();
            }
        }
    }

    @Override
    protected void onDestroy() {
        ActivityStack.getInstance().remove(this);
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        saveState(outState);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home && isSubPage()) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /** The ad unit (placement) of this screen; "" when it has none. */
    public String getAdUnitId() {
        return "";
    }

    /** Whether this screen counts as the app being in the foreground (overlays and ad screens do not). */
    protected boolean shouldSendBroadcast() {
        return true;
    }

    /** A colour resource for the window background, or 0 for the theme's. */
    protected int getBackgroundColor() {
        return 0;
    }

    /** Sub pages show a back arrow that closes them; the main screen overrides this. */
    protected boolean isSubPage() {
        return true;
    }

    /** Called when this screen's ad is ready to show. */
    protected void onAdReady() {
    }

    /** Whether the screen is still usable (not finishing or destroyed). */
    public boolean isAlive() {
        return !isFinishing() && !isDestroyed();
    }

    private void saveState(Bundle out) {
        for (Class<?> c = getClass(); c != null && c != BaseActivity.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (!f.isAnnotationPresent(SaveState.class) || Modifier.isStatic(f.getModifiers())) {
                    continue;
                }
                try {
                    f.setAccessible(true);
                    Object v = f.get(this);
                    String key = c.getName() + "#" + f.getName();
                    if (v instanceof Parcelable) {
                        out.putParcelable(key, (Parcelable) v);
                    } else if (v instanceof Serializable) {
                        out.putSerializable(key, (Serializable) v);
                    }
                } catch (IllegalAccessException ignored) {
                }
            }
        }
    }

    /** The screen is still shown (not finishing or destroyed). */
    public boolean isActivityAlive() {
        return isAlive();
    }

    /** The screen's name in page tracking; screens with a name of their own override it. */
    public String getPageName() {
        return getClass().getSimpleName();
    }

    private void restoreState(Bundle in) {
        for (Class<?> c = getClass(); c != null && c != BaseActivity.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                String key = c.getName() + "#" + f.getName();
                if (!f.isAnnotationPresent(SaveState.class) || !in.containsKey(key)) {
                    continue;
                }
                try {
                    f.setAccessible(true);
                    f.set(this, in.get(key));
                } catch (IllegalAccessException | IllegalArgumentException ignored) {
                }
            }
        }
    }
}
