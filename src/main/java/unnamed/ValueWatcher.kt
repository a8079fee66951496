package unnamed

import android.text.Editable
import android.text.TextWatcher

/** The name field of the "add ingredient" dialog (kind 0): typing shows its line at full strength again. */
class ValueWatcher(private val dialog: AddIngredientDialog, private val kind: Int) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        dialog.nameLine.alpha = if (s.isNullOrBlank()) 0.5f else 1f
    }
}
