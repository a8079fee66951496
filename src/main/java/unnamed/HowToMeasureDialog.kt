/*
 * Shows the how-to-measure help dialog. It has fixed title and readme texts, a description with a
 * heart icon set where a marker stood in the string, and an illustration shifted according to
 * layout direction. The got-it view closes the dialog, but outside touches do not.
 */
package unnamed

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import stepcounter.pedometer.stepstracker.R

class HowToMeasureDialog : BaseDialogFragment2() {
    override fun getLayoutResId(): Int {
        return R.layout.dialog_how_to_measure
    }

    override fun bindViews(context: Context, view: View) {
        view.findViewById<View>(R.id.tv_how_to_got_it)?.setOnClickListener {
            dismissSafely()
        }
        val titleTv = view.findViewById<TextView>(R.id.tv_how_to_title)
        val contentTv = view.findViewById<TextView>(R.id.tv_how_to_desc)
        val readMe1 = view.findViewById<TextView>(R.id.tv_readme_1)
        val readMe2 = view.findViewById<TextView>(R.id.tv_readme_2)
        
        readMe1.text = context.getString(R.string.food_how_to_measure_readme)
        readMe2.text = context.getString(R.string.food_how_to_measure_readme2)
        titleTv.text = context.getString(R.string.food_how_to_measure)

        val strHowToMeasure = context.getString(R.string.food_scan_how_to_measure_desc2)
        // The marker's index is taken before the marker is removed, so the icon goes in at the
        // spot the marker held in the cleaned text. A missing marker gives -1, which is passed on
        // unchanged.
        val tagIndex = strHowToMeasure.indexOf(StringDecoder.decode("", ""))
        // Removes every occurrence of the marker, matching case exactly.
        val strRaw = strHowToMeasure.replace(
            StringDecoder.decode("", ""),
            "",
            false
        )
        val sp = FileUtils.insertIcon(
            context,
            strRaw,
            R.drawable.ic_red_heart_love,
            tagIndex,
            0,
            0
        )
        contentTv.text = sp

        val clImageContainer = view.findViewById<ConstraintLayout>(R.id.cl_how_to_image_container)
        val ivBarcodeTab = view.findViewById<AppCompatImageView>(R.id.iv_how_to_image)
        val constrainSet = Mp3Frame.constraintsOf(clImageContainer)
        // RTL uses 0.46 and LTR uses 0.54, which is the same 0.04 offset from the center of 0.5,
        // mirrored for right-to-left layouts.
        if (LocaleProvider.isRtl(context)) {
            constrainSet.setHorizontalBias(ivBarcodeTab.id, 0.46f)
        } else {
            constrainSet.setHorizontalBias(ivBarcodeTab.id, 0.54f)
        }
        constrainSet.applyTo(clImageContainer)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Outside taps do not close this dialog; the got-it view dismisses it.
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }
}
