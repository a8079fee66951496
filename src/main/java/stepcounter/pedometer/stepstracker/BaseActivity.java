package stepcounter.pedometer.stepstracker;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import app.support.StepUtils;
import unnamed.BaseAdActivity;
import unnamed.PickerResultListener;
import unnamed.WeightAchievementUtils;
import unnamed.WeightResult;

/**
 * Base of the app's screens. Locale, banner ad, window insets, @SaveState save/restore and the started-screen count
 * (lastStopTime, startedActivityCount) live in {@link BaseAdActivity}, the same class under its R8 name, the activity
 * stack in unnamed.BaseActivity above it; this adds the window background, the back arrow of sub pages and the hooks
 * screens override.
 */
public class BaseActivity extends BaseAdActivity implements PickerResultListener {
    /** Marks a field that is saved with the instance state and restored when the screen is created again. */
    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.FIELD)
    public @interface SaveState {
    }

    /** While set (another app's screen was opened on purpose, e.g. to send mail), going to the background is not timed. */
    public static boolean suppressTimer;

    /** Where the screen was opened from (an analytics label the heart-rate screen reads from its intent). */
    public String mComeFrom = "";
    protected boolean debugEnabled = StepUtils.isDebugEnabled();
    /** Whether this screen shows its ad (the screens without a banner clear it; BaseAdActivity's show_ad). */
    protected boolean adVisible = true;
    /** Whether the app-open ad may show over this screen when the app comes back (the launch screen turns it off). */
    protected boolean showOpenAd = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int background = getBackgroundColor();
        if (background != 0) {
            getWindow().getDecorView().setBackgroundColor(getResources().getColor(background, getTheme()));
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
    protected void onResume() {
        if (!adVisible) {
            show_ad = false;
        }
        super.onResume();
    }

    @Override
    protected void onStop() {
        skipStopTimeRecord = suppressTimer;
        super.onStop();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home && isSubPage()) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /** The view padded by the system bars; screens with a root of their own override it. */
    @Override
    public int getAdContainerId() {
        return android.R.id.content;
    }

    /** The screen's name in screen tracking (its page name). */
    @Override
    public String getTrackingName() {
        return getPageName();
    }

    /** Screens that are overlays or popups (no exit broadcast when they close) turn it off. */
    @Override
    public boolean shouldSendExitBroadcast() {
        return super.shouldSendExitBroadcast() && shouldSendBroadcast();
    }

    /** The ad unit (placement) of this screen; "" when it has none. */
    public String getAdUnitId() {
        return "";
    }

    /** Whether this screen sends the exit broadcast when it closes (overlays and popups do not). */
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

    /** Whether this screen may load and show ads (not after the ads were removed). */
    public boolean isAdAllowed() {
        return !app.support.StepUtils.isRemoveAds(this);
    }

    /** Called when this screen's ad is ready to show. */
    protected void onAdReady() {
    }

    /**
     * The weight goal sheet that WeightAchievementUtils opens over this screen reports the picked goal here (a sheet
     * opened while weight was locked unlocks it; its source and suffix are the tags); the goal is stored and tracked anew.
     */
    @Override
    public void onValuePicked(float value, int unit, WeightResult result) {
        WeightAchievementUtils.instance.restartWeightTracking(this, value, unit, result.locked, result.tag, result.subtitleTag);
    }

    /** Whether the screen is still usable (not finishing or destroyed). */
    public boolean isAlive() {
        return isActive();
    }

    /** The screen's label in analytics events; screens with a label of their own override it. */
    public String getLabel() {
        return getClass().getSimpleName();
    }

    /** The screen's name in page tracking; screens with a name of their own override it. */
    public String getPageName() {
        return getClass().getSimpleName();
    }
}
