package unnamed

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import stepcounter.pedometer.stepstracker.fragment.BaseFragment
import java.util.LinkedHashMap

abstract class ViewModelFragment : BaseFragment() {

    private val layoutListeners = LinkedHashMap<View, View.OnLayoutChangeListener>()

    private var model: MeasurementViewModel? = null

    abstract fun getTitle(): String

    /** The page's name in the guide (its analytics label). */
    override fun getScreenTitle(): String = ""

    /** Whether the page's value allows going on. */
    var nextEnable = true

    val cachedViewModel: MeasurementViewModel?
        get() = model

    @get:JvmName("guideViewModel")
    val viewModel: MeasurementViewModel
        get() = getViewModel()

    fun getGuideViewModel(): MeasurementViewModel = getViewModel()

    /** The page name the guide reports. */
    val pageName: String
        get() = getScreenTitle()

    /** The value picked on the page, as text. */
    val valueText: String
        get() = getTitle()

    /** The tag the guide adds the page under. */
    fun getClassName(): String = javaClass.name

    fun getViewModel(): MeasurementViewModel {
        return model ?: throw UninitializedPropertyAccessException(StringDecoder.decode("", ""))
    }

    fun attachLayoutListener(q: Function1<*, *>, view: View) {
        layoutListeners.remove(view)?.let { previous ->
            view.removeOnLayoutChangeListener(previous)
        }

        @Suppress("UNCHECKED_CAST")
        val listener = View.OnLayoutChangeListener { v, _, _, _, _, _, _, _, _ -> (q as Function1<View, Any?>).invoke(v) }
        layoutListeners[view] = listener
        view.addOnLayoutChangeListener(listener)
    }

    final override fun onDestroyView() {
        layoutListeners.forEach { (view, listener) ->
            view.removeOnLayoutChangeListener(listener)
        }
        layoutListeners.clear()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        dispatchPending()
        model = ViewModelProvider(requireActivity()).get(MeasurementViewModel::class.java)
    }

    companion object {
        /** The page of the given class already added to the fragment manager, or a new one. */
        @JvmStatic
        fun findFragment(manager: FragmentManager, pageClass: Class<out ViewModelFragment>): ViewModelFragment {
            val existing = manager.findFragmentByTag(pageClass.name)
            if (pageClass.isInstance(existing)) {
                return existing as ViewModelFragment
            }
            return pageClass.getDeclaredConstructor().newInstance()
        }

        init {
            StringDecoder.decode("", "")
        }

    }
}
