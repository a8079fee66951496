/*
 * Runs a list of bitmap transformations over one frame's drawable and wraps the outcome in a new
 * FrameResult. The drawable is first turned into a bitmap, reusing a BitmapDrawable's own bitmap
 * when its config is supported. Each transformation then receives the previous one's output
 * together with options.transformation. The result keeps the input's flag, index and tag, so only
 * the drawable changes.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import kotlinx.coroutines.CoroutineScope

internal suspend fun ImageLoadEngine.transformFrames(
    result: FrameResult,
    options: ImageRequestOptions,
    transformations: List<ImageTransformation>,
    target: ImageTarget,
    executionContext: ImageContext,
    scope: CoroutineScope
): FrameResult? {
    val frameConfig = options.bitmapConfig

    val currentFrameTransformation = options.transformation
    var sourceBitmap = result.drawable.let {
        if (it is BitmapDrawable) {
            val bitmap = it.bitmap
            // A missing config is treated as ARGB_8888
            if ((bitmap.config ?: Bitmap.Config.ARGB_8888) in TransformationConfigs.supported) {
                return@let bitmap
            }
        }
        // Any other drawable, or a bitmap with an unsupported config, is redrawn using the
        // request's config, scale mode and hardware flag.
        ContinuationIntercept.drawableToBitmap(
            it,
            frameConfig,
            currentFrameTransformation,
            options.scaleMode,
            options.allowHardware
        )
    }

    transformations.forEachIndexed {index, transformation ->
        if (transformation == null) {
            IntrinsicsErrors.unreachable()
            return null
        }

        sourceBitmap = transformation.transform(sourceBitmap, currentFrameTransformation)
        Analytics3.checkActive(scope)
    }

    val frameDrawable = BitmapDrawable(executionContext.context.resources, sourceBitmap)
    return FrameResult(frameDrawable, result.flag, result.index, result.tag)
}
