/*
 * Base for bottom-sheet dialog fragments that subclasses finish with a layout id, a tag and view
 * binding. onAttach keeps a weak application context and takes a PendingStateListener from the
 * host. onCreateView inflates the layout, makes sure an arguments bundle exists, styles the system
 * bars and then calls bindViews. onStart finds the BottomSheetBehavior, routes its state changes
 * to bottomSheetCallback and opens the sheet expanded. readArgument, writeArgument and saveBundle
 * give typed access to the arguments, while showSafely and dismissSafely catch failures instead of
 * letting them propagate.
 */
package unnamed

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import java.lang.ref.WeakReference

abstract class BaseFragment3 : BaseFragment2(), ActionHandler {

    companion object {
        @JvmField
        val argKey: String = StringResolver.resolve("", "")
    }

    /**
     * Set in onAttach only when the host context implements PendingStateListener, and cleared in
     * onDestroyView.
     */
    var listener: PendingStateListener? = null
    /**
     * Holds the application context weakly; the logging paths in bundleFor, readArgument and
     * writeArgument run only while it still resolves.
     */
    var contextRef: WeakReference<Context>? = null
    @JvmField
    var bottomSheetBehavior: BottomSheetBehavior<*>? = null
    val logTag: String = StringResolver.resolve("", "")
    val bundleKey: String = StringResolver.resolve("", "")
    val pendingState: PendingState = PendingState(3, false)
    /**
     * Starts true. dismissSafely sets it to false before trying to dismiss, so it stays false even
     * if the dismissal throws.
     */
    var isActive: Boolean = true
    val bottomSheetCallback: SheetStateCallback = SheetStateCallback(this, 2)

