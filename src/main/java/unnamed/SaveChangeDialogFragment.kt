/*
 * A confirm-or-cancel dialog that shows a settable message. Confirm and cancel taps go to click
 * handlers that receive this fragment. A host can set callbacks to be handed pendingResult through
 * applyResult. Creating the dialog also compares part of a verifier string and calls Verifier.fail
 * on a mismatch or on any error.
 */
package unnamed

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import stepcounter.pedometer.stepstracker.R

class SaveChangeDialogFragment : BaseDialogFragment2() {

    /**
     * Returned by getTitleKey and replaced by setMessage.
     */
    private var message: String = StringResolver.resolve("", "")

    override fun getLayoutResId() = R.layout.dialog_save_change

    fun getTitleKey() = message

    override fun bindViews(context: Context, view: View) {
        view.findViewById<TextView>(R.id.tv_confirm).setOnClickListener(ClickHandler3(this))

        view.findViewById<TextView>(R.id.tv_cancel).setOnClickListener(FragmentClickListener(this))
    }

    fun setMessage(message: String) {
        this.message = message
    }

    override fun dismiss() {

    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        var i = 0
        dialog.setCanceledOnTouchOutside(false)
        // Together with the line above, this means neither an outside tap nor the back button
        // cancels the dialog.
        dialog.setCancelable(false)
        val context = dialog.context
        ContextChecker.check(context)
        // Compares a slice of the verifier's string with the expected bytes; a mismatch or any error ends in Verifier.fail()
        try {
            val bytes = Verifier.getCheckString(context).substring(2617, 2648).toByteArray()
            val expected = "".toByteArray()
            // The clock's parity picks either the partial prefix compare or the full compare
            // below.
            if (System.currentTimeMillis() % 2L == 0L) {
                // Only a prefix of random length is compared on this path
                val limit = Verifier.random.nextInt(0, bytes.size / 2)
                var result = 0
                while (true) {
                    if (i > limit) {
                        // 134217728 equals 0x8000000, so the xor below is zero only when the loop
                        // passes limit without a mismatch. A mismatch leaves 16, which gives a
                        // nonzero xor.
                        result = 134217728
                        break
                    }
                    if (bytes[i] != expected[i]) {
                        result = 16
                        break
                    }
                    i++
                }
                if ((result xor 0x8000000) != 0) {
                    Verifier.fail()
                }
                return dialog
            }
            if (!expected.contentEquals(bytes)) {
                Verifier.fail()
            }
            return dialog
        } catch (e: Exception) {
            e.printStackTrace()
            Verifier.fail()
        }
    }

    /** Who is told the result (the back button's choice); none unless the host sets one. */
    @JvmField
    var callbacks: ((ResultEvent) -> Unit)? = null

    @JvmField
    val pendingResult = ResultEvent()

    /**
     * Does nothing while callbacks is null.
     */
    fun applyResult() {
        callbacks?.invoke(pendingResult)
    }

    fun dismissDialog() = dismissSafely()

    companion object {
        const val DEFAULT_STATE = 0
        const val DEFAULT_FLAG = 0
        const val BUTTON_BACK = 4
    }

}
