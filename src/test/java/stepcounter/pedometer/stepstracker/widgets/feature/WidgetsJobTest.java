package stepcounter.pedometer.stepstracker.widgets.feature;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;


import stepcounter.pedometer.stepstracker.R;
import unnamed.WidgetGuideDialog2;

/** Part 03, job 17: add a home-screen widget from the widget gallery (unlocked by a rewarded ad). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WidgetsJobTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @org.junit.Before
    public void appContext() {
        stepcounter.pedometer.stepstracker.MyApp.appContext = app;   // what MyApp.onCreate sets (MyApp itself: see notes/tests.md)
    }

    // The gallery as the main screen opens it: each widget offers "add" behind the ad label; a tap
    // asks for a rewarded ad, which the ad stand-in never fills, so the gallery says so and pins nothing.
    @Test
    public void addWidgetAsksForRewardedAdAndReportsNoAd() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        WidgetsListActivity.start(host, "main", "tab");
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertNotNull(intent);
        WidgetsListActivity screen = Robolectric.buildActivity(WidgetsListActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        String add = app.getString(R.string.cm_home_added_to_desktop);
        for (int id : new int[] {R.id.tv_add_step_small, R.id.tv_add_water_small, R.id.tv_add_step_medium}) {
            assertEquals(add, ((TextView) screen.findViewById(id)).getText().toString());
        }
        for (int id : new int[] {R.id.iv_ad_label_step_small, R.id.iv_ad_label_water_small, R.id.iv_ad_label_step_medium}) {
            assertEquals(View.VISIBLE, screen.findViewById(id).getVisibility());
        }

        screen.findViewById(R.id.ll_add_step_small).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(app.getString(R.string.network_error), ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        assertFalse("no pin was requested", Boolean.FALSE.equals(WidgetsListActivity.lastResumed));

        // the "how to add" guide: its replay link starts the guide over from the first page
        screen.showAddWidgetGuide("tab");
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        List<Fragment> shown = screen.getSupportFragmentManager().getFragments();
        WidgetGuideDialog2 guide = (WidgetGuideDialog2) shown.get(shown.size() - 1);
        guide.guideViewModel.currentStep.setValue(2);
        guide.llReplay.performClick();
        assertEquals(Integer.valueOf(0), guide.guideViewModel.currentStep.getValue());
    }

    // The widget users' daily event (ActivityLifecycleTracker, label defaulted: mask 24) is sent once a day, and
    // so is each other category's daily event of the same day.
    @Test
    public void eachCategorysDailyEventIsSentOnceADay() {
        unnamed.CommonUtils4.logEventDefault(app, "widget", "user", null, 24);
        unnamed.CommonUtils4.logEventDefault(app, "widget", "added", null, 24);
        unnamed.CommonUtils4.logEventDefault(app, "widget", "user", null, 24);
        assertEquals(2, ShadowLog.getLogsForTag("Analytics").size());
    }
}
