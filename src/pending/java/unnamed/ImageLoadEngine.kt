/*
 * Runs one image request as a pipeline. load passes the data through every matching mapper, checks
 * the memory cache through resultFactory, and otherwise runs execute on the request's fetcher
 * context and stores the result. execute takes the first fetcher that returns a result, decodes
 * source results on the decoder context, applies transformations, and closes a fetched source on
 * every path. Any failure other than CancellationException becomes requestService.errorResult.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import kotlinx.coroutines.withContext
import java.util.concurrent.CancellationException

class ImageLoadEngine(val imageLoader: ImageLoader, val requestService: ActionFactory) {

    /**
     * Handles the cache lookup, builds results from cache hits, and stores fresh results.
     */
    val resultFactory = DatabaseWrapper2(imageLoader, requestService)

    suspend fun load(chain: RequestChain): Any {
        try {
            val request = chain.request
            var data = request.data
            val size = chain.size
            val eventListener = chain.eventListener

            // Create the request options.
            val options = requestService.createOptions(request, size)
            val scale = options.scale

            // Apply every mapper that accepts the data's type.
            val mappers = imageLoader.registry.mappers
            // Mappers chain: each type check and mapping uses the current data, so registry order
            // matters. A null mapping leaves the data unchanged.
            for (i in 0 until mappers.size) {
                val (mapper, type) = mappers[i]
                if (type.isAssignableFrom(data.javaClass)) {
                    val mapped = mapper.map(data, options)
                    if (mapped != null) {
                        data = mapped
                    }
                }
            }
            val mappedData = data

            // Check the memory cache.
            val cacheKey = resultFactory.lookupCache(request, mappedData, options, eventListener)
            // A null key, or a key with no usable entry, falls through to a full fetch;
            // storeResult still receives the key, even when it is null.
            if (cacheKey != null) {
                val cached = resultFactory.buildCacheEntry(request, cacheKey, size, scale)
                if (cached != null) {
                    return resultFactory.createResult(chain, request, cacheKey, cached)
                }
            }

            // Fetch and decode on the request's fetcher context.
            return withContext(request.fetcherContext) {
                val result = execute(request, mappedData, options, eventListener)
                resultFactory.storeResult(chain, request, cacheKey, result)
            }
        } catch (throwable: Throwable) {
            // Rethrowing cancellation keeps coroutine cancellation working instead of turning it
            // into an error result.
            if (throwable is CancellationException) {
                throw throwable
            }
            return requestService.errorResult(chain.request, throwable)
        }
    }

    private suspend fun decode(
        fetchResult: SourceFetchResult,
        components: ComponentRegistry,
        request: ImageRequest,
        mappedData: Any,
        options: ImageOptions,
        eventListener: EventListener2
    ): ExecuteResult {
        var searchIndex = 0
        while (true) {
            val decoders = components.decoders
            // Decoders are taken in registry order from searchIndex with no type check; each is a
            // BitmapDecoder over the same source, using that factory's lock.
            val next = if (searchIndex < decoders.size) {
                val factory = decoders[searchIndex]
                Pair(BitmapDecoder(fetchResult.source, options, factory.lock), searchIndex)
            } else {
                null
            }
            if (next == null) {
                // Exhausting the decoders without a non-null result throws here, and load turns
                // that into an error result.
                error("Unable to create a decoder that supports: $mappedData")
            }
            val decoder = next.first
            // Advancing past the index just used makes a null decode try the next decoder.
            searchIndex = next.second + 1
            val decodeResult = decoder.decode()
            if (decodeResult != null) {
                // The disk cache key is kept only for a FileImageSource; other sources, and
                // drawable fetches, give null.
                return ExecuteResult(
                    decodeResult.drawable,
                    decodeResult.isSampled,
                    fetchResult.dataSource,
                    (fetchResult.source as? FileImageSource)?.diskCacheKey
                )
            }
        }
    }

    private suspend fun execute(
        request: ImageRequest,
        mappedData: Any,
        options: ImageOptions,
        eventListener: EventListener2
    ): ExecuteResult {
        var options = options
        val components = imageLoader.registry
        // Declared outside the try so that finally can close the source whether decoding succeeds
        // or throws.
        var fetchResult: FetchResult? = null
        val executeResult = try {
            // Hardware bitmaps are replaced by ARGB_8888 when they are not allowed.
            if (Build.VERSION.SDK_INT >= 26 && options.bitmapConfig == Bitmap.Config.HARDWARE &&
                !requestService.hardwareBitmaps.allowHardware()
            ) {
                options = options.copy(bitmapConfig = Bitmap.Config.ARGB_8888)
            }
            val fetched = fetch(components, request, mappedData, options, eventListener)
            fetchResult = fetched
            when (fetched) {
                is SourceFetchResult -> withContext(request.decoderContext) {
                    decode(fetchResult as SourceFetchResult, components, request, mappedData, options, eventListener)
                }
                is DrawableFetchResult -> ExecuteResult(fetched.drawable, fetched.isSampled, fetched.dataSource, null)
            }
        } finally {
            (fetchResult as? SourceFetchResult)?.source?.closeQuietly()
        }

        val finalOptions = options
        val transformations = request.transformations
        var result = executeResult
        // Transformations run only on a BitmapDrawable or when conversion to a bitmap is allowed;
        // otherwise they are skipped. fold feeds each output into the next, so [a, b] yields
        // b(a(executeResult)).
        if (transformations.isNotEmpty() &&
            (executeResult.drawable is BitmapDrawable || request.allowConversionToBitmap)
        ) {
            result = withContext(request.transformationContext) {
                transformations.fold(executeResult) { current, transformation ->
                    transformation.transform(current, finalOptions)
                }
            }
        }

        (result.drawable as? BitmapDrawable)?.bitmap?.prepareToDraw()
        // prepareToDraw above lets the bitmap be prepared ahead of its first draw.
        return result
    }

    private suspend fun fetch(
        components: ComponentRegistry,
        request: ImageRequest,
        mappedData: Any,
        options: ImageOptions,
        eventListener: EventListener2
    ): FetchResult {
        var fetchResult: FetchResult? = null
        try {
            var searchIndex = 0
            while (true) {
                val fetchers = components.fetchers
                var next: Pair<Fetcher, Int>? = null
                // The search resumes after the last fetcher tried, skipping fetchers whose type
                // does not match and factories that return null.
                for (index in searchIndex until fetchers.size) {
                    val (factory, type) = fetchers[index]
                    if (!type.isAssignableFrom(mappedData.javaClass)) {
                        continue
                    }
                    val fetcher = factory.create(mappedData, options) ?: continue
                    next = Pair(fetcher, index)
                    break
                }
                if (next == null) {
                    error("Unable to create a fetcher that supports: $mappedData")
                }
                val fetcher = next.first
                searchIndex = next.second + 1
                // A null result from one fetcher moves the loop on to the next matching fetcher.
                // When none remain, error throws.
                fetchResult = fetcher.fetch()
                if (fetchResult != null) {
                    return fetchResult
                }
            }
        } catch (throwable: Throwable) {
            // Release the source of a result that is not handed on.
            (fetchResult as? SourceFetchResult)?.source?.closeQuietly()
            // Closing before rethrowing keeps a source from staying open when no caller receives
            // it.
            throw throwable
        }
    }
}
