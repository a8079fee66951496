package stepcounter.pedometer.stepstracker.service

import android.os.Handler

// RecallNotificationHelper under the name its Kotlin parts (checkDelayNotification, delayMills) extend;
// the values they read are its statics.
typealias SplashAdRecallNotificationHelper = RecallNotificationHelper

internal val SplashAdRecallNotificationHelper.scheduler: Lazy<Handler>
    get() = lazyOf(RecallNotificationHelper.scheduler.value as Handler)

internal val SplashAdRecallNotificationHelper.channelKey: String
    get() = RecallNotificationHelper.channelKey

internal val SplashAdRecallNotificationHelper.adType: String
    get() = RecallNotificationHelper.adType

internal val SplashAdRecallNotificationHelper.defaultType: String
    get() = RecallNotificationHelper.defaultType

internal val SplashAdRecallNotificationHelper.actionType: String
    get() = RecallNotificationHelper.actionType
