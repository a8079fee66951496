/*
 * Packs five unrelated suspend jobs into one callable. Each public constructor fixes a variant
 * number and stores its arguments in untyped slots, and `invoke` dispatches on that variant and
 * casts the slots back. The jobs are: IO work followed by ending an install referrer connection;
 * two IO lookups that may end in showing a dialog; downloading a media asset to a file; collecting
 * icon click values from an XML element; and sending a request with retries.
 */
package unnamed

import android.content.Context
import com.android.installreferrer.api.InstallReferrerClient
import com.moloco.sdk.internal.MolocoLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import stepcounter.pedometer.stepstracker.MainActivity
import java.io.File
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import java.util.ArrayList

/**
 * Slot meaning depends on the variant and does not always follow constructor order. For example,
 * variant 4 keeps the body in `secondary` and the url in `tertiary`.
 */
class SuspendTask private constructor(
    val variant: Int,
    val number: Int,
    val primary: Any?,
    val secondary: Any?,
    val tertiary: Any?,
    val quaternary: Any?,
) : suspend (CoroutineScope) -> Any? {

    constructor(code: Int, client: InstallReferrerClient, logSender: LogSender, text: String, context: Context) :
        this(0, code, client, logSender, text, context)

    constructor(activity: MainActivity, count: Int, settings: DialogSettings, listener: ItemAnimatorListener, animator: BaseItemAnimator) :
        this(1, count, activity, settings, listener, animator)

    constructor(request: com.moloco.sdk.acm.eventprocessing.e, url: String, file: File) :
        this(2, 0, null, request, url, file)

    constructor(parser: XmlPullParser, clickThrough: ListenerHolder2, clickTrackings: ArrayList<String>) :
        this(3, 0, null, parser, clickThrough, clickTrackings)

    constructor(transport: com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.h, url: String, body: ByteArray, metadata: RequestMetadata) :
        this(4, 0, transport, body, url, metadata)

    /**
     * Any variant other than 0 to 3 runs the retrying send. Only the variant 4 constructor
     * produces that case.
     */
    override suspend fun invoke(scope: CoroutineScope): Any? = when (variant) {
        0 -> runReferrer()
        1 -> runMainActivity()
        2 -> runDownload()
        3 -> runParser(scope)
        else -> runNonPersistent()
    }

    private suspend fun runReferrer(): Any? {
        val ref = primary as InstallReferrerClient
        // `number` holds the constructor's code, and the IO work runs only when it is 0.
        if (number == 0) {
            withContext(Dispatchers.IO, (MultiTaskCoroutine(ref, secondary as LogSender, tertiary as String, quaternary as Context, null, 0) as suspend CoroutineScope.() -> Any?))
        }
        // The connection is ended for every code, but not if the IO work throws, since nothing
        // wraps it in a finally.
        ref.endConnection()
        return Unit
    }

    private suspend fun runMainActivity(): Any? {
        val activity = primary as MainActivity
        // Both IO calls receive the activity and the count as a string and differ only in their
        // final argument, 0 or 1. They run one after the other, and only the second call's result
        // is kept.
        withContext(Dispatchers.IO, (ListenerRequest(activity, number.toString(), null, 0) as suspend CoroutineScope.() -> Any?))
        val result = withContext(Dispatchers.IO, (ListenerRequest(activity, number.toString(), null, 1) as suspend CoroutineScope.() -> Any?)) as ListenerResult?
        if (result != null) {
            val eventContainer = ModifierOps.getInstance()
            eventContainer.initialize()
            ((eventContainer.holder as CommonUtils4Holder).factory as DialogFactory).createDialog(
                activity, secondary as DialogSettings, result, 2,
                tertiary as ItemAnimatorListener, quaternary as BaseItemAnimator,
            ).show()
        }
        return Unit
    }

    private suspend fun runDownload(): Any? {
        val file = quaternary as File
        val url = tertiary as String
        val request = secondary as com.moloco.sdk.acm.eventprocessing.e
        // Set once a response has arrived, so a timeout can be reported as happening before or after it
        var requestCompleted = false
        try {
            MolocoLogger.info("LegacyMediaDownloader", "Fetching asset from network: ".plus(url))

            // When this check returns false, the method returns early and leaves any existing file
            // untouched.
            val hasNetwork = (request.b_3 as com.moloco.sdk.internal.services.y).a(5000L)
            if (!hasNetwork) return com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.f.n

            // The old file is removed first, so a failed download leaves no file rather than stale
            // content.
            if (file.exists()) {
                MolocoLogger.info("LegacyMediaDownloader", "Deleting existing file and re-downloading it")
                file.delete()
            }

            val response = com.moloco.sdk.acm.eventprocessing.e.h(request, url)
            // This flag is set only after the response object exists. A timeout during the body
            // copy is therefore reported as a complete-request timeout.
            requestCompleted = true

            // Client and server errors map to different results: for example, 404 takes the first
            // branch and 503 the second. Any other code, such as 200 or 302, goes on to save the
            // body.
            if (response.status().code in 400 until 500) {
                MolocoLogger.error("LegacyMediaDownloader", "Failed to fetch media from url: $url, status: ${response.status()}")
                return com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.f.e
            }
            if (response.status().code in 500 until 600) {
                MolocoLogger.error("LegacyMediaDownloader", "Failed to fetch media from url: $url, status: ${response.status()}")
                return com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.f.h
            }

            val channel = ResponseBodies.bodyChannel(response)
            val bytesSaved = StreamUtils.copy(channel, CloseableUtils.fileSink(file))
            MolocoLogger.info("LegacyMediaDownloader", "Downloaded full response: ${ResponseFormatter.describe(response)} and saved to disk: $bytesSaved bytes, file size: ${file.length()}")
            return com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.g(file)
        } catch (timeout: RequestTimeoutException) {
            com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.x.s(
                request.c as com.moloco.sdk.internal.error.b,
                if (requestCompleted) "HTTP_REQUEST_COMPLETE_TIMEOUT" else "HTTP_REQUEST_NOT_COMPLETE_TIMEOUT",
            )
            if (requestCompleted) {
                MolocoLogger.error("LegacyMediaDownloader", "Timeout occurred after request had completed: ".plus(url))
            } else {
                MolocoLogger.error("LegacyMediaDownloader", "Timeout occurred when still waiting for request to complete: ".plus(url))
            }
            throw com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.l()
        } catch (e: Exception) {
            MolocoLogger.error("LegacyMediaDownloader", "Failed to fetch media from url: ".plus(url), e)
            // Every other failure becomes a returned result wrapping the exception, not a throw.
            return com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.k.a(e)
        }
    }

    private suspend fun runParser(scope: CoroutineScope): Any? {
        val parser = secondary as XmlPullParser
        CloseableUtils.checkActive(scope)
        // When this check holds, the parser advances one tag before its event type is tested.
        if (com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.k1.i(parser)) {
            parser.nextTag()
        }
        // 1 is END_DOCUMENT, so an exhausted document ends the walk with nothing collected.
        if (parser.eventType == 1) {
            return Unit
        }
        // 2 is START_TAG. The walk must begin on an element's opening tag.
        if (parser.eventType != 2) {
            throw XmlPullParserException("iterateCurrentTagEvents call is allowed only for START_TAG event")
        }
        // The loop runs until the parser leaves the starting element.
        val nestingLevel = parser.depth
        label@ while (parser.depth >= nestingLevel) {
            // A difference of 0 means events of the element itself, and 1 means its direct
            // children. Events nested deeper are passed over.
            when (parser.depth - nestingLevel) {
                0 -> if (parser.eventType != 2) {
                    if (parser.eventType == 4 && parser.text != null && !StringUtils.isBlank(parser.text)) {
                        StringUtils.trim(parser.text).toString()
                    } else if (parser.eventType == 3) {
                        // 3 is END_TAG. At the starting depth this is the element's own closing
                        // tag, which ends the walk.
                        break@label
                    }
                }
                1 -> {
                    if (parser.eventType == 2) {
                        // A later IconClickThrough overwrites an earlier one, so the last wins.
                        // Each non-null IconClickTracking is appended in document order, so two
                        // tracking children add two entries.
                        when (parser.name) {
                            "IconClickThrough" -> (tertiary as ListenerHolder2).value = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.k1.a(parser)
                            "IconClickTracking" -> (com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.k1.a(parser) as String?)?.let { (quaternary as ArrayList<String>).add(it) }
                        }
                    }
                }
            }
            // Advancing once per iteration moves the walk forward until the depth test fails.
            parser.next()
        }
        return Unit
    }

    private suspend fun runNonPersistent(): Any? {
        val transport = primary as com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.h
        // Up to 5 attempts are made. An attempt with no network still counts.
        val retries = 5
        var attempt = 0
        while (attempt < retries) {
            val hasNetwork = com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.h.b(com.moloco.sdk.internal.publisher.i0.c(null))
            MolocoLogger.info("NonPersistentRequest", "Network available: $hasNetwork for non persistent request")
            var success = false
            if (hasNetwork) {
                success = com.moloco.sdk.internal.publisher.i0.j(transport.a, tertiary as String, secondary as ByteArray, quaternary as RequestMetadata, null)
            }
            // On success the method returns at once. Otherwise it waits before the next attempt.
            if (success) {
                return Unit
            }

            // The 10000 ms wait also follows the last failed attempt, so five failures take about
            // 50 s plus request time.
            delay(10000L)
            attempt++
        }

        // Exhausted retries return the same value as success, so the caller cannot tell the two
        // apart.
        return Unit
    }
}
