/*
 * Reports a feature completion: the first-completion status is queried before the firstKey flag is
 * written, then the event is sent from the main thread.
 */
package stepcounter.pedometer.stepstracker.utils

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.CatalogItem
import unnamed.StepUtils

/**
 * 上报功能完成事件
 * @param appCtx 应用程序上下文
 * @param firstKey 用于记录已完成过的Preferences键
 */
suspend fun reportFeatureComplete(
    appCtx: Context,
    profile: CatalogItem,
    firstKey: String
) {
    // 查询是否是首次完成
    val isFirstComplete = TrackCoreEvents.queryIsFirstComplete(appCtx, profile)
    // 标记已完成过
    StepUtils.boolPref(appCtx, true, firstKey, false)
    // 在主线程上报事件
    withContext(Dispatchers.Main) {
        TrackCoreEvents.reportFeature(appCtx, profile, isFirstComplete)
    }
}
