/*
 * A bottom-sheet confirmation dialog whose whole setup comes from its arguments Bundle. bindViews
 * reads each key and fills the title, content and button labels. A literal string takes priority
 * over a resource id, and views with nothing to show are hidden. Both buttons only dismiss the
 * dialog. No choice is reported back from this class.
 */
package unnamed

import android.content.Context
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import stepcounter.pedometer.stepstracker.R

class ConfirmDialog: BaseBottomSheetDialog() {

    companion object {
        @JvmField
        val KEY_UNUSED_TEXT = StringResolver.resolve("", "")
        @JvmField
        val KEY_TITLE_RES = StringResolver.resolve("", "")
        @JvmField
        val KEY_TITLE_TEXT = StringResolver.resolve("", "")
        @JvmField
        val KEY_CONTENT_RES = StringResolver.resolve("", "")
        @JvmField
        val KEY_CONTENT_TEXT = StringResolver.resolve("", "")
        @JvmField
        val KEY_POSITIVE_RES = StringResolver.resolve("", "")
        @JvmField
        val KEY_NEGATIVE_RES = StringResolver.resolve("", "")
        @JvmField
        val KEY_CANCELABLE = StringResolver.resolve("", "")

        @JvmField
        val DEFAULT_LISTENER = GoalRecordHelper()
    }

    override fun getLayoutResId(): Int {
        return R.layout.dialog_confirm
    }

    override fun bindViews(context: Context, view: View) {
        // Touch-outside cancelling defaults to true when the flag is absent or there are no
        // arguments at all.
        dialog?.setCanceledOnTouchOutside(arguments?.getBoolean(KEY_CANCELABLE, true) ?: true)

        val tvTitle = view.findViewById<AppCompatTextView>(R.id.tv_title)
        val tvContent = view.findViewById<AppCompatTextView>(R.id.tv_content)
        val tvPositive = view.findViewById<AppCompatTextView>(R.id.tv_positive)
        val tvNegative = view.findViewById<AppCompatTextView>(R.id.tv_negative)
        val titleText = arguments?.getString(KEY_TITLE_TEXT)
        val titleRes = arguments?.getInt(KEY_TITLE_RES) ?: 0

        // Literal text wins over a resource id. A missing key gives getInt 0, so with neither
        // value (or with no arguments) the title is removed with GONE.
        when {
            !titleText.isNullOrEmpty() -> tvTitle.text = titleText
            titleRes != 0 -> tvTitle.setText(titleRes)
            else -> tvTitle.visibility = View.GONE
        }
        val contentText = arguments?.getString(KEY_CONTENT_TEXT)
        val contentRes = arguments?.getInt(KEY_CONTENT_RES) ?: 0
        // Content is shown only when text or a resource is supplied. Otherwise it keeps whatever
        // visibility the layout gives it.
        if (!contentText.isNullOrEmpty()) {
            tvContent.text = contentText
            tvContent.visibility = View.VISIBLE
        } else if (contentRes != 0) {
            tvContent.setText(contentRes)
            tvContent.visibility = View.VISIBLE
        }
        // A zero or absent id leaves the layout's own positive label unchanged.
        arguments?.getInt(KEY_POSITIVE_RES)?.takeIf { it != 0 }?.let {
            tvPositive.setText(it)
        }
        tvPositive.setOnClickListener {
            dismiss()
        }
        // Without a label resource, the negative button is hidden and never gets a click handler.
        val negText = arguments?.getInt(KEY_NEGATIVE_RES) ?: 0
        if (negText != 0) {
            tvNegative.setText(negText)
            tvNegative.setOnClickListener {
                dismiss()
            }
        } else {
            tvNegative.visibility = View.GONE
        }
    }
}
