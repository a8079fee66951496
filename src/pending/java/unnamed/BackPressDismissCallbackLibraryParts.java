package unnamed;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;

import java.util.Iterator;
import java.util.concurrent.ConcurrentLinkedDeque;

import stepcounter.pedometer.stepstracker.ReminderSetActivity;
import stepcounter.pedometer.stepstracker.StepLengthSetActy;
import stepcounter.pedometer.stepstracker.achievements.DebugAchievementActivity;
import stepcounter.pedometer.stepstracker.achievements.utils.MainComboDialog;
import stepcounter.pedometer.stepstracker.activity.EvraNixLanguageActivity;
import stepcounter.pedometer.stepstracker.activity.SplashInActivity;
import stepcounter.pedometer.stepstracker.activity.profileguilde.ProfileGuideActivity;
import stepcounter.pedometer.stepstracker.drinkwater.ui.DebugDrinkDataActivity;
import stepcounter.pedometer.stepstracker.foodScan.ui.FoodScanGuideActivity;
import stepcounter.pedometer.stepstracker.foodScan.ui.plan.FoodScanPlanGuideActivity;
import stepcounter.pedometer.stepstracker.foodScan.ui.plan.FoodScanPlanPrepareActivity;
import stepcounter.pedometer.stepstracker.foodScan.ui.plan.FoodScanPlanResultActivity;
import stepcounter.pedometer.stepstracker.pg.DebugLocaleGuideActivity;
import stepcounter.pedometer.stepstracker.remove.ManageAccountActivity;

/**
 * Branches R8 merged into BackPressDismissCallback that belong to libraries, moved out unchanged; stays in src/pending:
 * the FragmentManager's own back callback (kind 10, made with the FragmentManager) and a Moloco SDK callback (kind 13).
 */
final class BackPressDismissCallbackLibraryParts {
    public final int kind;
    public final Object target;

    public BackPressDismissCallbackLibraryParts(qy2 fragmentManager) {
        this.kind = 10;
        this.target = fragmentManager;
    }

    public final void run(int i, Object obj) {
        switch (i) {
            case 10:
                qy2 fragmentManager = (qy2) obj;
                fragmentManager.y(true);
                if (!fragmentManager.h.a) {
                    fragmentManager.g.c();
                    break;
                } else {
                    fragmentManager.Q();
                    break;
                }
            case 13:
                ((com.moloco.sdk.acm.http.d) obj).invoke(this);
                break;
            default:
                break;
        }
    }
}
