package unnamed

import android.text.Editable
import android.text.TextWatcher

/** Watches the barcode field of [dialog]: its "record" button is only fully shown once a barcode was typed. */
class BarcodeInputWatcher(private val dialog: BarcodeEntryDialog, private val kind: Int) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        if (!dialog.isAdded) return
        dialog.recordButton.alpha = if (StringSplitter.isEmptyText(s)) 0.5f else 1.0f
    }
}
