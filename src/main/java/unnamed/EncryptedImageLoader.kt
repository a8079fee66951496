package unnamed

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import java.io.File
import stepcounter.pedometer.stepstracker.R

/** Loads a saved food-scan picture into a view (pictures are stored as plain JPEG files). */
object EncryptedImageLoader {
    @JvmStatic
    fun loadEncrypted(context: Context, path: String?, imageView: ImageView, isPhoto: Boolean) {
        val source: Any = when {
            path.isNullOrEmpty() -> R.drawable.vec_food_scan_no_data
            File(path).exists() -> File(path)
            else -> path // a URL or data URI from the food API
        }
        Glide.with(context)
            .load(source)
            .placeholder(R.drawable.vec_food_scan_no_data)
            .error(R.drawable.vec_food_scan_no_data)
            .into(imageView)
    }
}
