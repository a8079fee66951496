/*
 * Each invoke cancels the previous call, refuses to go past 20 sends per instance, sends the
 * request through the client pipeline and keeps the resulting call. The count is never reset, so
 * the 21st invoke throws SendLimitException. A pipeline result that is not an HttpClientCall
 * raises IllegalStateException.
 */
package unnamed

import kotlinx.coroutines.cancel

class SendLimitHandler(
    val client: SuspendBody
) : SuspendFunction {
    var sendCount: Int = 0
    var currentCall: HttpClientCall? = null

    override suspend fun invoke(
        request: RequestBuilder
    ): Any {
        currentCall?.cancel(null)
        if (sendCount >= 20)
            throw SendLimitException(
                "Max send count 20 exceeded. Consider increasing the property maxSendCount if more is required.",
                7
            )
        sendCount++

        val f = client.pipeline.send(request, request.body)
        val call = f as? HttpClientCall
            ?: error("Failed to execute send pipeline. Expected [HttpClientCall], but received $f")
        currentCall = call
        return call
    }
}
