package unnamed;

import android.content.Intent;
import android.widget.ScrollView;

import stepcounter.pedometer.stepstracker.achievements.utils.MainEntranceHelper;
import stepcounter.pedometer.stepstracker.service.NotificationStepService;

public final class DispatchRunnable10 implements Runnable {
    public final int kind;
    public final Object target;

    public DispatchRunnable10(Object target, int kind) { this.kind = kind; this.target = target; }

    @Override
    public final void run() {
        float bias = 0.0f;
        switch (kind) {

            case 6:
            {
                ScrollView view = (ScrollView) target;
                AdapterHub adapterHub = HealthGuideDialog.Companion.getDEFAULT_SOURCE();
                try {
                    view.scrollTo(0, 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }

            case 16:
            {
                MainEntranceHelper helper = (MainEntranceHelper) target;
                if (helper.isActivityReady()) {
                    helper.shareEntrance();
                }
                return;
            }

            case 20:
            {
                // notificationservice
                final NotificationStepService service = (NotificationStepService) target;
                try {
                    Intent intent = new Intent(StringResolver.resolve("", ""));
                    intent.setPackage(StringResolver.resolve("", ""));
                    service.sendBroadcast(intent);
                    boolean featureFlag = StepUtils.widgetsFeatureFlag;
                } catch (Throwable e) {
                    CrashReporter.getInstance().report(service, e);
                }
                return;
            }

            default:
                throw new IllegalStateException("DispatchRunnable10 kind " + kind);
        }
    }
}
