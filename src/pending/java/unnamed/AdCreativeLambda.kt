/*
 * Runs one of two coroutine bodies, chosen by mode, which the constructor used fixes. Mode 0
 * writes the task's images to files through ImageUtils, records the paths in the manager's task
 * state and recycles the spare bitmap. Mode 1 walks one XML element and its direct children,
 * storing values in three holders and three lists owned by the caller. create copies the captured
 * fields into a fresh instance bound to the new continuation, and invoke runs that copy, so each
 * call works on its own instance; subject holds the ImageTaskManager in mode 0 and the
 * XmlPullParser in mode 1.
 */
package unnamed

import android.graphics.Bitmap

import java.io.File
import java.util.ArrayList
import stepcounter.pedometer.stepstracker.foodScan.model.TaskStatus

import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.k1

class AdCreativeLambda : SuspendLambda, Function2<CoroutineScope, kotlin.coroutines.Continuation<kotlin.Unit>, Any?> {

    /**
     * 0 for the image path, 1 for the XML walk; it decides the branch in both create and
     * invokeSuspend.
     */
    val mode: Int
    val subject: Any?
    var firstSink: BitmapHolder? = null
    var secondSink: BitmapHolder? = null
    var thirdSink: BitmapHolder? = null
    var url: String? = null
    var bitmapA: Bitmap? = null
    var bitmapB: Bitmap? = null
    var holder: ArrayList<Any?>? = null
    var errorList: ArrayList<Any?>? = null
    var creativeList: ArrayList<Any?>? = null
    var scope: Any? = null

    constructor(
        url: String,
        bitmapA: Bitmap?,
        manager: ImageTaskManager,
        bitmapB: Bitmap?,
        completion: kotlin.coroutines.Continuation<kotlin.Unit>?
    ) : super(2, completion) {
        mode = 0
        this.url = url
        this.bitmapA = bitmapA
        this.subject = manager
        this.bitmapB = bitmapB
    }

    constructor(
        parser: XmlPullParser,
        completion: kotlin.coroutines.Continuation<kotlin.Unit>?,
        h1: BitmapHolder,
        h2: BitmapHolder,
        h3: BitmapHolder,
        list1: ArrayList<Any?>,
        list2: ArrayList<Any?>,
        list3: ArrayList<Any?>
    ) : super(2, completion) {
        mode = 1
        subject = parser
        firstSink = h1
        secondSink = h2
        thirdSink = h3
        holder = list1
        errorList = list2
        creativeList = list3
    }

    override fun create(value: Any?, completion: kotlin.coroutines.Continuation<*>?): kotlin.coroutines.Continuation<kotlin.Unit> {
        return when (mode) {
            0 -> AdCreativeLambda(
                url as String, bitmapA, subject as ImageTaskManager, bitmapB,
                completion as kotlin.coroutines.Continuation<kotlin.Unit>?
            )
            else -> {
                val lambda = AdCreativeLambda(
                    subject as XmlPullParser,
                    completion as kotlin.coroutines.Continuation<kotlin.Unit>?,
                    firstSink as BitmapHolder,
                    secondSink as BitmapHolder,
                    thirdSink as BitmapHolder,
                    holder as ArrayList<Any?>,
                    errorList as ArrayList<Any?>,
                    creativeList as ArrayList<Any?>
                )
                // Only mode 1 keeps the value, since only its body uses the scope for a
                // cancellation check.
                lambda.scope = value
                lambda
            }
        }
    }

    override fun invoke(p1: CoroutineScope, p2: kotlin.coroutines.Continuation<kotlin.Unit>): Any? =
        (create(p1, p2) as AdCreativeLambda).invokeSuspend(Unit)

