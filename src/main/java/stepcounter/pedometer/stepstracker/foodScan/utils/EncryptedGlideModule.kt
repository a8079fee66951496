package stepcounter.pedometer.stepstracker.foodScan.utils

import android.widget.ImageView
import com.bumptech.glide.Glide
import java.io.File

/** Loads a food-scan picture (a saved plain JPEG file, or a URL or data URI from the food API) into a view. */
object EncryptedGlideModule {
    @JvmStatic
    fun loadEncrypted(imageView: ImageView, path: String?, placeholderRes: Int, errorRes: Int) {
        val source: Any = when {
            path.isNullOrEmpty() -> errorRes
            File(path).exists() -> File(path)
            else -> path // a URL or data URI from the food API
        }
        Glide.with(imageView)
            .load(source)
            .placeholder(placeholderRes)
            .error(errorRes)
            .into(imageView)
    }
}
