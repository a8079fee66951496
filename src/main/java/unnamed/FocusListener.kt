package unnamed

import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment

/**
 * The fields of the food dialogs (FoodCountEditDialog kind 0, EditFoodServingDialog kind 1, AddIngredientDialog 0/1):
 * the text is selected when it gets the focus (and scrolled into view in the ingredient dialog), and the keyboard
 * goes when it loses it.
 */
class FocusListener(private val dialog: Fragment, private val kind: Int) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        val field = v as? EditText ?: return
        if (hasFocus && dialog.isAdded) {
            field.post { field.selectAll() }
            // the "add ingredient" dialog scrolls the focused field into view
            if (dialog is AddIngredientDialog) field.post(ScanTask(2, dialog, field))
        } else if (!hasFocus) {
            field.clearFocusAndHideKeyboard()
        }
    }
}
