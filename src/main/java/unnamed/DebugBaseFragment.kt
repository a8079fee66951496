/*
 * A base fragment for debug pages: each subclass names its layout in getLayoutRes and wires its
 * views in initViews, which onViewCreated calls right after onCreateView has inflated that layout.
 * onResume and onPause keep isResumed current, and isActivityAlive builds on that flag. The helper
 * methods link switches and text fields to stored settings. They read the fragment's view, so they
 * must be called only once the view exists, from initViews or later.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.widget.SwitchCompat
import stepcounter.pedometer.stepstracker.R

// The debug pages' base, under both names its pages use (BaseDebugFragment in most).
typealias DebugBaseFragment = BaseDebugFragment

abstract class BaseDebugFragment : HostActivity2() {

    @JvmField
    var isResumed: Boolean = false

    init {
        StringDecoder.decode("", "")
    }

    abstract fun getLayoutRes(): Int

    abstract fun initViews(view: View)

    fun isActivityAlive(): Boolean {
        // The `== false` checks make a null activity count as not alive. It returns true only
        // while the page is resumed, is not being removed, and its host activity is neither
        // finishing nor destroyed.
        return isResumed && !isRemoving && activity != null && activity?.isFinishing == false && activity?.isDestroyed == false
    }

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getLayoutRes(), container, false)
    }

    public override fun onPause() {
        isResumed = false
        super.onPause()
    }

    public override fun onResume() {
        isResumed = true
        super.onResume()
    }

    final override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        initViews(view)
        // The safe call lets layouts without ll_root skip the root click listener instead of
        // failing.
        view.findViewById<View?>(R.id.ll_root)?.setOnClickListener(RootClickListener())
    }

    fun setupSwitch(
        viewId: Int,
        key: String,
        default: Boolean,
        callback: Runnable?
    ) {
        // Before the view exists, or after it is destroyed, view is null and the switch is left
        // unbound.
        view?.let { root ->
            val switch: SwitchCompat = root.findViewById(viewId)
            switch.isChecked = StepUtils.boolPref(context, null, key, default)
            // The last argument is 0 here and 1 in setupSwitchForKey. It is the only difference
            // between the listeners the two helpers build.
            switch.setOnCheckedChangeListener(
                CheckedChangeAction(
                    key,
                    this@BaseDebugFragment,
                    default,
                    callback,
                    0
                )
            )
        }
    }

    fun setupSwitchForKey(
        viewId: Int,
        key: String,
        default: Boolean,
        callback: Runnable?
    ) {
        view?.let { root ->
            val switch: SwitchCompat = root.findViewById(viewId)
            // Here the switch state comes from a string setting rather than a boolean. It is
            // checked only when the stored string equals the compared literal, and default picks
            // which literal is passed as the fallback.
            switch.isChecked =
                StepUtils.stringSetting(
                    context,
                    key,
                    null,
                    if (default) StringDecoder.decode("", "") else StringDecoder.decode("", "")
                ) == StringDecoder.decode("", "")
            switch.setOnCheckedChangeListener(
                CheckedChangeAction(
                    key,
                    this@BaseDebugFragment,
                    default,
                    callback,
                    1
                )
            )
        }
    }

    fun setCommonEditInput(
        viewId: Int,
        key: String
    ) {
        // requireView throws IllegalStateException if this runs before onCreateView or after the
        // view is destroyed.
        val editText: EditText = requireView().findViewById(viewId)
        editText.setText(LogHelper.loadValue(requireContext(), key))
        // The observer is tied to the fragment's own lifecycle and is given the field, this
        // fragment and the key.
        lifecycle.addObserver(
            SetCommonEditInput(
                editText,
                this,
                key
            )
        )
    }
}