    // hands the sheet's state changes to the callback above
    private val sheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        // Only state changes are forwarded, with the new state passed first; slide offsets are
        // ignored.
        override fun onStateChanged(bottomSheet: View, newState: Int) = bottomSheetCallback.onViewChanged(newState, bottomSheet)
        override fun onSlide(bottomSheet: View, slideOffset: Float) {}
    }

    override fun onCreateDialog(bundle: Bundle?): Dialog {
        val dialog = super.onCreateDialog(bundle)
        DialogUtils.attachHandler(dialog, this, this)
        return dialog
    }

    fun dismissSafely() {
        isActive = false
        try {
            dismissAllowingStateLoss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Returns the arguments bundle, attaching a new one when none is set yet.
    fun bundleFor(s: String): Bundle {
        val args = arguments
        if (args != null) {
            return args
        }
        // The new bundle goes to saveState and is returned even if saveState throws, so callers
        // always get a bundle to write into.
        val bundle = Bundle(2)
        try {
            saveState(bundle)
            return bundle
        } catch (e: Exception) {
            // s is used only as text for the two analytics events. An empty s or a cleared context
            // skips the logging, so a failure during the call from onCreateView with "" is not
            // logged.
            if (s.length > 0) {
                val ref = contextRef
                if (ref != null) {
                    val context = ref.get()
                    if (context != null) {
                        AppLogger.getInstance()
                        CloseableUtils.logAnalyticsEvent(context, CommonUtils3.appendWithSuffix("", "", StringBuilder(), s), e)
                        AppLogger.getInstance()
                        CloseableUtils.logAnalyticsEvent(context, StringResolver.resolve("", ""), s, "", null)
                    }
                }
            }
            return bundle
        }
    }

    /**
     * The runtime type of value picks the getter, and value is also the default. For example,
     * readArgument(5, "k") returns getInt("k", 5), which gives 5 when the key is missing. With no
     * arguments, or a type not matched below, value is returned unchanged, and the unmatched case
     * is logged while the context is held.
     */
    fun readArgument(value: Any?, s: String): Any? {
        val args = arguments
        if (args != null) {
            if (value is CharSequence) {
                return args.getCharSequence(s, value)!!
            }
            if (value is Long) {
                return args.getLong(s, value)
            }
            if (value is Int) {
                return args.getInt(s, value)
            }
            if (value is Float) {
                return args.getFloat(s, value)
            }
            if (value is Boolean) {
                return args.getBoolean(s, value)
            }
            if (value is String) {
                return args.getString(s, value)!!
            }
            val ref = contextRef
            if (ref != null && ref.get() != null) {
                val message = StringResolver.resolve("", "") + value
                Log.e(logTag, message)
            }
        }
        return value
    }

    fun writeArgument(value: Any, s: String) {
        // The key and the value are joined into the text passed to bundleFor, so a logged
        // saveState failure names what was being written.
        val bundle = bundleFor(s + StringResolver.resolve("", "") + value)
        if (value is CharSequence) {
            bundle.putCharSequence(s, value)
            return
        }
        if (value is Long) {
            bundle.putLong(s, value)
            return
        }
        if (value is Int) {
            bundle.putInt(s, value)
            return
        }
        if (value is Float) {
            bundle.putFloat(s, value)
            return
        }
        if (value is Boolean) {
            bundle.putBoolean(s, value)
            return
        }
        if (value is String) {
            bundle.putString(s, value)
            return
        }
        val ref = contextRef
        if (ref != null && ref.get() != null) {
            val message = StringResolver.resolve("", "") + value
            Log.e(logTag, message)
        }
    }

    fun saveBundle(bundle: Bundle?) {
        if (bundle != null) {
            val key = bundleKey
            bundleFor(CommonUtils3.newBuilderFrom(key).append(StringResolver.resolve("", "")).append(bundle).toString()).putBundle(key, bundle)
        }
    }

    fun showSafely(manager: androidx.fragment.app.FragmentManager) {
        try {
            show(manager, getTagName())
        } catch (e: Exception) {
            // On failure, a short toast (duration 0) is shown if a context is still attached, and
            // the message is logged either way.
            val message = StringResolver.resolve("", "") + e
            val context = context
            if (context != null) {
                Toast.makeText(context, message, 0).show()
            }
            Log.e(logTag, message)
        }
    }

    /**
     * Passed to ProfileUtils.applySystemBarStyle in onCreateView; this base returns false and
     * subclasses may override it.
     */
    open fun isFollowSystem(): Boolean {
        return false
    }

    override fun onAttach(context: Context) {
        StringResolver.resolve("", "")
        StringResolver.resolve("", "")
        super.onAttach(context)
        contextRef = WeakReference(context.applicationContext)
        AppLogger.getInstance()
        LocaleHelper.applyLocale(context, false)
        if (context is PendingStateListener) {
            listener = context
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setStyle(0, stepcounter.pedometer.stepstracker.R.style.BaseBottomSheetDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View {
        val view = inflater.inflate(getLayoutId(), group, false)
        // Ensures an arguments bundle exists before it is read; because the text is empty, a
        // saveState failure here is not logged.
        bundleFor("")
        val args = arguments
        if (args != null) {
            if (findTarget(true) == null) {
                args.getInt(argKey, defaultIndex())
            } else {
                defaultIndex()
            }
        }
        val dialog = dialog
        if (dialog != null) {
            val spacer = view.findViewById<View>(stepcounter.pedometer.stepstracker.R.id.space_dialog_bottom)
            ProfileUtils.applySystemBarStyle(dialog.window, spacer, isFollowSystem(), 16)
        }
        bindViews(view)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        listener = null
    }

    // Expands the bottom sheet and registers the state callback once.
    final override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog != null) {
            val window = dialog.window
            if (window != null) {
                window.setBackgroundDrawable(window.context.getDrawable(stepcounter.pedometer.stepstracker.R.color.no_color))
                // The fragment's view sits inside the sheet container, whose CoordinatorLayout
                // params carry the behavior. If any safe cast fails, behavior stays null and the
                // sheet setup is skipped.
                val parent = view?.parent
                val container = parent as? View
                val layoutParams = container?.layoutParams
                val behavior = (layoutParams as? CoordinatorLayout.LayoutParams)?.behavior
                val sheetBehavior = behavior as? BottomSheetBehavior<*>
                bottomSheetBehavior = sheetBehavior
                if (sheetBehavior != null) {
                    // Removing before adding keeps sheetCallback registered only once, even though
                    // onStart runs again after each stop.
                    sheetBehavior.removeBottomSheetCallback(sheetCallback)
                    sheetBehavior.addBottomSheetCallback(sheetCallback)
                    sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED)
                    // Not hideable, so the sheet cannot be swiped down into the hidden state.
                    sheetBehavior.isHideable = false
                }
                if (container != null) {
                    container.setBackgroundColor(0)
                }
            }
        }
    }

    fun onAction() {
    }

    abstract override fun getLayoutId(): Int

    abstract override fun getTagName(): String

    /**
     * Called from onCreateView with the newly inflated view, after the system bar styling.
     */
    abstract override fun bindViews(view: View)
}
