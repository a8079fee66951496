/*
 * Reads raw data from a LocalRecordingClient for a time window and suspends until a callback
 * delivers per-day records. It returns an empty list without querying when the Google Play
 * Services check fails or throws, or when the window is reversed. Otherwise the result list, the
 * manager, the log builder and the continuation go to the success and failure handlers, which
 * complete the call.
 */
package stepcounter.pedometer.stepstracker.recording

import android.content.Context

import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.fitness.LocalRecordingClient
import com.google.android.gms.fitness.data.LocalDataType
import com.google.android.gms.fitness.request.LocalDataReadRequest

import java.util.ArrayList
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.suspendCancellableCoroutine

import unnamed.DayStepRecord
import unnamed.ReadFailureHandler
import unnamed.ReadResultHandler
import unnamed.SuccessCallbackListener

/**
 * endTime comes before startTime in the parameter list, so callers must pass them in that order.
 */
internal suspend fun readRawDataFetch(
    api: RecordingApiManager,
    context: Context,
    builder: StringBuilder,
    endTime: Long,
    startTime: Long
): List<DayStepRecord> {
    val appContext = context.applicationContext

    // 检查 Google Play Services 是否可用
    try {
        val gpsCode =
            GoogleApiAvailability.e.c(
                241500000,
                appContext
            )
        if (gpsCode != ConnectionResult.SUCCESS) {
            return emptyList()
        }
    } catch (_: Exception) {
        return emptyList()
    }

    // 验证时间范围是否有效
    if (endTime < startTime) {
        // Equal start and end pass this check; only an end strictly before the start is rejected.
        return emptyList()
    }

    val requestBuilder = LocalDataReadRequest.Builder()
    requestBuilder.c(LocalDataType.b)
    requestBuilder.a()
    requestBuilder.c = startTime
    requestBuilder.d = endTime
    requestBuilder.e = TimeUnit.MILLISECONDS
    val request = requestBuilder.b()
    val client = LocalRecordingClient(
        context.applicationContext
    )

    // Nothing here resumes the continuation; the coroutine stays suspended until one of the two
    // handlers does.
    return suspendCancellableCoroutine { continuation ->
        val result = ArrayList<DayStepRecord>()
        client.a(request).addOnSuccessListener(
            SuccessCallbackListener(ReadResultHandler(result, api, builder, continuation))
        ).addOnFailureListener(
            ReadFailureHandler(api, context, builder, continuation)
        )
    }
}
