/*
 * Packs three separate suspend lambdas into one class, chosen by kind through the constructor
 * used. Each is a state machine driven by step or savedInt, with payload and extra holding the
 * values that must survive a suspension. Kind 0 validates an HTTP response: statuses below 300 or
 * calls already marked validated return at once; otherwise it saves the call, marks it, reads the
 * body text and throws a failure typed by status range. Kind 1 may run a referrer-details block on
 * a background dispatcher, then ends the InstallReferrerClient connection. Kind 2 tries to send to
 * a URL up to five times, waiting ten seconds after each failed try.
 */
package unnamed

import android.content.Context
import com.android.installreferrer.api.InstallReferrerClient
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.internal.publisher.i0
import com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.h

// [kind] selects which of three suspend blocks this instance runs; the other fields hold its state.
class SuspendRequestCoroutine : CoroutineLambdaBase, BinaryFunction {

    /**
     * Holds the status code for kind 0, the resume label for kind 1 and the attempt index for kind
     * 2.
     */
    @JvmField
    var savedInt = 0
    @JvmField
    val kind: Int
    /**
     * The resume label for kinds 0 and 2. For kind 1 it holds the constructor's mode, where 0
     * means the details block runs.
     */
    @JvmField
    var step = 0
    /**
     * payload holds the body response, the client or the transport; extra holds the response, the
     * context or the URL, for kinds 0, 1 and 2 in that order.
     */
    @JvmField
    var payload: Any? = null
    @JvmField
    var extra: Any? = null

    constructor(mode: Int, client: InstallReferrerClient, context: Context, completion: CoroutineContinuation?) : super(2, completion) {
        this.kind = 1
        // The mode is stored in step because kind 1 keeps its resume label in savedInt.
        this.step = mode
        this.payload = client
        this.extra = context
    }

    constructor(arity: Int, completion: CoroutineContinuation?) : super(arity, completion) {
        this.kind = 0
    }

    constructor(transport: h, url: String, completion: CoroutineContinuation?) : super(2, completion) {
        this.kind = 2
        this.payload = transport
        this.extra = url
    }

