package unnamed

import android.content.Context
import android.content.res.Resources
import android.text.TextUtils
import android.view.View
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.inmobi.ads.AdMetaInfo
import com.inmobi.ads.InMobiAdRequestStatus
import com.inmobi.ads.InMobiNative
import com.inmobi.media.Ej
import com.inmobi.media.Hd
import com.inmobi.media.Jg
import com.inmobi.media.sm
import com.inmobi.media.ub
import com.moloco.sdk.publisher.createAdInfo
import okhttp3.Call
import stepcounter.pedometer.stepstracker.R
import stepcounter.pedometer.stepstracker.feedback.MyFeedbackSendActivity
import stepcounter.pedometer.stepstracker.foodScan.CameraScanActivity
import stepcounter.pedometer.stepstracker.foodScan.adapter.ScanHistoryAdapter
import stepcounter.pedometer.stepstracker.foodScan.adapter.WeekAdapter
import stepcounter.pedometer.stepstracker.foodScan.fragment.bottom.BarCodeScanResultFragment
import stepcounter.pedometer.stepstracker.foodScan.fragment.bottom.FoodScanEditFragment
import stepcounter.pedometer.stepstracker.foodScan.fragment.bottom.FoodScanLoadingFragment
import stepcounter.pedometer.stepstracker.foodScan.fragment.bottom.FoodScanResultFragment
import stepcounter.pedometer.stepstracker.foodScan.ui.SetCalorieGoalActivity
import stepcounter.pedometer.stepstracker.foodScan.ui.plan.FoodScanPlanPrepareActivity

// SDK callbacks (InMobi, Moloco, Compose, logging) that R8 had merged into CallbackDispatcher3 as further kinds;
// moved out unchanged. Nothing in the tree makes a CallbackDispatcher3 of these kinds, and the SDK internals they
// need are not in the tree, so this file stays out of the build.
fun sdkCallbackCase(kind: Int, target: Any?, extra: Any?, value: Any?): Any? {
    return when (kind) {
            // TargetWeightFragment's unit observer (kind 9): the fragment no longer makes it, and the members it calls are
            // private there (part 06)
            9 -> {
                val then = target as IntHolder
                val targetWeight = extra as TargetWeightFragment
                val newPos = value as Int?
                val resolved = newPos?.takeIf { it != -1 } ?: 0
                if (resolved != then.value) {
                    then.value = resolved
                    targetWeight.setupUnitRadio()
                    if (targetWeight.pickerHelper != null) targetWeight.updatePickersFromWeight()
                }
                Unit
            }
            // a dropdown's pending animation removed from its handler (kind 10): nothing makes this kind either
            10 -> {
                val dropdown = target as HandlerHolder
                val anim = extra as TaskRunnable4
                dropdown.handler.removeCallbacks(anim)
                Unit
            }
            11 -> Hd.a(target as Hd, extra as InMobiAdRequestStatus, value as InMobiNative)

            12 -> Hd.a(target as Hd, extra as AdMetaInfo, value as InMobiNative)

            13 -> Hd.a(target as Hd, extra as sm, value as InMobiNative)

            18 -> {
                val ctx = target as Context
                val stringBuilder = extra as java.lang.StringBuilder
                val any = LogHelper.getInstance()
                any.appendNamedLog(ctx, LogTags.TAG, stringBuilder.toString())
                Unit
            }

            20 -> {
                val listener = target as com.moloco.sdk.internal.publisher.g
                val ad = extra as com.moloco.sdk.internal.publisher.f
                listener.onRewardedVideoCompleted(createAdInfo(ad.b))
                Unit
            }

            21 -> {
                val fVar = (target as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.q).g
                val playback = extra as com.moloco.sdk.internal.publisher.c1
                val state = value as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.d
                when (state) {
                    com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.b.e -> fVar.compareAndSet(null, true)
                    com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.b.a -> fVar.compareAndSet(null, true)
                    com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.b.c -> fVar.compareAndSet(null, true)
                    com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.b.g -> playback.a(true)
                    com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.b.h -> playback.c()
                    com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.b.b -> playback.a(false)
                    com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.a.a -> playback.b()
                    is com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.c -> playback.a(state.a)
                    com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.b.f,
                    com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.b.d -> Unit
                }
                Unit
            }

            22 -> {
                val primarySetter = target as Action
                val callback = extra as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.inlineInstall.j?
                val errorMsg = value as String
                primarySetter.invoke()
                callback?.a(errorMsg)
                Unit
            }

            23 -> {
                val setter = target as Callback
                val lastRegion = extra as MutableValue<com.moloco.sdk.xenoss.sdkdevkit.android.core.services.d?>
                val document = value as com.moloco.sdk.xenoss.sdkdevkit.android.core.services.d
                lastRegion.setValue(document)
                setter.invoke(document)
                Unit
            }

            24 -> {
                val d = target as com.moloco.sdk.xenoss.sdkdevkit.android.core.services.d
                val onChanged = extra as Callback
                val node = value as LayoutNode
                val displayMetrics = Resources.getSystem().displayMetrics
                val density = displayMetrics.density
                val points = com.moloco.sdk.xenoss.sdkdevkit.android.core.services.g(PathParser.widthOf(CommonUtils4LibraryParts.positionInRoot(node)).toInt() / density, PathParser.heightOf(CommonUtils4LibraryParts.positionInRoot(node)).toInt() / density)
                // The packed size holds the width in the high 32 bits and the height in the low 32 bits
                val height = (node.packedSize and 0xFFFFFFFFL).toInt() / density
                val width = (node.packedSize shr 32).toInt() / density
                val offset = com.moloco.sdk.xenoss.sdkdevkit.android.core.services.h(width, height)
                val updated = com.moloco.sdk.xenoss.sdkdevkit.android.core.services.d(d.a, points, offset)
                if (height > 0f && width > 0f && updated != d) onChanged.invoke(updated)
                Unit
            }

            25 -> {
                val creator = target as BiCallback
                val c = value as Context
                creator.invoke(c, extra) as View
            }

            else -> ub.a(target as ub, extra as Jg, value as Ej)
    }
}
