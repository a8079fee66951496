/*
 * Attaches success and failure listeners to a LocalRecordingClient call for LocalDataType.b, and
 * does nothing once api.hasStarted is true. It returns early on SDK below 29, a denied activity
 * recognition permission or a failed Google Play Services check, and it swallows any Throwable.
 * The outcome reaches SubscribeResultHandler only through the listener. The function therefore
 * returns before that task completes.
 */
package stepcounter.pedometer.stepstracker.recording

import android.content.Context
import android.os.Build

import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.fitness.LocalRecordingClient
import com.google.android.gms.fitness.data.LocalDataType

import unnamed.DispatchingFailureListener
import unnamed.DispatchingSuccessListener
import unnamed.PermissionUtil
import unnamed.SubscribeResultHandler

internal suspend fun subscribeDataInMainBlock(api: RecordingApiManager, applicationContext: Context) {
    if (api.hasStarted) {
        return
    }
    try {
        val appContext = applicationContext.applicationContext
        if (Build.VERSION.SDK_INT < 29) return
        val permission = android.Manifest.permission.ACTIVITY_RECOGNITION
        if (PermissionUtil.checkSelfPermission(
                appContext,
                permission
            ) != 0
        ) {
            // A denied permission, meaning a result other than 0 (PERMISSION_GRANTED), still sets
            // isSubscribed to true before returning.
            api.isSubscribed = true
            return
        }

        // 检查 Google Play Services 是否可用
        try {
            val gpsCode =
                GoogleApiAvailability.e.c(
                    241500000,
                    appContext
                )
            if (gpsCode != ConnectionResult.SUCCESS) {
                return
            }
        } catch (_: Exception) {
            return
        }

        val client = LocalRecordingClient(
            appContext
        )
        val dataType = LocalDataType.b
        client.b(dataType).addOnSuccessListener(
            DispatchingSuccessListener(SubscribeResultHandler(api, appContext), 6)
        ).addOnFailureListener(
            DispatchingFailureListener(3)
        )
    } catch (_: Throwable) {
    }
}