    override fun create(value: Any?, completion: CoroutineContinuation): CoroutineContinuation {
        when (kind) {
            0 -> {
                val coroutine = SuspendRequestCoroutine(2, completion)
                // The response passed to create is stored in extra, where label 0 reads it.
                coroutine.extra = value
                return coroutine
            }
            1 -> return SuspendRequestCoroutine(step, payload as InstallReferrerClient, extra as Context, completion)
            else -> return SuspendRequestCoroutine(payload as h, extra as String, completion)
        }
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val unit = UnitResult.INSTANCE
        when (kind) {
            // Kind 0 expects a ClientResponse first; kinds 1 and 2 only cast the scope and do not
            // use it further.
            0 -> return (create(p1 as ClientResponse, p2 as CoroutineContinuation) as SuspendRequestCoroutine).invokeSuspend(unit)
            1 -> return (create(p1 as CoroutineScopeRef, p2 as CoroutineContinuation) as SuspendRequestCoroutine).invokeSuspend(unit)
            else -> return (create(p1 as CoroutineScopeRef, p2 as CoroutineContinuation) as SuspendRequestCoroutine).invokeSuspend(unit)
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = SuspendMarker.COROUTINE_SUSPENDED
        val unit = UnitResult.INSTANCE
        when (kind) {
            0 -> {
                val label = step
                val statusCode: Int
                val response: ClientResponse
                val bodyResponse: ClientResponse
                val bodyText: String
                // Label 2 resumes after the body read. It restores the status and both responses
                // from fields, and turns a BodyDecodingException into placeholder text.
                if (label == 2) {
                    statusCode = savedInt
                    bodyResponse = payload as ClientResponse
                    response = extra as ClientResponse
                    bodyText = try {
                        ResultChecks.throwOnFailure(result)
                        result as String
                    } catch (e: BodyDecodingException) {
                        "<body failed decoding>"
                    }
                } else {
                    val savedCall: Any?
                    if (label == 0) {
                        ResultChecks.throwOnFailure(result)
                        response = extra as ClientResponse
                        if (!(response.getCall().getAttributes().get(RequestAttributeKeys.EXPECT_SUCCESS) as Boolean)) {
                            ResponseValidation.LOGGER.trace("Skipping default response validation for " + response.getCall().getRequest().getUrl())
                            return unit
                        }
                        statusCode = response.getStatus().value
                        val call = response.getCall()
                        // Any status below 300 counts as success, so 1xx and 2xx responses pass.
                        if (statusCode < 300) {
                            return unit
                        }
                        val attributes = call.getAttributes()
                        val validatedKey = ResponseValidation.VALIDATED_KEY
                        // A call that already carries VALIDATED_KEY is not checked again.
                        if (attributes.asMap().containsKey(validatedKey)) {
                            return unit
                        }
                        // The response and status are stored before saving the call so that a
                        // resume at label 1 can restore them.
                        extra = response
                        savedInt = statusCode
                        step = 1
                        savedCall = ClientCalls.save(call, this)
                        if (savedCall === suspended) {
                            return suspended
                        }
                    } else if (label == 1) {
                        statusCode = savedInt
                        response = extra as ClientResponse
                        ResultChecks.throwOnFailure(result)
                        savedCall = result
                    } else {
                        ErrorHelper.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    val call = savedCall as ClientCall
                    // Marks the saved call before its body is read, so a later pass over it stops
                    // at the check above.
                    call.getAttributes().put(ResponseValidation.VALIDATED_KEY, unit)
                    bodyResponse = call.getResponse()
                    bodyText = try {
                        // The state is written before reading the body, so that label 2 restores
                        // the same response, body response and status.
                        extra = response
                        payload = bodyResponse
                        savedInt = statusCode
                        step = 2
                        val body = ResponseBodies.readText(bodyResponse, TextCharsets.DEFAULT, this)
                        if (body === suspended) {
                            return suspended
                        }
                        body as String
                    } catch (e: BodyDecodingException) {
                        "<body failed decoding>"
                    }
                }
                // Reached only with a status of 300 or more. For example, 302 gives
                // StatusFailureException kind 1, 404 kind 0 and 503 kind 2, while 600 or more
                // gives a plain ResponseFailureException.
                val failure: ResponseFailureException = if (300 <= statusCode && statusCode < 400) {
                    StatusFailureException(bodyResponse, bodyText, 1)
                } else if (400 <= statusCode && statusCode < 500) {
                    StatusFailureException(bodyResponse, bodyText, 0)
                } else if (500 <= statusCode && statusCode < 600) {
                    StatusFailureException(bodyResponse, bodyText, 2)
                } else {
                    ResponseFailureException(bodyResponse, bodyText)
                }
                ResponseValidation.LOGGER.trace("Default response validation for " + response.getCall().getRequest().getUrl() + " failed with " + failure)
                // Every path that gets past the early returns ends here by throwing the failure,
                // which carries the body text.
                throw failure
            }
            1 -> {
                val client = payload as InstallReferrerClient
                // Kind 1 reads its resume label from savedInt because step holds the mode.
                val label = savedInt
                if (label != 0) {
                    if (label != 1) {
                        ErrorHelper.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    // With a nonzero mode nothing is dispatched, and the connection is ended at
                    // once.
                    if (step == 0) {
                        val defaultDispatcher = DispatcherRegistry.DEFAULT
                        val dispatcher = BackgroundDispatcher.INSTANCE
                        val block = ReferrerDetailsBlock(client, extra as Context, null, 1)
                        // The label is set before switching dispatchers, so a resume goes straight
                        // to ending the connection.
                        savedInt = 1
                        if (CoroutineContextSwitch.runIn(dispatcher, block, this) === suspended) {
                            return suspended
                        }
                    }
                }
                // Reached both on direct completion and after a resume.
                client.endConnection()
                return unit
            }
            else -> {
                val transport = payload as h
                val label = step
                var attempt: Int
                if (label != 0) {
                    val saved: Int
                    if (label != 1) {
                        if (label != 2) {
                            ErrorHelper.illegalState("call to 'resume' before 'invoke' with coroutine")
                            return null
                        }
                        saved = savedInt
                        ResultChecks.throwOnFailure(result)
                    } else {
                        saved = savedInt
                        ResultChecks.throwOnFailure(result)
                        // A resume at label 1 carries the send result. True ends the work; false
                        // triggers the same ten-second wait as the loop body.
                        if (result as Boolean) {
                            return unit
                        }
                        savedInt = saved
                        step = 2
                        if (DelaySupport.delayMillis(10000L, this) === suspended) {
                            return suspended
                        }
                    }
                    // After a wait, the saved attempt index is incremented so the loop continues
                    // where it left off.
                    attempt = saved + 1
                } else {
                    ResultChecks.throwOnFailure(result)
                    attempt = 0
                }
                // Attempts run from 0 to 4. If all fail, that is five tries and five ten-second
                // waits, about 50 s, because a wait also follows the last failure.
                while (attempt < 5) {
                    val networkAvailable = h.b(i0.c(null))
                    MolocoLogger.info("NonPersistentRequest", "Network available: $networkAvailable for non persistent request")
                    val sent: Boolean
                    // Without network the try counts as failed and nothing is sent.
                    if (networkAvailable) {
                        val client = transport.a
                        val url = extra as String
                        // The attempt index and label are stored before the send so that a resume
                        // restores them.
                        savedInt = attempt
                        step = 1
                        val outcome = i0.i(client, url, this)
                        if (outcome === suspended) {
                            return suspended
                        }
                        sent = outcome as Boolean
                    } else {
                        sent = false
                    }
                    if (sent) {
                        break
                    }
                    savedInt = attempt
                    step = 2
                    if (DelaySupport.delayMillis(10000L, this) === suspended) {
                        return suspended
                    }
                    attempt++
                }
                return unit
            }
        }
    }
}
