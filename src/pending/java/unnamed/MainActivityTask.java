package unnamed;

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
                boolean debug = MainActivity.DEBUG;
                ScheduleUtils.scheduleAlarms(mainActivity);
                ScheduleUtils.scheduleJobs(mainActivity);
                return;
            default:
                boolean debugFlag = MainActivity.DEBUG;
                try {
                    SignedInUser user = DriveSignInHandler.getCurrentUser();
                    if (user != null) {
                        user.reload().addOnCompleteListener(new ActivityTaskListener(mainActivity, 3));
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
