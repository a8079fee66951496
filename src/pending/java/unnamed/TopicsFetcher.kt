/*
 * Turns the callback-based Android `TopicsManager.getTopics` call into a suspending function. The
 * request is built, then the call waits until `TopicsOutcomeReceiver` resumes the continuation,
 * then the response is mapped. Subclasses may override each step.
 */
package unnamed

import android.adservices.topics.GetTopicsRequest
import android.adservices.topics.GetTopicsResponse
import android.adservices.topics.TopicsManager
import kotlinx.coroutines.suspendCancellableCoroutine

abstract class TopicsFetcher(val topicsManager: TopicsManager) {

    open suspend fun getTopics(params: TopicsParams): TopicsResult {
        val request = buildRequest(params)
        val response = suspendCancellableCoroutine<GetTopicsResponse> { continuation ->
            topicsManager.getTopics(
                request,
                TaskExecutor(2),
                TopicsOutcomeReceiver(continuation)
            )
        }

        return convertResponse(response)
    }

    /**
     * The request is built from the factory defaults alone; `params` does not change it here.
     */
    open fun buildRequest(params: TopicsParams): GetTopicsRequest =
        TopicsRequestFactory.applyDefaults(TopicsRequestFactory.newBuilder()).build()

    /**
     * Each topic keeps its id, taxonomy version and model version, and the second list is always
     * empty.
     */
    open fun convertResponse(response: GetTopicsResponse): TopicsResult {
        return TopicsResult(
            response.topics.map { Topic2(it.topicId, it.taxonomyVersion, it.modelVersion) },
            emptyList()
        )
    }

}
