/*
 * Shows one shareable report image: the fragment reads an image index from its arguments and, when
 * one is present and the fragment has a context, loads the image off the main thread into
 * imageView at full screen width. Loading is started on a plain Thread with ShareImageLoader,
 * given only a weak reference to the context.
 */
package unnamed

import android.content.Context
import android.net.Uri
import android.os.BaseBundle
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import stepcounter.pedometer.stepstracker.R
import java.lang.ref.WeakReference

class ShareReportFragment : BaseFragment() {
    @JvmField var imageView: AppCompatImageView? = null
    /**
     * -1 means no image was requested, and no loading is started.
     */
    @JvmField var imageIndex = -1

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView: View = inflater.inflate(R.layout.fragment_share_report, container, false)
        imageView = rootView.findViewById<View>(R.id.bv_image) as AppCompatImageView?
        val arguments: BaseBundle? = this.arguments
        val index: Int
        if (arguments != null) {
            index = arguments.getInt(StringResolver.resolve("", ""), -1)
        } else {
            index = -1
        }
        imageIndex = index
        if (index != -1 && getHostContext() != null) {
            val widthPixels = requireResources().displayMetrics.widthPixels
            // The image height is 0.525 of the screen width, e.g. 1080 px wide gives 567 px high.
            val height = (widthPixels * 0.525f).toInt()
            val ctx: Context? = getHostContext()
            val imageUri: Uri = StepUtils.getResourceUri(imageIndex, ctx)
            val loaderContext: Context? = getHostContext()
            if (loaderContext != null) {
                // The loader holds the context weakly so the background thread does not keep it
                // alive.
                val contextRef = WeakReference(loaderContext)
                Thread(ShareImageLoader(contextRef, widthPixels, height, imageUri, this)).start()
            }
        }
        return rootView
    }
}
