/*
 * Provides a shared base for full-width bottom dialogs: subclasses supply layoutId, titleKey and
 * setupViews. onCreateView inflates the layout, resolves requestCode from the arguments or the
 * target fragment, and calls setupViews before checking the device and styling the system bars.
 * Results travel either to a target fragment's onActivityResult or, as a PendingState, to a host
 * activity that implements PendingStateListener; that listener is captured in onAttach and cleared
 * in onDetach. titleKey serves as the fragment tag in showFragment and also selects what happens
 * to an EditDrinkWaterActivity host on dismiss. The helpers wrap dismissal, showing and argument
 * writes in try/catch and log failures instead of throwing.
 */
package unnamed

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.Toast
import androidx.activity.ComponentDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import java.lang.ref.WeakReference
import stepcounter.pedometer.stepstracker.R
import stepcounter.pedometer.stepstracker.drinkwater.ui.EditDrinkWaterActivity

abstract class BaseDialogFragment3 : DialogFragment() {

    abstract val layoutId: Int
    abstract val titleKey: String
    abstract fun setupViews(view: View)
    val logTag: String = StringDecoder.decode("", "")
    /**
     * Filled in onCreateView and copied into each result sent through callbacks; it stays 0 when
     * there are no arguments.
     */
    var requestCode: Int = 0
    /**
     * Set only when the attached context implements PendingStateListener, and nulled in onDetach,
     * so results sent after detach reach no listener.
     */
    var callbacks: PendingStateListener? = null
    var editActivity: EditDrinkWaterActivity? = null
    /**
     * Read by getArgsBundle and putArg, and only to decide whether to log a failure.
     */
    var appContext: WeakReference<Context>? = null
    /**
     * Assigned in onCreateView after setupViews returns, so it holds the current value from
     * onViewCreated onward.
     */
    var isTablet: Boolean = false

    init {
        StringDecoder.decode("", "")
    }

    /**
     * Reused across view creations: clearResult delivers any non-zero kind to callbacks and then
     * resets the holder.
     */
    val resultHolder = PendingState(3, false)

    override fun getTheme(): Int {
        return R.style.RawDialogStyle
    }

    override fun onCreateDialog(bundle: Bundle?): Dialog {
        // back press: the dialog's own cancel (the original bound a handler here that dismissed enabled dialogs)
        return super.onCreateDialog(bundle)
    }

    override fun onAttach(context: Context) {
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        super.onAttach(context)
        appContext = WeakReference(context.applicationContext)
        Analytics.init()
        LocaleHelper.applyLocale(context, false)
        // A host activity that implements PendingStateListener receives results from
        // setResultIntent and clearResult.
        if (context is PendingStateListener) {
            callbacks = context
            return
        }
        context.toString()
        StringDecoder.decode("", "")
    }

    final override fun onCreateView(
        inflater: LayoutInflater,
        group: ViewGroup?,
        bundle: Bundle?
    ): View {
        // Runs first, so that a result left from an earlier view is delivered (or discarded when
        // there is no listener) before the new view is built.
        clearResult()
        val view = inflater.inflate(layoutId, group, false)
        // Ensures that arguments exist by attaching an empty Bundle when they are absent;
        // arguments can still be null below if attaching failed.
        getArgsBundle()
        val bundle = arguments
        if (bundle != null) {
            // Without a target fragment, the code comes from the KEY_POSITION argument and falls
            // back to targetRequestCode; with a target fragment, targetRequestCode is used.
            requestCode = if (targetFragment == null) {
                bundle.getInt(KEY_POSITION, targetRequestCode)
            } else {
                targetRequestCode
            }
        }
        setupViews(view)
        inflater.context.applicationContext
        // Requires both a manufacturer match and API 35 or above; BarcodeEntryDialog skips its
        // window overlay when this is true.
        isTablet = TextUtils.equals(StringDecoder.decode("", ""), Build.MANUFACTURER) &&
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM
        // Subclasses opt out by overriding shouldApplyInsets; the bottom spacer, if the layout has
        // one, is passed along with the window.
        if (shouldApplyInsets) {
            val dialog = dialog
            if (dialog != null) {
                val view = view.findViewById<View?>(R.id.space_dialog_bottom)
                ProfileUtils.applySystemBarStyle(
                    dialog.window,
                    view,
                    false,
                    24
                )
            }
        }
        return view
    }

    override fun onDetach() {
        super.onDetach()
        callbacks = null
    }

    override fun onStart() {
        super.onStart()
        val dialog = getDialog()
        if (dialog != null) {
            val window = dialog.getWindow()
            if (window != null) {
                // -1 is MATCH_PARENT for both width and height, so the window fills the screen
                // while its content sits at the bottom center over the no_color background.
                window.setLayout(-1, -1)
                window.setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
                val context = window.getContext()
                window.setBackgroundDrawable(context.getDrawable(R.color.no_color))
            }
        }
    }

    open val shouldApplyInsets: Boolean
        get() = true

