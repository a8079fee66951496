/*
 * Shows a bottom-sheet confirmation for deleting either the account or the stored data, chosen by
 * a boolean argument read once in bindViews. That flag picks the icon, title, message and
 * delete-button label, and the cancel and delete buttons get click listeners that hold a reference
 * back to this dialog.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import stepcounter.pedometer.stepstracker.R

class DeleteDataDialog : BaseBottomSheetDialog() {
    var iconView: AppCompatImageView? = null
    var titleView: AppCompatTextView? = null
    var contentView: AppCompatTextView? = null
    var deleteView: AppCompatTextView? = null
    var cancelView: AppCompatTextView? = null

    var isDeleteAccount = false

    override fun getLayoutId(): Int = R.layout.dialog_delete_data

    override fun bindViews(context: Context, view: View) {
        // Missing arguments, or no value stored under the key, leave the dialog in data-deletion
        // mode.
        isDeleteAccount =
            arguments?.getBoolean(StringResolver.resolve("", "")) ?: false

        iconView = view.findViewById(R.id.iv_icon)
        titleView = view.findViewById(R.id.tv_title)
        contentView = view.findViewById(R.id.tv_content)
        deleteView = view.findViewById(R.id.tv_delete)
        cancelView = view.findViewById(R.id.tv_cancel)

        if (isDeleteAccount) {
            deleteView?.setText(2131886473)
        } else {
            deleteView?.setText(2131886401)
        }
        iconView?.setImageResource(if (isDeleteAccount) R.drawable.vec_ic_delete_account else R.drawable.vec_ic_delete_data)
        titleView?.setText(if (isDeleteAccount) 2131886475 else 2131887530)
        contentView?.setText(if (isDeleteAccount) 2131887533 else 2131887529)

        cancelView?.setOnClickListener(CancelClickListener(this))
        deleteView?.setOnClickListener(DeleteClickListener(this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle only takes effect if it is called before the dialog window is built, which
        // happens after onCreate, so the bottom-up style is applied here.
        setStyle(STYLE_NORMAL, R.style.BottomUpDialog)
    }
}
