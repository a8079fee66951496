package unnamed

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.VastActivity

suspend fun isPositive(number:Int) = number > 0

/**
 * Reports that the fullscreen ad compose view is not available.
 */
suspend fun reportFullscreenError() = VastActivity.d.emit(
            com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.c(
                com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.b.FULLSCREEN_AD_COMPOSE_VIEW_NOT_AVAILABLE
            ),
        )
