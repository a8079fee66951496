/*
 * Base class for debug-screen fragments. Subclasses supply a layout ID and an onViewReady hook,
 * and the base inflates the layout, calls the hook and tracks whether the fragment is resumed. One
 * helper ties a SwitchCompat to a DebugSettings flag, saving it on every toggle. Another ties an
 * EditText to a PrefsAccess string, saving it when the fragment stops. Both helpers need the
 * created view, so call them from onViewReady or later.
 */
package stepcounter.pedometer.stepstracker.fragment.debug

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import prefs.PrefsAccess
import stepcounter.pedometer.stepstracker.R
import strings.StringDecryptor
import utils.AppLogger
import utils.DebugSettings

/**
 * 调试 Fragment 基类
 * 提供读取和写入开关的辅助方法
 */
abstract class DebugBaseFragment : Fragment() {

    private val tag = StringDecryptor.decrypt("", "")

    /**
     * Set true in onResume and false in onPause, and read only by isActive.
     */
    private var resumed = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(getLayoutId(), container, false)
        return view
    }

    abstract fun getLayoutId(): Int

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Subclass setup runs before the back-button listener below is attached.
        onViewReady(view, savedInstanceState)

        // 仅拦截点击，不做处理
        view.findViewById<View>(R.id.btn_back)?.setOnClickListener {
        }
    }

    abstract fun onViewReady(view: View, savedInstanceState: Bundle?)

    override fun onPause() {
        super.onPause()
        resumed = false
    }

    override fun onResume() {
        super.onResume()
        resumed = true
    }

    protected fun isActive(): Boolean {
        // True only while resumed, not being removed, and attached to an activity that is neither
        // finishing nor destroyed.
        return resumed && !isRemoving && activity != null && activity?.isFinishing == false && activity?.isDestroyed == false
    }

    /**
     * 绑定开关
     * @param viewId 开关控件ID
     * @param key 键
     * @param defValue 默认值
     * @param listener 修改后执行
     */
    protected fun bindSwitch(
        viewId: Int,
        key: String,
        defValue: Boolean,
        listener: Runnable? = null
    ) {
        // With no view yet, the method returns silently and binds nothing.
        val root = view ?: return
        val switchView: SwitchCompat = root.findViewById(viewId)
        val isChecked = DebugSettings.flag(context, key, null, defValue)
        // The initial state is set before the listener is attached, so it neither writes the flag
        // nor runs the callback.
        switchView.isChecked = isChecked

        switchView.setOnCheckedChangeListener { buttonView, isChecked ->
            AppLogger.shared().debug(StringDecryptor.decrypt("", ""), "set: $key = $isChecked")
            DebugSettings.flag(context, key, isChecked, defValue)
            listener?.run()
        }
    }

    /**
     * 输入框值自动同步
     * @param viewId EditText 控件ID
     * @param key 键
     * @param defValue 默认值
     */
    protected fun bindEditInput(
        viewId: Int,
        key: String,
        defValue: String
    ) {
        // Unlike bindSwitch, this throws if the view does not exist.
        val editText = requireView().findViewById<EditText>(viewId)
        editText.setText(PrefsAccess.read(requireContext(), key, defValue))


        // Observes the fragment's own lifecycle, so each call adds an observer that saves the
        // current text on every onStop.
        lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onStop(owner: LifecycleOwner) {
                val str = editText.text.toString()
                PrefsAccess.write(requireContext(), key, str)
            }
        })
    }


}