    override fun invokeSuspend(result: Any?): Any? {
        if (mode == 0) {
            val manager = subject as ImageTaskManager
            val key = url as String
            // Uploads bitmapB, then bitmapA unless both are the same image; returns the last uploaded path
            val path: String? = run upload@{
                // Marks the task as analyzing with a status message before any file work starts.
                manager.updateStatus(key, TaskStatus.ANALYZING, "\u6b63\u5728\u4e0a\u4f20\u56fe\u7247...")
                val appCtx = manager.context
                val uriA = ImageUtils.saveToUri(appCtx, bitmapB)
                // Any null step ends the block with null and keeps the paths set so far; for
                // example, if bitmapB is written but bitmapA is not, uploadedPath is set,
                // resultPath is untouched, and path is null.
                if (uriA == null) return@upload null
                val fileA = ImageUtils.copyToFile(appCtx, uriA, this) as File?
                if (fileA == null) return@upload null
                val state = manager.tasks[key]
                state?.uploadedPath = fileA.absolutePath
                // When the two bitmaps are equal, one file serves as both the uploaded and the
                // result path, so no second write happens.
                if (ObjectEquality.areEqual(bitmapB, bitmapA)) {
                    val s = manager.tasks[key]
                    s?.resultPath = fileA.absolutePath
                    return@upload fileA.absolutePath
                }
                val uriB = ImageUtils.saveToUri(appCtx, bitmapA)
                val fileB = if (uriB == null) null else ImageUtils.copyToFile(appCtx, uriB, this) as File?
                if (fileB != null) {
                    val s2 = manager.tasks[key]
                    s2?.resultPath = fileB.absolutePath
                    return@upload fileB.absolutePath
                }
                null
            }
            val bitmap = bitmapA
            // bitmapA is recycled only when it is not equal to bitmapB and still live, so bitmapB
            // is left alone; this runs whether or not the writes succeeded.
            if (bitmap != null && !ObjectEquality.areEqual(bitmapB, bitmap) && !bitmap.isRecycled) {
                bitmap.recycle()
            }
            return path
        }

        val parser = subject as XmlPullParser
        // Cancellation is checked once, before parsing starts.
        CloseableUtils.ensureActive(scope as CoroutineScope)
        if (k1.i(parser)) {
            parser.nextTag()
        }
        // 1 is END_DOCUMENT, so nothing is left to read and the sinks stay untouched; any event
        // other than START_TAG (2) is rejected.
        if (parser.eventType == 1) return Unit
        if (parser.eventType != 2) {
            throw XmlPullParserException("iterateCurrentTagEvents call is allowed only for START_TAG event")
        }
        // At END_TAG the parser reports the same depth as the matching start tag, so level 0 with
        // END_TAG is this element's own close.
        val startDepth = parser.depth
        while (parser.depth >= startDepth) {
            // Example: starting at an element at depth 2, a direct child has depth 3 and level 1;
            // grandchildren have level 2 or more and are only stepped over.
            val level = parser.depth - startDepth
            if (level != 0) {
                if (level == 1 && parser.eventType == 2) {
                    // Child elements with other names are stepped past without being read.
                    when (parser.name) {
                        "Creatives" -> {
                            val list = k1.e(parser, false, this) as List<*>
                            creativeList!!.addAll(list)
                        }
                        "AdSystem" -> {
                            thirdSink!!.value = k1.d(parser, this)
                        }
                        "VASTAdTagURI" -> {
                            secondSink!!.value = k1.a(parser, this)
                        }
                        "Error" -> {
                            val error = k1.a(parser, this) as String?
                            if (error != null) {
                                // Null results are dropped, so errorList and holder only gain
                                // non-null entries.
                                errorList!!.add(error)
                            }
                        }
                        "Impression" -> {
                            val impression = k1.u(parser, this)
                                as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.s?
                            if (impression != null) {
                                holder!!.add(impression)
                            }
                        }
                    }
                }
            } else if (parser.eventType == 2) {
                val wrappers = k1.f(parser, "followAdditionalWrappers")
                // String.toBoolean gives true only for "true" in any case, so "1" stores false; a
                // null result stores null.
                firstSink!!.value = if (wrappers != null) wrappers.toBoolean() else null
            } else if (parser.eventType == 4 && parser.text.let { it != null && !it.isBlank() }) {
                parser.text.trim().toString()
            } else if (parser.eventType == 3) {
                // Reaching this element's own end tag stops the walk and leaves the parser on that
                // end tag.
                break
            }
            // Advances one event per iteration, including after a child handler returns.
            parser.next()
        }
        return Unit
    }
}
