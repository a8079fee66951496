package unnamed

import stepcounter.pedometer.stepstracker.foodScan.model.TaskStatus
import com.elrivel.foodanalyzer.api.models.FoodAnalysisResult
import java.util.concurrent.ConcurrentHashMap
import org.json.JSONArray

/**
 * One food-scan task of [BarcodeTaskService]: what it was started from, where it stands, the ids
 * the food API gave it, its results, and why and where it failed.
 */
class TaskState(
    @JvmField val id: String,
    @JvmField val scanType: ScanType,
    /** Path of the saved full picture. */
    @JvmField var image: String?
) {
    @JvmField var status: TaskStatus = TaskStatus.IDLE
    @JvmField var message: String? = null

    @JvmField var failureKind: FailureKind? = null
    @JvmField var failedStage: FailureStage? = null
    @JvmField var failureMessage: String? = null
    /** Timeout retries made per failed request. */
    @JvmField val retryCounts: MutableMap<FailureStage, Int> = ConcurrentHashMap()

    /** Path of the saved crop of the picture that is analysed. */
    @JvmField var imageCrop: String? = null
    @JvmField var barcode: String? = null
    /** A title the user gave; it replaces the one the analysis finds. */
    @JvmField var title: String? = null
    /** Ingredients with an input id at or above this (added by the user) are listed first. */
    @JvmField var scoreThreshold: Int = 0

    /** Base64 JPEG of the preview and of the picture, made once per task. */
    @JvmField var encodedPreview: String? = null
    @JvmField var encodedImage: String? = null
    /** URLs of the uploaded picture. */
    @JvmField var uploadUrl: String? = null
    @JvmField var fileUrl: String? = null

    /** Id of the food the API recognised, used to ask for its ingredients and nutrients. */
    @JvmField var foodId: String? = null
    /** The (edited) ingredients pushed for the nutrient analysis. */
    @JvmField var foodIngredients: JSONArray? = null

    /** The recognised title and ingredients of the photo. */
    @JvmField var ingredientsResult: FoodAnalysisResult? = null
    /** The full analysis with nutrients. */
    @JvmField var nutrientsResult: FoodAnalysisResult? = null

    /** Set when the loading screen is shown again for a task that has moved on. */
    @JvmField var skipLoading: Boolean = false
    /** Set once the failure of the task has been shown. */
    @JvmField var handled: Boolean = false

    // What the scan-failed dialog shows of a task (CodecUtils.toBundle)
    /** The task. */
    val label: String get() = id
    /** The barcode of a barcode scan. */
    val note: String? get() = barcode
    /** The result of an analysis that found no food in the picture. */
    val attachment: FoodAnalysisResult?
        get() = if (status == TaskStatus.FAILED && failureKind == null) nutrientsResult ?: ingredientsResult else null
}
