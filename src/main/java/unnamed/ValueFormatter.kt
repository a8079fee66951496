package unnamed

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

/**
 * Keeps a decimal input of the food editors in the user's form: a '.' or ',' typed is shown as [separator], and
 * only the first separator stays.
 */
class ValueFormatter(@JvmField var editText: EditText?, @JvmField var separator: Char, @JvmField val kind: Int) : TextWatcher {
    private var editing = false

    /** A formatter whose field and separator are set afterwards. */
    constructor(kind: Int) : this(null, '.', kind)

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        if (editing || s == null) return
        val text = s.toString()
        val builder = StringBuilder()
        var seen = false
        for (c in text) {
            if (c == '.' || c == ',' || c == separator) {
                if (!seen) builder.append(separator)
                seen = true
            } else {
                builder.append(c)
            }
        }
        val fixed = builder.toString()
        if (fixed != text) {
            editing = true
            val field = editText
            val selection = (field?.selectionEnd ?: fixed.length).coerceAtMost(fixed.length)
            s.replace(0, s.length, fixed)
            field?.setSelection(selection.coerceAtLeast(0))
            editing = false
        }
    }
}
