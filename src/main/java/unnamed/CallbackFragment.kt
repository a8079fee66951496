/*
 * Holds at most one pending value for a listener and delivers it through dispatchPendingState,
 * which clears the status and value after every call, whether or not anything was delivered.
 * postPendingValue records the value only while a listener is set and then dispatches at once.
 * onCreateView dispatches again before the view is built, and onDestroyView drops the listener, so
 * values posted after that are discarded.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

abstract class CallbackFragment : BaseFragment3() {

    /** The message waiting for the host: status 0 is none, 4 carries a value. */
    @JvmField
    val state = PendingState(1)

    fun postPendingValue(value: Int) {
        val L_Value = value

        listener?.let {
            state.status = 4

            state.value = L_Value
        }

        dispatchPendingState()
    }

    fun dispatchPendingState() {
        listener?.let {

            // With nothing waiting, the listener is not called, but the reset still runs.
            if (state.status == 0) {
                state.status = 0
                state.value = null
                return
            }

            it.onPendingState(state)
            state.status = 0
            state.value = null

        } ?: run {
            state.status = 0
            state.value = null
            return
        }
    }

    final override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context !is PendingStateListener) {
            context.toString()
            Check.check("", "")
        }
    }

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        dispatchPendingState()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    final override fun onDestroyView() {
        super.onDestroyView()
        listener = null
    }
}
