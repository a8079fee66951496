/*
 * A confirmation dialog fragment with a title, a content text, a confirm button and a cancel
 * button. `showConfirmDialog` stores the texts and a request code as fragment arguments, then
 * shows the fragment. `bindViews` reads the same arguments back into the layout and wires both
 * buttons. `dismissDialog` hands any pending `selectedIndex` to the host before closing.
 * `onCreateDialog` also runs two checks that compare byte slices read from the dialog's context
 * and call the matching guard's `fail` on a mismatch or an exception.
 */
package unnamed

import android.app.Dialog
import android.os.Bundle
import android.text.Spanned
import android.view.View
import android.widget.TextView
import stepcounter.pedometer.stepstracker.R

class ConfirmDialogFragment : CallbackFragment() {

    companion object {
        const val DEFAULT_VALUE = 0
        /** No button chosen yet. */
        const val DEFAULT_SELECTION = -1
    }

    /** The request code of the confirm button once it is clicked; handed to the host on dismiss. */
    var selectedIndex: Int = DEFAULT_SELECTION

    /**
     * Returned by `getTagName`.
     */
    var dialogTag: String = StringResolver.decode("", "")
    /**
     * Each key field is used by `showConfirmDialog` to write an argument and by `bindViews` to
     * read it back, so both sides must use the same field.
     */
    val titleKey: String = StringResolver.decode("", "")
    val contentKey: String = StringResolver.decode("", "")
    val confirmKey: String = StringResolver.decode("", "")
    val requestCodeKey: String = StringResolver.decode("", "")

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Touches outside the window leave the dialog open.
        dialog.setCanceledOnTouchOutside(false)
        val context = dialog.context
        // Integrity check: a slice of the value read for this context must match the expected bytes
        try {
            // Takes characters 1254 until 1285, which is 31 characters, as UTF-8 bytes. A shorter
            // string makes `substring` throw, and the catch below treats that as a failure.
            val bytes = SignatureGuard.read(context).substring(1254, 1285).toByteArray(Charsets.UTF_8)
            val expected = "".toByteArray(Charsets.UTF_8)
            // The parity of the clock picks the check: an even millisecond compares only a prefix,
            // and an odd one compares everything.
            if (System.currentTimeMillis() % 2L == 0L) {
                // Compare only a random-length prefix
                val limit = SignatureGuard.random.nextInt(0, bytes.size / 2)
                var matched = true
                for (index in 0..limit) {
                    if (bytes[index] != expected[index]) {
                        matched = false
                        break
                    }
                }
                if (!matched) {
                    SignatureGuard.fail()
                }
            } else if (!expected.contentEquals(bytes)) {
                SignatureGuard.fail()
            }
        } catch (e: Exception) {
            // Any exception counts as a failed check.
            e.printStackTrace()
            SignatureGuard.fail()
        }
        try {
            // The same check for the second guard, on characters 2057 until 2088.
            val bytes = CertificateGuard.read(context).substring(2057, 2088).toByteArray(Charsets.UTF_8)
            val expected = "".toByteArray(Charsets.UTF_8)
            if (System.currentTimeMillis() % 2L == 0L) {
                // Compare only a random-length prefix
                val limit = CertificateGuard.random.nextInt(0, bytes.size / 2)
                var matched = true
                for (index in 0..limit) {
                    if (bytes[index] != expected[index]) {
                        matched = false
                        break
                    }
                }
                if (!matched) {
                    CertificateGuard.fail()
                }
                // Returns after the prefix check; the full comparison below runs only on odd
                // milliseconds.
                return dialog
            }
            if (!expected.contentEquals(bytes)) {
                CertificateGuard.fail()
            }
            return dialog
        } catch (e: Exception) {
            e.printStackTrace()
            CertificateGuard.fail()
        }
    }

    override fun getLayoutId() = R.layout.dialog_today_confirm

    override fun getTagName(): String = dialogTag

    override fun bindViews(view: View) {
        val tvTitle: TextView = view.findViewById(R.id.tv_title)
        val tvContent: TextView = view.findViewById(R.id.tv_content)
        val tvConfirm: TextView = view.findViewById(R.id.tv_confirm)
        val tvCancel: TextView = view.findViewById(R.id.tv_cancel)

        // `content` was written as a `Spanned`, so its styling survives when it is set as a
        // `CharSequence`.
        tvTitle.text = readArgument("", titleKey) as CharSequence
        tvContent.text = readArgument("", contentKey) as CharSequence
        tvConfirm.text = readArgument("", confirmKey) as CharSequence

        val requestCode = readArgument(0, requestCodeKey) as Int

        // The listener gets this fragment and the request code.
        tvConfirm.setOnClickListener(ButtonClickListener2(this, requestCode))

        tvCancel.setOnClickListener {
            // Posts nothing unless `selectedIndex` was set first.
            dismissDialog()
        }
    }

    /**
     * Returns null when `contextRef` is null.
     */
    fun getContextSafe(): android.content.Context? = contextRef?.get()

    /** Closes the dialog; a confirmed request code goes to the host as a pending value. */
    fun dismissDialog() {
        val index = selectedIndex
        // Resetting before posting means a second dismiss cannot deliver the same value again.
        selectedIndex = DEFAULT_SELECTION
        if (index != DEFAULT_SELECTION) {
            postPendingValue(index)
        }
        dismissSafely()
    }

    fun showConfirmDialog(activity: HostActivity, title: String, content: Spanned,
                          confirm: String, requestCode: Int) {
        // Arguments are written before the fragment is shown, so `bindViews` can find them.
        writeArgument(title, titleKey)
        writeArgument(content, contentKey)
        writeArgument(confirm, confirmKey)
        writeArgument(requestCode, requestCodeKey)

        showSafely(activity.supportFragmentManager)
    }
}
