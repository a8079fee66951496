package stepcounter.pedometer.stepstracker.notify.counter

import android.app.ForegroundServiceStartNotAllowedException
import android.os.Build
import android.os.IBinder
import stepcounter.pedometer.stepstracker.service.CounterStepService
import unnamed.Analytics3
import unnamed.ErrorReporter
import unnamed.NotificationKillBinder
import unnamed.ProcessKillerConnection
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
    try {
        val notification =
            StepCounterNotify.createStepNotification(service)

        if (Build.VERSION.SDK_INT >= 31) {
            try {
                StepCounterNotify.showForegroundNotification(service, null, notification)
            } catch (e: ForegroundServiceStartNotAllowedException) {
                ErrorReporter.getInstance()
                    .reportNonFatal(service, e)
                Analytics3.logReport(
                    service, StringDecoder.decode("", ""), Build.FINGERPRINT
                )

                ScheduleUtils.setForegroundServiceAlarm(
                    service,
                    false
                )
            }
        } else {
            StepCounterNotify.showForegroundNotification(service, null, notification)
        }

        service.foregroundStarted = true

        if (!service.isStopping) {
            val sickService = (iBinder as? NotificationKillBinder)?.service
            if (sickService != null) {
                StepCounterNotify.showForegroundNotification(
                    service, sickService, StepCounterNotify.createStepNotification(service)
                )
                sickService.stopForeground(true)
            }
        }

        if (serviceConnection != null) {
            service.unbindService(serviceConnection)
            if (service.processKillerConnection === serviceConnection) {
                service.processKillerConnection = null
            }
        }
    } catch (e: Exception) {
        Analytics3.logException(service, StringDecoder.decode("", ""), e)
    }
}
