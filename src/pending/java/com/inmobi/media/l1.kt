/*
 * Suspend task that passes the stored bytes, loader.l.a and loader.i to com.inmobi.media.a, runs
 * the resulting T0, and hands its AdResponse to loader.a. Exceptions thrown while running T0 or
 * handling the response are caught: a Z is reported through loader.b with its own status, and any
 * other Throwable ends in an INTERNAL_ERROR status.
 */
package com.inmobi.media

import com.inmobi.ads.InMobiAdRequestStatus
import com.inmobi.media.ads.network.common.model.AdResponse
import kotlinx.coroutines.CoroutineScope

/**
 * 广告加载任务，异步加载广告。
 */
class l1(
    private val bytes: ByteArray,
    private val loader: n1
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val t: T0 = com.inmobi.media.a(bytes, loader.l.a, loader.i)
        try {
            val response: AdResponse = t.a { x: X -> a(loader, x) }

            loader.i?.let { requestInfo ->
                val meta = loader.l
                e0.a(meta.e, meta.f, response, requestInfo)
            }

            loader.a(response)
        } catch (e: Z) {
            val b = e.b
            // A vk cause adds one more loader.b call, and the status report below then runs for
            // every Z.
            if (b is vk) {
                loader.b(b.a)
            }
            loader.b(e.a, true, 0.toShort())
        } catch (e: Throwable) {
            loader.i?.a(
                "n1", "doAdLoadWork: $e"
            )
            Ba.a(j3(e))

            val bundle2 = hashMapOf(
                Pair(
                    "errorCode",
                    2363.toShort()
                )
            )

            loader.b(bundle2)
            loader.b(
                InMobiAdRequestStatus(InMobiAdRequestStatus.StatusCode.INTERNAL_ERROR),
                0.toShort()
            )
        }
    }

    companion object {
        @JvmStatic
        fun a(n: n1, x: X) {
            n1.a(n, x)
        }
    }
}
