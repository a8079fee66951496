/*
 * Runnable that does one of three jobs for MainActivity, chosen by the action code given at
 * construction. Code 0 sets the activity's delayPassed flag and 1 schedules every reminder. Any
 * other value attaches onUserReloaded as the completion listener of a task obtained from the
 * current Firebase user.
 */
package unnamed;

import com.google.firebase.auth.FirebaseUser;

import stepcounter.pedometer.stepstracker.MainActivity;

public final class MainActivityTask implements Runnable {

    public final int action;

    public final MainActivity activity;

    public MainActivityTask(MainActivity mainActivity, int action) {
        this.action = action;
        this.activity = mainActivity;
    }

    @Override
    public final void run() {
        int action = this.action;
        MainActivity mainActivity = this.activity;
        switch (action) {
            case 0:
                mainActivity.delayPassed = true;
                return;
            case 1:
                boolean debug = StepUtils.isDebug;
                // the reminders' alarms and jobs
                ScheduleUtils.scheduleAllReminders(mainActivity);
                return;
            default:
                boolean debugFlag = StepUtils.isDebug;
                // An IllegalStateException from the user lookup or listener setup is printed and
                // swallowed; a null user means nothing is attached.
                try {
                    FirebaseUser user = DriveSignInHandler.getCurrentUser();
                    if (user != null) {
                        user.a1().addOnCompleteListener(mainActivity::onUserReloaded);
                        return;
                    }
                    return;
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                    return;
                }
        }
    }
}
