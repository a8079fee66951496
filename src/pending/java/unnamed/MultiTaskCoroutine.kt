/*
 * Groups unrelated helper routines that share no state. fetchInstallReferrer collects install
 * referrer strings into a JSON array and posts it, and saveImage writes either buffered bytes or a
 * compressed bitmap to a file. writeBytes forwards UTF-8 text to a handler, and writeInitCache
 * stores a Base64 copy of an init response through an editable store and tags the outcome on
 * recorder events. applyVideo sets a player's url and then plays or pauses it. No method needs
 * another to be called first.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.util.Base64

import com.android.installreferrer.api.InstallReferrerClient
import com.moloco.sdk.internal.MolocoLogger

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream

import org.json.JSONArray

class MultiTaskCoroutine {
    fun fetchInstallReferrer(client: InstallReferrerClient, logSender: LogSender, referrerSource: String?, context: Context) {
        // Every Throwable is caught and printed, so the method never throws; a failure before the
        // post means nothing is sent.
        try {
            val referrerResponse = client.installReferrer
            var referrer = referrerResponse.installReferrer
            // A null referrer becomes empty so the helpers below always get a string.
            if (referrer == null) referrer = ""
            val results = JSONArray()
            val googleFlag = MathUtil.referrerType(referrer)
            // A zero from referrerType adds no entry; any other value becomes the entry's first
            // field, with 0 as its second.
            if (googleFlag != 0) {
                results.put(LogSender.buildLogJson(googleFlag, 0, referrer, null))
            }

            // The second lookup runs only for a non-empty source; a null result falls back to
            // empty, and the entry tagged 3 and 1 is added only if isValidReferrer accepts it.
            if (referrerSource != null && referrerSource.isNotEmpty()) {


                var googleReferrer = AnimationSpecs.getInstallReferrer(context, referrerSource) ?: ""

                if (MathUtil.isValidReferrer(googleReferrer)) {
                    results.put(LogSender.buildLogJson(3, 1, googleReferrer, null))
                }
            }

            // Posts only when at least one entry was added, so an empty array is never sent.
            if (results.length() > 0) {
                AnalyticsBridge.postMessage("3", results.toString())
            }
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }
    /**
     * Opening the stream creates or truncates the file, and use closes it even if writing throws.
     * Non-empty buffered bytes are written as they are; otherwise fm.value must be a Bitmap,
     * compressed at quality 100, the highest, which lossless formats such as PNG ignore.
     */
    fun saveImage(alipayScreenShotPath: File, buffer: ByteArrayOutputStream, fm: ListenerHolder2, format: Bitmap.CompressFormat) {
        FileOutputStream(alipayScreenShotPath).use { fos ->
            if (buffer.size() > 0) {
                fos.write(buffer.toByteArray())
            } else {
                (fm.value as Bitmap).compress(format, 100, fos)
            }
            fos.flush()
        }
    }
    fun writeBytes(text: String, handler: com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.events.handlers.d, key: String, callback: HandlerCallback) {
        // Encodes as UTF-8 explicitly instead of using the platform default, then passes the key,
        // bytes and callback on with a null fourth argument.
        val bytes = text.toByteArray(Charsets.UTF_8)
        val impressionHandler = handler.a
        impressionHandler.a(key, bytes, callback, null)
    }

    fun writeInitCache(
        recorder: com.moloco.sdk.acm.recorder.b,
        cacheEntry: com.moloco.sdk.internal.services.init.a,
        response: com.moloco.sdk.l1,
        init: com.moloco.sdk.internal.services.init.g
    ) {
        // The cast and the event creation sit outside the try, so a recorder of another type
        // throws ClassCastException to the caller instead of being logged.
        val customScopeRecorder = recorder as com.moloco.sdk.acm.recorder.c
        val cacheWriteEvent = customScopeRecorder.c("SDKInitCacheWrite")

        try {
            MolocoLogger.info(
                "InitCacheImpl",
                "Updating cache for cacheKey: ${cacheEntry.a()}"
            )


            var encodedResponse: String? = null
            var encodeSuccess = true

            val responseProtoBytes = response.c()

            // Base64.DEFAULT wraps output lines with newlines; an empty response encodes to an
            // empty string, which counts as an encoding failure and skips the write.
            encodedResponse = Base64.encodeToString(responseProtoBytes, Base64.DEFAULT)
            if (encodedResponse.isNullOrEmpty()) {
                encodeSuccess = false
                MolocoLogger.warn(
                    "InitCacheImpl",
                    "Failed to encode SDKInitResponse for cacheKey: ${cacheEntry.a()}"
                )
            }

            // commit() writes synchronously and returns whether it succeeded, so false becomes the
            // commit_failure reason below.
            val saved = if (encodeSuccess) {
                init.a
                    .edit()
                    .putString(cacheEntry.a(), encodedResponse)
                    .commit()
            } else false

            if (saved) {
                MolocoLogger.info(
                    "InitCacheImpl",
                    "Successfully updated cache for cacheKey: ${cacheEntry.a()}"
                )

                // Each outcome is tagged twice, on the event started above and on a fresh event of
                // the same name, both with identical tags.
                cacheWriteEvent.a("Result", "success")
                customScopeRecorder.b(cacheWriteEvent)

                val countEvent = com.moloco.sdk.acm.e("SDKInitCacheWrite")
                countEvent.a("Result", "success")
                customScopeRecorder.a(countEvent)
            }else{
                val errorType = if (!encodeSuccess) "encoding_failure" else "commit_failure"
                MolocoLogger.warn(
                    "InitCacheImpl",
                    "Failed to update cache for cacheKey: ${cacheEntry.a()} with error: $errorType"
                )

                cacheWriteEvent.a("Result", "failure")
                cacheWriteEvent.a("Reason", errorType)
                customScopeRecorder.b(cacheWriteEvent)

                val countEvent = com.moloco.sdk.acm.e("SDKInitCacheWrite")
                countEvent.a("Result", "failure")
                countEvent.a("Reason", errorType)
                customScopeRecorder.a(countEvent)
            }

        } catch (e: Exception) {
            MolocoLogger.warn(
                "InitCacheImpl",
                "Failed to update cache for cacheKey: ${cacheEntry.a()} with exception",
                e
            )

            cacheWriteEvent.a("Result", "failure")
            // The reason is the exception's simple class name, such as IllegalStateException.
            cacheWriteEvent.a("Reason", e.javaClass.simpleName)
            customScopeRecorder.b(cacheWriteEvent)

            val countEvent = com.moloco.sdk.acm.e("SDKInitCacheWrite")
            countEvent.a("Result", "failure")
            countEvent.a("Reason", e.javaClass.simpleName)
            customScopeRecorder.a(countEvent)
        }
    }
    fun applyVideo(
        player: com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.videoplayer.k,
        url: String,
        volume: com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.w,
        muted: com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.w
    ) {
        player.a(url)

        // The first holder's value must be a Number and is narrowed to Long. The second's must be
        // a Boolean, where true calls play() and false calls pause(). Either cast throws if the
        // value has another type.
        player.e((volume.a as Number).toLong())

        if (muted.a as Boolean) {
            player.play()
        } else {
            player.pause()
        }
    }
}
