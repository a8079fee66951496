package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.widget.StarCheckView;

import app.support.FlowController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import stepcounter.pedometer.stepstracker.InstructionsListActivity;
import stepcounter.pedometer.stepstracker.MainActivity;
import stepcounter.pedometer.stepstracker.R;

/** Part 10, job 21: the rating dialog as the main screen's rating flow shows it (FlowController.show -> Rate). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RateJobTest {

    private final Application ctx = RuntimeEnvironment.getApplication();

    private static boolean checked(Dialog dialog, int... stars) {
        boolean all = true;
        for (int star : stars) all &= ((StarCheckView) dialog.findViewById(star)).isChecked();
        return all;
    }

    // MainActivity.requestRating's call, from a screen of the app (any screen is a HostActivity; MainActivity
    // itself stops at the settings-store collision, tests.md). The flow stops right after the dialog shows:
    // Rate.showRateDialog stores the show time as a Long under a hidden key (Rate.java:164) and reads the same
    // key "" as an int a few lines on (Rate.java:263), and the rate button reads it the same way
    // (RateDialogClickListener2:146 -> Rate.reportSplashEvent:63), so neither the feedback page nor the
    // review opens yet (tests2.md).
    @Test
    public void theRatingDialogShowsAndTheStarsSetTheRating() {
        InstructionsListActivity host = Robolectric.buildActivity(InstructionsListActivity.class,
                new Intent(ctx, InstructionsListActivity.class)).setup().get();
        try {
            FlowController.show(host, "");
        } catch (ClassCastException hiddenKeyStop) {
            // Rate.java:263, after the dialog is up (see above)
        }
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(Rate.appDialogPresent);
        assertFalse(dialog.findViewById(R.id.tv_rate_button).isEnabled());

        dialog.findViewById(R.id.rate_star_4).performClick();
        assertTrue(checked(dialog, R.id.rate_star_1, R.id.rate_star_2, R.id.rate_star_3, R.id.rate_star_4));
        assertFalse(checked(dialog, R.id.rate_star_5));
        assertTrue(dialog.findViewById(R.id.tv_rate_button).isEnabled());

        // a tap on the top star given takes that one star off; a tap on a lower star sets the rating there
        dialog.findViewById(R.id.rate_star_4).performClick();
        assertTrue(checked(dialog, R.id.rate_star_3));
        assertFalse(checked(dialog, R.id.rate_star_4));
        dialog.findViewById(R.id.rate_star_2).performClick();
        assertTrue(checked(dialog, R.id.rate_star_1, R.id.rate_star_2));
        assertFalse(checked(dialog, R.id.rate_star_3));
        dialog.findViewById(R.id.rate_star_5).performClick();
        assertTrue(checked(dialog, R.id.rate_star_1, R.id.rate_star_2, R.id.rate_star_3, R.id.rate_star_4,
                R.id.rate_star_5));
    }

    // Job 21: the main screen asks for a rating (MainActivity.maybePromptRating) at the 3rd and the 7th open, below 8
    // and only while the user has not rated; a rated user is not asked and the rated mark is taken back. The open
    // times are kept in the main store's DataStore form (its SharedPreferences form stops at the hidden-key
    // collision, tests.md); the rating dialog itself stops after it shows (Rate.java:263, as above).
    @Test
    public void theRatingIsAskedAtTheThirdAndSeventhOpenOnlyWhenNotRated() {
        Application ctx = RuntimeEnvironment.getApplication();
        boolean formBefore = StepUtils.counterProcessAlive;
        try {
            StepUtils.counterProcessAlive = false;
            DataStoreInitializer.INSTANCE.initConfigStore(ctx);
            DataStoreInitializer.INSTANCE.clearAll(ctx);
            Rate.appDialogPresent = false;
            InstructionsListActivity host = Robolectric.buildActivity(InstructionsListActivity.class,
                    new Intent(ctx, InstructionsListActivity.class)).setup().get();

            for (int opens : new int[] {2, 4}) {
                app.support.StepUtils.setOpenTimes(ctx, opens);
                assertFalse(MainActivity.maybePromptRating(host));
                assertEquals(opens, app.support.StepUtils.getRatingCount(ctx));
            }
            app.support.StepUtils.setOpenTimes(ctx, 3);
            app.support.StepUtils.setRatedFlag(ctx, true);
            assertFalse(MainActivity.maybePromptRating(host));
            assertFalse(app.support.StepUtils.hasRated(ctx));
            shadowOf(Looper.getMainLooper()).idle();
            assertNull(ShadowDialog.getLatestDialog());

            app.support.StepUtils.setOpenTimes(ctx, 7);
            try {
                MainActivity.maybePromptRating(host);
            } catch (ClassCastException hiddenKeyStop) {
                // Rate.java:263, after the dialog is up
            }
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
            assertTrue(Rate.appDialogPresent);
        } finally {
            Rate.appDialogPresent = false;
            StepUtils.counterProcessAlive = formBefore;
        }
    }
}
