/*
 * Text view whose isFocused always returns true, so any drawing that depends on focus acts as if
 * the view held focus.
 */
package stepcounter.pedometer.stepstracker.achievements

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class FocusTextView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {
    override fun isFocused(): Boolean {
        return true
    }
}
