package unnamed

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import stepcounter.pedometer.stepstracker.fragment.BaseFragment
import java.util.LinkedHashMap

internal abstract class ViewModelFragment : BaseFragment() {

    private val layoutListeners = LinkedHashMap<View, View.OnLayoutChangeListener>()

    private var viewModel: MeasurementViewModel? = null

    abstract fun getTitle(): String

    fun getViewModel(): MeasurementViewModel {
        return viewModel ?: PropertyChecks.uninitialized(StringDecoder.decode("", ""))
    }

    fun attachLayoutListener(q: Function1<*, *>, view: View) {
        layoutListeners.remove(view)?.let { previous ->
            view.removeOnLayoutChangeListener(previous)
        }

        val listener = LayoutChangeListener(0, this, q)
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
        viewModel = ViewModelProvider(requireActivity()).get(MeasurementViewModel::class.java)
    }

    internal companion object {
        init {
            StringDecoder.decode("", "")
        }

        val instance: Config = Config(6)
    }
}
