/*
 * Shows a full-width dialog pinned to the bottom whose title, body and button labels depend on an
 * integer mode: 0 picks one set and any other value the other. create and setMode write the mode
 * into the arguments. onCreate resets the field to -1 unless saved state holds a value, so
 * bindViews then takes the mode from the arguments. Each button gets a DesktopGuideClickListener
 * tagged 0 or 1.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.FragmentManager
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import stepcounter.pedometer.stepstracker.R

class DesktopGuideDialog : BaseDialogFragment2() {

    /** Told when the first button (update) is tapped. */
    @JvmField
    var listener: app.dialogs.ActionCallback? = null

    private lateinit var titleView: TextView
    private lateinit var contentView: TextView
    private lateinit var button1View: TextView
    private lateinit var button2View: TextView
    private var mode: Int = -1

    override fun bindViews(context: Context, view: View) {
        dialog?.apply {
            setCanceledOnTouchOutside(false)
            setCancelable(true)
        }
        if (-1 == mode) {
            // -1 means no mode yet; with no arguments or no stored int the mode falls back to 0.
            mode = arguments?.getInt(StringDecoder.decode("", ""), 0) ?: 0
        }

        titleView = view.findViewById(R.id.tv_title)
        contentView = view.findViewById(R.id.tv_content)
        button1View = view.findViewById(R.id.tv_button1)
        button2View = view.findViewById(R.id.tv_button2)

        if (::titleView.isInitialized && ::contentView.isInitialized && ::button1View.isInitialized) {
            // Only mode 0 gets the first set; 1 or any other value, such as 5, gets the launcher
            // texts.
            titleView.text = if (mode == 0) getString(R.string.keep_this_widget) else getString(R.string.whether_you_update_your_launcher)
            if (mode == 0) {
                contentView.text = ""
                // GONE rather than just empty text, so the body takes no space in mode 0.
                contentView.visibility = View.GONE
            } else {
                contentView.visibility = View.VISIBLE
                contentView.text = getString(R.string.whether_you_update_desktop_content)
                    .replace(StringDecoder.decode("", ""), "")
                    .replace(StringDecoder.decode("", ""), "")
            }
            button1View.text = getString(if (mode == 0) R.string.update else R.string.reupdate)
            button2View.text = getString(if (mode == 0) R.string.noupdate else R.string.cancel)
        }
        // Both buttons share one listener class and are told apart by the index, 0 for the first
        // and 1 for the second.
        button1View.setOnClickListener(DesktopGuideClickListener(this, 0))
        button2View.setOnClickListener(DesktopGuideClickListener(this, 1))
    }

    override fun getLayoutResId(): Int = R.layout.layout_addwidget_desktop_guide

    override fun getThemeResId(): Int = R.style.RawDialogStyle

    fun getTitleKey(): String = StringDecoder.decode("", "")

    fun setListener(listener: app.dialogs.ActionCallback?) {
        this.listener = listener
    }

    /** Shows the mode's texts the next time the dialog opens. */
    fun setMode(mode: Int) {
        this.mode = mode
        // The arguments are rewritten too because onCreate discards the field on a fresh start;
        // Fragment only accepts new arguments before its state is saved.
        arguments = Bundle().apply { putInt(StringDecoder.decode("", ""), mode) }
    }

    fun showDialog(manager: FragmentManager) {
        showSafely(manager)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Overwrites any mode set before the fragment was created; -1 on a fresh start makes
        // bindViews read the arguments.
        mode = savedInstanceState?.getInt(MODE, -1) ?: -1
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Keeps the mode across recreation, so onCreate restores it instead of -1.
        outState.putInt(MODE, mode)
    }

    override fun onStart() {
        super.onStart()
        val window = dialog?.window ?: return
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        window.setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
        window.setBackgroundDrawable(window.context.getDrawable(R.color.no_color))
    }

    internal companion object {
        private val MODE = StringDecoder.decode("", "")

        /** The dialog in the mode: 0 the widget can't be added by the app, 1 the launcher has to be updated. */
        @JvmStatic
        fun create(mode: Int): DesktopGuideDialog = DesktopGuideDialog().apply {
            this.mode = mode
            arguments = Bundle().apply { putInt(StringDecoder.decode("", ""), mode) }
        }
    }

}
