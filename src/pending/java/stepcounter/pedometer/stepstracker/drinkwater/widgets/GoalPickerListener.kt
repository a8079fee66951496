/*
 * Applies a unit chosen in the dialog's list popup. A new position updates the dialog and the
 * picker indexes and the label, converts the shown goal from the old unit to the new one, and
 * rechecks the confirm button. Picking the current position does nothing.
 */
package stepcounter.pedometer.stepstracker.drinkwater.widgets

import android.view.View
import data.WaterUnit
import ext.Extensions
import picker.PickerData
import utils.PopupUtils

class GoalPickerListener(private val picker: PickerData,
                         private val dlg: SetWaterGoalDlg,
                         private val anchor: View) : PopupUtils.OnItemClickListener {
    override fun onItemClick(position: Int) {
        if (position != picker.selectedIndex) {
            // Captured before overwriting, because updateUnitDisplay needs the previous unit as
            // its source.
            val oldIndex = dlg.selectedIndex
            dlg.selectedIndex = position
            picker.selectedIndex = position
            dlg.selectText.text = picker.items[position]
            dlg.updateUnitDisplay(anchor.context, WaterUnit.fromIndex(oldIndex), WaterUnit.fromIndex(position))
            dlg.updateButtonState(anchor)
            dlg.clearEditFocus(dlg.goalInput.text)
        }
    }


    override fun onDismiss() {
        super.onDismiss()
        if (dlg.isDropIconInitialized) {
            Extensions.rotateArrowClose(dlg.dropIcon)
        }
    }
}
