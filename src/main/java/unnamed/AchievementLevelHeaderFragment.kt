/*
 * Builds one header page of the achievement level list: it reads a level index from the fragment
 * arguments, inflates the header layout and fills its icon, state, name and description from the
 * host activity's level page list. The lookup happens only when the host is an
 * AchievementListUiActivity and the index lies inside that list; otherwise the views keep their
 * layout defaults.
 */
package unnamed

import android.os.BaseBundle
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import stepcounter.pedometer.stepstracker.R
import stepcounter.pedometer.stepstracker.achievements.AchievementListUiActivity
import stepcounter.pedometer.stepstracker.achievements.FocusTextView

class AchievementLevelHeaderFragment : BaseFragment() {

    /**
     * Position of this page in the host's level page list; stays 0 when the fragment has no
     * arguments.
     */
    @JvmField var level = 0
    lateinit var iconView: AppCompatImageView
    lateinit var stateView: AppCompatTextView
    lateinit var nameView: FocusTextView
    lateinit var descView: AppCompatTextView

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val inflate: View = inflater.inflate(
            R.layout.fragment_ach_header_level,
            container,
            false
        )
        val arguments: BaseBundle? = this.arguments
        if (arguments != null) {
            // A missing key also yields 0, so the first level is shown by default.
            level = arguments.getInt(levelKey, 0)
        }
        iconView = inflate.findViewById<View>(R.id.iv_ach_level_icon) as AppCompatImageView
        stateView = inflate.findViewById<View>(R.id.tv_ach_level_state) as AppCompatTextView
        nameView = inflate.findViewById<View>(R.id.tv_ach_level_name) as FocusTextView
        descView = inflate.findViewById<View>(R.id.tv_ach_level_desc) as AppCompatTextView
        // The focus request is wrapped so any exception from it is printed instead of aborting
        // view creation.
        try {
            val focusView: View = nameView
            focusView.requestFocus()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val host = getHostActivity()
        if (host != null && host is AchievementListUiActivity) {
            val arrayList = host.getLevelPageList()
            val size = arrayList.size
            val index = level
            // Bounds check against the host list, e.g. level 5 with a 5-item list is skipped
            // rather than throwing.
            if (index >= 0 && index < size) {
                val item = arrayList[index]
                // Loads the icon with a 0.5 size multiplier, overridden to the cm_dp_120 dimension
                // in pixels, caching the transformed resource on disk and center-cropping into
                // iconView.
                Glide.with(host)
                    .load(item.icon)
                    .sizeMultiplier(0.5f)
                    .override(host.resources.getDimensionPixelSize(R.dimen.cm_dp_120))
                    .encodeQuality(86)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .centerCrop()
                    .into(iconView)
                val state: TextView = stateView
                state.setText(item.state)
                val name: TextView = nameView
                name.setText(item.name)
                val desc: TextView = descView
                desc.setText(item.description)
            }
        }
        return inflate
    }

    companion object {
        /**
         * Bundle key under which onCreateView reads the level index.
         */
        @JvmField
        val levelKey: String = StringResolver.resolve("", "")
    }
}
