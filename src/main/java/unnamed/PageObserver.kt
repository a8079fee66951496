package unnamed

import android.content.Context
import android.text.StaticLayout
import android.view.View
import androidx.lifecycle.Observer
import kotlin.jvm.internal.Ref
import stepcounter.pedometer.stepstracker.R

/**
 * Shows a page of the "how to add a widget" guide: the intro (step 0) shows the still image and the
 * title; steps 1-3 show their number, their text and their video, with the dots and the back arrow.
 * The step text moves up by [topMargin] when it shows and back by [bottomMargin] on the intro.
 */
class PageObserver(
    private val dialog: WidgetGuideDialog2,
    private val bottomMargin: FloatValue,
    private val topMargin: FloatValue,
    private val stepTitleFormat: String,
    private val context: Context,
    private val enableNotificationText: String,
    private val openAppText: String
) : Observer<Int> {

    private val stepTexts = intArrayOf(R.string.widget_guide_step_1, R.string.widget_guide_step_2, R.string.widget_guide_step_3)

    override fun onChanged(value: Int) {
        val step = value
        dialog.updateDots(step)
        dialog.llReplay.visibility = View.GONE
        dialog.replayEnabled = false
        if (step == WidgetGuideDialog2.INITIAL_STEP) {
            dialog.ivBack.visibility = View.INVISIBLE
            dialog.tvTitle.visibility = View.VISIBLE
            dialog.ivContent.visibility = View.VISIBLE
            dialog.vContentCover.visibility = View.VISIBLE
            dialog.vdContent.visibility = View.INVISIBLE
            dialog.tvStepNumber.visibility = View.GONE
            dialog.tvStepTitle.visibility = View.GONE
            dialog.tvStepTitle.translationY = 0f
            dialog.tvButton.text = context.getString(R.string.widget_guide_start)
        } else {
            dialog.ivBack.visibility = View.VISIBLE
            dialog.tvTitle.visibility = View.INVISIBLE
            dialog.ivContent.visibility = View.INVISIBLE
            dialog.vContentCover.visibility = View.INVISIBLE
            dialog.vdContent.visibility = View.VISIBLE
            dialog.tvStepNumber.visibility = View.VISIBLE
            dialog.tvStepNumber.text = String.format(stepTitleFormat, step)
            dialog.tvStepTitle.visibility = View.VISIBLE
            dialog.tvStepTitle.translationY = topMargin.value / 4
            dialog.tvStepTitle.text = context.getString(stepTexts[(step - 1).coerceIn(0, 2)])
            fitStepTitle()
            dialog.tvButton.text = if (step == dialog.stepsPerPageThree) openAppText else context.getString(R.string.widget_guide_next)
        }
        dialog.playVideo(step)
    }

    /** Once laid out, the step text is made smaller until it fits its placeholder (DelayedTask kind 0). */
    private fun fitStepTitle() {
        val title = dialog.tvStepTitle
        val text = title.text.toString()
        title.post {
            val width = title.width - title.paddingLeft - title.paddingRight
            if (width <= 0) return@post
            val textHeight = Ref.IntRef()
            textHeight.element = StaticLayout.Builder.obtain(text, 0, text.length, title.paint, width).build().height
            DelayedTask(dialog, textHeight, width, text, 0).run()
        }
    }
}
