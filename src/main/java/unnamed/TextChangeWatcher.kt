package unnamed

import android.text.Editable
import android.text.TextWatcher

/**
 * Typing in the food-name dialog (kind 1): the save button is enabled only while a name is typed, and its line is
 * shown again at full strength.
 */
class TextChangeWatcher(private val fragment: TextSearchFragment, private val kind: Int) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        val typed = !s.isNullOrBlank()
        fragment.btnRecord.isEnabled = typed
        fragment.btnRecord.alpha = if (typed) 1f else 0.4f
        fragment.lineView.alpha = 1f
    }
}