    /**
     * dismissAllowingStateLoss permits dismissal after the state is saved; any other exception is
     * printed rather than thrown.
     */
    fun dismissSafely() {
        try {
            dismissAllowingStateLoss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        val activity = activity
        // A configuration change such as rotation dismisses and recreates the dialog, so the
        // host-side effects below are skipped in that case.
        if (activity?.isChangingConfigurations == true) {
            return
        }
        // An explicitly set editActivity takes priority over the host activity.
        var test = editActivity
        if (test == null && activity is EditDrinkWaterActivity) {
            test = activity
        }
        test?.let {
            val tag = titleKey
            // The hashCode switch narrows the candidates, and each branch then compares the full
            // string. Depending on titleKey, the host's primary or secondary arrow has its
            // rotation reset, or the host activity is finished.
            when (tag.hashCode()) {
                147299719 -> if (tag == StringDecoder.decode("", "")) it.primaryArrow?.let { arrow -> app.calc.resetRotation(arrow) }
                199382759 -> if (tag == StringDecoder.decode("", "")) it.finish()
                405498483 -> if (tag == StringDecoder.decode("", "")) it.secondaryArrow?.let { arrow -> app.calc.resetRotation(arrow) }
            }
        }
    }

    open fun isEnabled(): Boolean {
        return false
    }

    open fun handleAction() {}

    /**
     * Delivers the held result only when a listener exists and kind is non-zero; in either case
     * the holder is reset to kind 0 and a null value.
     */
    fun clearResult() {
        val listener = callbacks
        val holder = resultHolder
        if (listener != null && holder.kind != 0) {
            listener.onPendingState(holder)
            holder.kind = 0
            holder.value = null
        } else {
            holder.kind = 0
            holder.value = null
        }
    }

    /**
     * Returns the existing arguments; otherwise it tries to attach a new empty Bundle. If
     * attaching throws, for example after the state is saved, the unattached bundle is still
     * returned and writes to it do not reach the fragment's arguments. The failure is logged only
     * when occasion is non-empty and the application context still resolves.
     */
    fun getArgsBundle(occasion: String = ""): Bundle {
        arguments?.let {
            return it
        }
        val bundle = Bundle(2)
        try {
            arguments = bundle
        } catch (e: Exception) {
            if (occasion.isNotEmpty()) {
                val weakRefTemp = appContext
                if (weakRefTemp != null) {
                    val context = weakRefTemp.get()
                    if (context != null) {
                        Analytics.init()
                        EventLogger.logError(context, StringDecoder.decode("", "") + occasion, e)
                        Analytics.init()
                        EventLogger.logEvent(
                            context,
                            StringDecoder.decode("", ""),
                            occasion,
                            "",
                            null
                        )
                    }
                }
            }
        }
        return bundle
    }

    /**
     * With a target fragment, the intent goes to that fragment's onActivityResult with result code
     * -1 (RESULT_OK). Otherwise a new PendingState carrying requestCode and the intent goes to
     * callbacks, and it is dropped when no listener is attached.
     */
    @Suppress("DEPRECATION")
    fun setResultIntent(intent: Intent) {
        val target = targetFragment
        val code = requestCode
        if (target != null) {
            target.onActivityResult(code, -1, intent)
        } else {
            val holder = PendingState(3, false)
            holder.kind = code
            holder.value = intent
            callbacks?.onPendingState(holder)
        }
    }

    /**
     * titleKey is used as the fragment tag; if show throws, the message is toasted when a context
     * is available and is always logged.
     */
    fun showFragment(fm: FragmentManager) {
        try {
            show(fm, titleKey)
        } catch (e: Exception) {
            (StringDecoder.decode("", "") + e).let { message ->
                context?.let {
                    Toast.makeText(
                        it,
                        message,
                        Toast.LENGTH_SHORT
                    ).show()
                }
                Log.e(logTag, message)
            }
        }
    }

    /**
     * The supported types are written under key; null and any other type are not stored, and they
     * are logged only while appContext still resolves. The text passed to getArgsBundle combines
     * key and obj for that method's failure log.
     */
    fun putArg(obj: Any?, key: String) {
        val bundle = getArgsBundle(key + StringDecoder.decode("", "") + obj)
        when (obj) {
            is CharSequence -> bundle.putCharSequence(key, obj)
            is Long -> bundle.putLong(key, obj)
            is Int -> bundle.putInt(key, obj)
            is Float -> bundle.putFloat(key, obj)
            is Boolean -> bundle.putBoolean(key, obj)
            is String -> bundle.putString(key, obj)
            else -> appContext?.get()?.let {
                val message = StringDecoder.decode("", "") + obj
                Log.e(logTag, message)
            }
        }
    }

    /** Sends the result to [fragment] (through onActivityResult) instead of the host activity. */
    @Suppress("DEPRECATION")
    fun setTargetListener(requestCode: Int, fragment: androidx.fragment.app.Fragment) {
        setTargetFragment(fragment, requestCode)
    }

    /**
     * Same effect as setTargetListener, with the same argument order.
     */
    fun setTargetFragmentForResult(requestCode: Int, fragment: androidx.fragment.app.Fragment) {
        setTargetListener(requestCode, fragment)
    }

    /**
     * The listener removes itself on the first global layout, so focus and the keyboard request
     * happen once, after the field has been laid out; a null field does nothing.
     */
    fun requestFocusOnLayout(text: EditText?) {
        text?.viewTreeObserver?.addOnGlobalLayoutListener(object : android.view.ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                text.viewTreeObserver.removeOnGlobalLayoutListener(this)
                text.requestFocus()
                (text.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? android.view.inputmethod.InputMethodManager)
                    ?.showSoftInput(text, 0)
            }
        })
    }

    companion object {
        @JvmField
        val KEY_POSITION: String = StringDecoder.decode("", "")

        @JvmStatic
        fun applyStatusBarPadding(view: View) {
            val context = view.context
            val left = view.paddingLeft
            val statusBarHeight = ProfileUtils.getStatusBarHeight(context)
            val right = view.paddingRight
            val bottom = view.paddingBottom
            view.setPadding(left, statusBarHeight, right, bottom)
        }
    }
}
