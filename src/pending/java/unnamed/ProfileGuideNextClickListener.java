/*
 * Handles the Next button of the profile guide. When logEvents is set, it first records a
 * once-only event for the current page, and on page 0 it also saves the target. Whether or not it
 * logs, it then re-enables Next, refreshes analytics, resets flags, updates progress and advances
 * the page, in that order.
 */
package unnamed;

import android.view.View;

import java.util.ArrayList;

import stepcounter.pedometer.stepstracker.activity.profileguilde.ProfileGuideActivity;
import stepcounter.pedometer.stepstracker.activity.profileguilde.frag.target.EvraNixTargetFrag;
import stepcounter.pedometer.stepstracker.utils.event.WidgetEvents;

public final class ProfileGuideNextClickListener implements View.OnClickListener {
    public final ProfileGuideActivity activity;

    public ProfileGuideNextClickListener(ProfileGuideActivity profileGuideActivity) {
        this.activity = profileGuideActivity;
    }

    @Override
    public final void onClick(View view) {
        ProfileGuideActivity evraNixActivity = this.activity;
        // With logging off, only the steps after this block run, so page 0 also skips saving the
        // target.
        if (evraNixActivity.logEvents) {
            int page = evraNixActivity.currentPage;
            if (page == 0) {
                // Page 0 is tested before any offset is applied, so page 0 lands here whether or
                // not the intro page is present.
                CommonUtils4.trackUniqueVisit(evraNixActivity, StringResolver.resolve("", ""), StringResolver.resolve("", ""), WidgetEvents.getUserSegment(), StringResolver.resolve("", ""));
                EvraNixTargetFrag targetFrag = evraNixActivity.getTargetFrag();
                // getTargetFrag can return null, in which case the target is not saved.
                if (targetFrag != null) {
                    targetFrag.saveTarget(evraNixActivity);
                }
            } else {
                // Page indexes shift by one when the intro page is shown.
                int offset = evraNixActivity.hasIntroPage ? 1 : 0;
                if (page == offset) {
                    OnceFlagUtil.showNotificationOnce(evraNixActivity, StringResolver.resolve("", ""), StringResolver.resolve("", ""), WidgetEvents.getUserSegment());
                } else if (page == (offset != 0 ? 2 : 1)) {
                    OnceFlagUtil.showNotificationOnce(evraNixActivity, StringResolver.resolve("", ""), StringResolver.resolve("", ""), WidgetEvents.getUserSegment());
                } else if (page == (offset != 0 ? 3 : 2)) {
                    OnceFlagUtil.showNotificationOnce(evraNixActivity, StringResolver.resolve("", ""), StringResolver.resolve("", ""), WidgetEvents.getUserSegment());
                } else if (page == (offset != 0 ? 4 : 3)) {
                    OnceFlagUtil.showNotificationOnce(evraNixActivity, StringResolver.resolve("", ""), StringResolver.resolve("", ""), WidgetEvents.getUserSegment());
                }
            }
        }
        evraNixActivity.setNextEnabled(true);
        Analytics.refresh();
        AppUtils4.resetFlags();
        // The flag is true only on the final page; with five pages, currentPage 4 gives true. It
        // is computed before goNext, so it refers to the page being left. getPages must return an
        // ArrayList, or this cast throws.
        evraNixActivity.updateProgress(evraNixActivity, true, evraNixActivity.currentPage == ((ArrayList) evraNixActivity.getPages()).size() - 1);
        evraNixActivity.goNext();
    }
}
