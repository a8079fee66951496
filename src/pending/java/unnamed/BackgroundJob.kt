/*
 * Runs one of several suspending jobs chosen by an integer kind, handing it the stored delay in
 * milliseconds and an untyped argument that each branch casts to the type it needs. The caller
 * must pair each kind with a matching argument, or run throws ClassCastException.
 */
package unnamed

import android.content.Context

class BackgroundJob(
    private val kind: Int,
    private val delayMillis: Long,
    private val arg: Any,
) {

    /**
     * Kinds 0 and 2 return Unit. Any value outside 0 to 3, negatives included, falls to the last
     * branch, which casts arg to the player type.
     */
    suspend fun run(): Any? =
        when (kind) {
            0 -> {
                (arg as TimedOperation).runner.execute(delayMillis)
                Unit
            }
            1 -> {
                val context = arg as Context
                ContextScopeRunner.runWithContext(context, null, ContextDelayTask(delayMillis, null, context))
            }
            2 -> {
                val analytics = arg as com.moloco.sdk.internal.services.analytics.a
                val result = analytics.b.b(
                    delayMillis,
                    com.moloco.sdk.xenoss.sdkdevkit.android.core.services.a.a,
                    analytics.c.a.d
                )
                analytics.a.a(result)
                Unit
            }
            // The delay goes through toTimeoutMillis before use as a timeout, while the last
            // branch passes the raw milliseconds to withTimeoutMillis.
            3 -> CommonUtils4LibraryParts.withTimeout(
                CommonUtils4LibraryParts.toTimeoutMillis(delayMillis),
                AnimateDpCoroutine(arg as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.o, null, 13)
            )
            else -> {
                val player = arg as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.b1
                CommonUtils4LibraryParts.withTimeoutMillis(
                    delayMillis,
                    com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.videoplayer.h(player, null, 1)
                )
            }
        }
}
