/*
 * Promotes the step service to the foreground with a freshly built step notification. If the
 * service is not stopping and the binder belongs to the notification-kill service, it posts the
 * same notification through that bound service and then calls stopForeground on it. Finally it
 * unbinds the given connection. Failures are logged to analytics instead of being thrown.
 */
package stepcounter.pedometer.stepstracker.notify.counter

import android.app.ForegroundServiceStartNotAllowedException
import android.os.Build
import android.os.IBinder
import stepcounter.pedometer.stepstracker.service.CounterStepService
import unnamed.Analytics3
import utils.ErrorReporter
import stepcounter.pedometer.stepstracker.service.NotificationKillService.KillServiceBinder as NotificationKillBinder
import stepcounter.pedometer.stepstracker.service.CounterStepService.KillServiceConnection as ProcessKillerConnection
import unnamed.ScheduleUtils
import unnamed.StringDecoder

/**
 * 关闭通知
 */
fun processKillerServiceConnected(
    service: CounterStepService,
    iBinder: IBinder?,
    serviceConnection: ProcessKillerConnection?
) {
    // Any exception from the steps below is logged at the bottom and swallowed, so the caller
    // never sees it.
    try {
        val notification =
            StepCounterNotify.createStepNotification(service)

        // ForegroundServiceStartNotAllowedException exists only from API 31, so its catch must
        // stay behind this check.
        if (Build.VERSION.SDK_INT >= 31) {
            try {
                StepCounterNotify.showForegroundNotification(service, null, notification)
            } catch (e: ForegroundServiceStartNotAllowedException) {
                ErrorReporter.getInstance()
                    .report(service, e)
                Analytics3.logReport(
                    service, StringDecoder.decode("", ""), Build.FINGERPRINT
                )

                // After a refusal the error is reported and this alarm is set instead of
                // rethrowing, and execution goes on to the lines below.
                ScheduleUtils.setForegroundServiceAlarm(
                    service,
                    false
                )
            }
        } else {
            StepCounterNotify.showForegroundNotification(service, null, notification)
        }

        // This is set even when the API 31 branch caught a refusal above.
        service.isForeground = true

        if (!service.isStopping) {
            // A missing binder or one of another type yields null, and the kill-service step is
            // skipped.
            val sickService = (iBinder as? NotificationKillBinder)?.getService()
            if (sickService != null) {
                StepCounterNotify.showForegroundNotification(
                    service, sickService, StepCounterNotify.createStepNotification(service)
                )
                // Passing true removes the bound service's notification along with its foreground
                // state.
                sickService.stopForeground(true)
            }
        }

        if (serviceConnection != null) {
            service.unbindService(serviceConnection)
            // The stored field is cleared only when it still holds this exact connection, so a
            // newer connection saved meanwhile is kept.
            if (service.serviceConnection === serviceConnection) {
                service.serviceConnection = null
            }
        }
    } catch (e: Exception) {
        Analytics3.logException(service, StringDecoder.decode("", ""), e)
    }
}
