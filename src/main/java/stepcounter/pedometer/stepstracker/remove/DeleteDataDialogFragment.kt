/*
 * Shows a bottom sheet that asks the user to confirm deleting either their data or their account,
 * with the mode set by a boolean argument. newInstance stores the flag in the arguments, and
 * initView reads it back to pick the icon, title, body and delete-button text and to wire both
 * buttons. Confirming sends a local broadcast carrying the same flag and then dismisses the sheet.
 * Cancelling only dismisses it. newInstance and initView must use the same argument key, or the
 * mode falls back to data deletion.
 */
package stepcounter.pedometer.stepstracker.remove

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import broadcast.LocalBroadcaster
import app.dialog2.BaseBottomSheetDialog
import stepcounter.pedometer.stepstracker.R
import app.startup2.StringDecoder

class DeleteDataDialogFragment : BaseBottomSheetDialog() {

    private var confirmed: Boolean = false

    private var iconView: AppCompatImageView? = null
    private var titleView: AppCompatTextView? = null
    private var contentView: AppCompatTextView? = null

    private var deleteButton: AppCompatTextView? = null
    private var cancelButton: AppCompatTextView? = null

    private var deleteAccount = false

    /**
     * The style is set here because setStyle has to run before the fragment builds its dialog.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.BottomUpDialog)
    }

    override fun shouldDisableAnimations(): Boolean = false

    override fun getLayoutId(): Int = R.layout.dialog_delete_data

    override fun initView(view: View, ctx: Context) {
        // If the arguments are missing, for example when the sheet is built without newInstance,
        // the mode defaults to false, which is data deletion.
        deleteAccount = arguments?.getBoolean(StringDecoder.decode("", "")) ?: false

        iconView = view.findViewById(R.id.iv_icon)
        titleView = view.findViewById(R.id.tv_title)
        contentView = view.findViewById(R.id.tv_content)

        deleteButton = view.findViewById(R.id.tv_delete)
        cancelButton = view.findViewById(R.id.tv_cancel)

        if (deleteAccount) {
            deleteButton?.setText(2131886305)
        } else {
            deleteButton?.setText(2131886259)
        }

        // The icon, title and body all take their resource from the same flag, so one sheet never
        // mixes the two modes.
        iconView?.setImageResource(if (deleteAccount) R.drawable.vec_ic_delete_account else R.drawable.vec_ic_delete_data)
        titleView?.setText(if (deleteAccount) 2131886307 else 2131887002)
        contentView?.setText(if (deleteAccount) 2131887005 else 2131887001)

        cancelButton?.setOnClickListener { onCancelClicked() }
        deleteButton?.setOnClickListener { onDeleteClicked() }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        context
    }

    private fun onCancelClicked() {
        dismissSafely()
    }

    private fun onDeleteClicked() {
        confirmed = true
        // The broadcast is sent only while a context is attached. With no context the sheet still
        // dismisses, but no receiver learns of the choice. Receivers read the mode from the
        // boolean extra.
        context?.let { c ->
            LocalBroadcaster.getInstance(c).sendBroadcast(
                Intent(StringDecoder.decode("", "")).putExtra(StringDecoder.decode("", ""), deleteAccount)
            )
        }
        dismissSafely()
    }

    companion object {
        /**
         * The mode is kept in the arguments rather than a field, so it survives when the fragment
         * manager recreates the sheet.
         */
        fun newInstance(deleteAccount: Boolean) = DeleteDataDialogFragment().apply {
            arguments = Bundle().apply {
                putBoolean(StringDecoder.decode("", ""), deleteAccount)
            }
        }
    }
}
