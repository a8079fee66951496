/*
 * Issues a one-off read through LocalRecordingClient for today's window and passes the outcome to
 * TodayStepsResultHandler or a failure listener. The function returns right after attaching the
 * listeners. logBuilder is handed to the handler and never read here.
 */
package stepcounter.pedometer.stepstracker.recording

import com.google.android.gms.fitness.LocalRecordingClient
import com.google.android.gms.fitness.data.LocalDataType
import com.google.android.gms.fitness.request.LocalDataReadRequest

import java.util.Calendar
import java.util.concurrent.TimeUnit

import unnamed.DispatchingFailureListener
import unnamed.DispatchingSuccessListener
import unnamed.HostActivity
import unnamed.TimeUtil
import unnamed.TodayStepsResultHandler

internal suspend fun testRecordingToday(activity: HostActivity) {
    val logBuilder = StringBuilder()

    val calendar = Calendar.getInstance()
    
    // 获取今天的开始时间（00:00:00）
    val startTime = TimeUtil.startOfDay(calendar.timeInMillis)
    
    // 获取明天的开始时间（用于作为结束时间的上界）
    calendar.add(Calendar.DAY_OF_YEAR, 1)
    // Adding a calendar day follows 23- or 25-hour days; when startOfDay gives each day's
    // midnight, a 24-hour day yields endTime = startTime + 86,399,999 ms, an inclusive end.
    val endTime = TimeUtil.startOfDay(calendar.timeInMillis) - 1

    val requestBuilder = LocalDataReadRequest.Builder()
    requestBuilder.c(LocalDataType.b)
    requestBuilder.a()
    requestBuilder.c = startTime
    requestBuilder.d = endTime
    requestBuilder.e = TimeUnit.MILLISECONDS
    val readRequest = requestBuilder.b()
    val client = LocalRecordingClient(activity)
    client.a(readRequest).addOnSuccessListener(
        DispatchingSuccessListener(TodayStepsResultHandler(logBuilder, startTime, endTime), 7)
    ).addOnFailureListener(DispatchingFailureListener(4))
}
