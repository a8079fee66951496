/*
 * Shows one share-report image as a pager page. newInstance stores an image index in the
 * arguments, and onCreateView reads it back and calls loadShareImage. loadShareImage sizes the
 * target from the screen width and decodes the bitmap on a new thread, which posts the result to
 * the main looper for the ImageView. A page without an index stays empty.
 */
package stepcounter.pedometer.stepstracker.daily.sharereport

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import app.startup2.StringDecoder
import app.support.BitmapUtils
import app.support.StepUtils
import java.lang.ref.WeakReference
import stepcounter.pedometer.stepstracker.R

class ShareReportFragment : Fragment() {
    // public like the unnamed twin's, for the loaders that set the image from outside
    @JvmField
    var imageView: AppCompatImageView? = null
    @JvmField
    var imageIndex = -1

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_share_report, container, false)
        imageView = view.findViewById(R.id.bv_image)
        // A missing arguments bundle and a missing entry both fall back to -1; the key comes from
        // the same StringDecoder call that newInstance writes with.
        imageIndex = arguments?.getInt(StringDecoder.decode("", ""), -1) ?: -1
        // The height is 0.525 of the screen width, so a screen 1080 px wide asks for a 1080 x 567
        // bitmap.
        loadShareImage(0.525f)
        return view
    }

    /**
     * Public so the image can be reloaded at another aspect ratio; without an attached context it
     * returns silently.
     */
    fun loadShareImage(widthHeightRatio: Float) {
        if (imageIndex == -1) {
            return
        }
        val context = context ?: return
        val width = resources.displayMetrics.widthPixels
        val height = (width * widthHeightRatio).toInt()
        val uri = StepUtils.buildResourceUri(context, imageIndex)
        startLoadingBitmap(context, width, height, uri, 0)
    }

    private fun startLoadingBitmap(
        context: Context?,
        width: Int,
        height: Int,
        uri: Uri,
        resId: Int
    ) {
        context ?: return
        // The thread holds the context only weakly, so a closed screen's context can be collected
        // while decoding is pending.
        val weakContext = WeakReference(context)
        val factory = this
        // Each call starts a fresh thread, and nothing cancels or orders them, so the last decode
        // to post its result sets the image.
        Thread {
            decodeBitmap(weakContext, width, height, uri, factory)
        }.start()
    }

    private fun decodeBitmap(
        weakContext: WeakReference<Context>,
        width: Int,
        height: Int,
        uri: Uri,
        factory: ShareReportFragment
    ) {
        // If the context is already gone, the decode is skipped and the image stays unchanged.
        val context = weakContext.get() ?: return
        try {
            val bitmap = BitmapUtils.decodeSampledBitmap(context, width, height, uri, Bitmap.Config.ARGB_8888, false)
            // An ImageView may only be changed on the main thread, so the bitmap is posted to the
            // main looper.
            Handler(Looper.getMainLooper()).post {
                showBitmap(factory, bitmap)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    private fun showBitmap(
        factory: ShareReportFragment,
        bitmap: Bitmap?
    ) {
        factory.imageView?.setImageBitmap(bitmap)
    }

    companion object {
        /** The name the pager adapter creates the pages by. */
        @JvmField
        val factory = Companion

        @JvmStatic
        fun newInstance(imageIndex: Int): ShareReportFragment = ShareReportFragment().apply {
            arguments = Bundle().apply {
                putInt(StringDecoder.decode("", ""), imageIndex)
            }
        }
    }
}
