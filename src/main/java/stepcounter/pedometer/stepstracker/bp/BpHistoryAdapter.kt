/*
 * Binds blood-pressure history rows in three layouts: a detailed card for one record, a compact
 * row for other records, and a feedback row. Each holder's view type picks the branch in convert.
 * Record rows read their record from the item's content, take the status label and colour from
 * BpUtils, and open BpRecordActivity on tap. For the detailed card, binding also posts a pass that
 * rebuilds the card's constraints, so the three description labels share one top edge: the one
 * under whichever title wraps to more lines.
 */
package stepcounter.pedometer.stepstracker.bp

import ui.adapter.AdapterItem
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import bloodpressure.BloodPressureStatus
import stepcounter.pedometer.stepstracker.bp.core.data.BPRecord as BpRecord
import bputils.BpUtils
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import app.startup2.StringDecoder
import stepcounter.pedometer.stepstracker.R
import stepcounter.pedometer.stepstracker.feedback.MyFeedbackSendActivity
import support.Analytics
import app.support.LayoutUtils

/**
 * Starts with an empty list; rows are supplied later through the base adapter.
 */
class BpHistoryAdapter :
    BaseMultiItemQuickAdapter<AdapterItem, BaseViewHolder>(ArrayList<AdapterItem>()) {

    /**
     * convert binds only these three view types, so items must carry one of the values 0, 1 or 2
     * to get content.
     */
    init {
        addItemType(0, R.layout.item_blood_pressure_today)
        addItemType(1, R.layout.item_blood_pressure_normal)
        addItemType(2, R.layout.item_blood_pressure_feedback)
    }

    override fun convert(helper: BaseViewHolder, item: AdapterItem) {
        if (helper.itemViewType == 0) {
            val todayRecord = item.content
            // A row with no record returns before any text or listener is set, so a recycled view
            // keeps whatever its previous binding left.
            if (todayRecord == null) {
                return
            }
            // The status text and colour used by both the label and the colour dot come from this
            // single parse, so the two stay in step.
            val bp: BloodPressureStatus = BpUtils.parseBloodPressureStatus(todayRecord)
            helper.setText(R.id.tv_result, bp.statusText)
            helper.setTextColor(
                R.id.tv_result,
                ContextCompat.getColor(
                    context,
                    bp.statusColor
                )
            )
            // The dot is filled with the same status colour, using the 12dp and 4dp dimension
            // sizes passed to LayoutUtils.createRoundedDrawable.
            helper.getView<AppCompatImageView>(R.id.iv_result_color)
                .setBackground(
                    LayoutUtils.createRoundedDrawable(
                        helper.itemView.context.resources.getDimensionPixelSize(
                            R.dimen.cm_dp_12
                        ),
                        helper.itemView.context.resources.getDimensionPixelSize(
                            R.dimen.cm_dp_4
                        ),
                        ContextCompat.getColor(context, bp.statusColor)
                    )
                )
            helper.setText(R.id.tv_systolic_value, todayRecord.getSystolic().toString())
            helper.setText(R.id.tv_diastolic_value, todayRecord.getDiastolic().toString())
            helper.setText(R.id.tv_pulse_value, todayRecord.getPulse().toString())
            // The today prefix is joined directly to the formatted time, so any separating space
            // has to come from the string resource.
            helper.setText(
                R.id.tv_today,
                context.getString(R.string.bp_form_today) + BpUtils.formatTime(
                    todayRecord.getRecordTime().toLong(), context
                )
            )
            helper.itemView.setOnClickListener { v: View ->
                openTodayRecord(
                    todayRecord,
                    v
                )
            }
            val contentLayout = helper.getView<ConstraintLayout>(R.id.cl_blood_pressure_content)
            val tvSystolicTitle: TextView = helper.getView(R.id.tv_systolic_title)
            val tvDiastolicTitle: TextView = helper.getView(R.id.tv_diastolic_title)
            val tvSystolicDesc: TextView = helper.getView(R.id.tv_systolic_desc)
            val tvDiastolicDesc: TextView = helper.getView(R.id.tv_diastolic_desc)
            val tvPulseBottom: TextView = helper.getView(R.id.tv_pulse_desc)
            // lineCount is only meaningful after the titles have been laid out, so the alignment
            // runs in a task posted to the view rather than during binding.
            tvSystolicTitle.post {
                align(
                    contentLayout,
                    tvSystolicTitle,
                    tvDiastolicTitle,
                    tvDiastolicDesc,
                    tvPulseBottom,
                    tvSystolicDesc
                )
            }
        } else if (helper.itemViewType == 1) {
            val lastBpRecord = item.content
            if (lastBpRecord == null) {
                return
            }
            val statusValue: BloodPressureStatus =
                BpUtils.parseBloodPressureStatus(lastBpRecord)
            helper.setText(R.id.tv_systolic_value, lastBpRecord.getSystolic().toString())
            helper.setText(R.id.tv_diastolic_value, lastBpRecord.getDiastolic().toString())
            // Here the status colour resource id is set as the background resource directly,
            // without a ContextCompat colour lookup.
            helper.setBackgroundResource(R.id.view_state_line, statusValue.statusColor)
            helper.setText(R.id.tv_title, statusValue.statusText)
            // The pulse is passed as text into the bp_form_hr format string.
            helper.setText(
                R.id.tv_desc,
                context.getString(R.string.bp_form_hr, lastBpRecord.getPulse().toString())
            )
            helper.setText(
                R.id.tv_date_time,
                BpUtils.formatDateTime(
                    lastBpRecord.getRecordTime().toLong(),
                    context
                )
            )
            helper.itemView.setOnClickListener { v: View -> openRecord(lastBpRecord, v) }
        } else if (helper.itemViewType == 2) {
            // In the feedback row only the feedback view reacts to taps, not the whole item.
            helper.getView<View>(R.id.tv_feedback).setOnClickListener { v: View ->
                openFeedback(
                    v
                )
            }
        }
    }

    /**
     * Launches BpRecordActivity through its LAUNCHER with the adapter's context and the tapped
     * record.
     */
    private fun openTodayRecord(todayRecord: BpRecord, view: View) {
        BpRecordActivity.LAUNCHER.startWithRecord(
            context,
            todayRecord
        )
    }

    private fun openRecord(lastBpRecord: BpRecord, view: View) {
        BpRecordActivity.LAUNCHER.startWithRecord(
            context,
            lastBpRecord
        )
    }

    // Anchors the other description rows to the one under the title that wraps to more lines
    private fun align(
        layout: ConstraintLayout,
        tvSystolicTitle: TextView,
        tvDiastolicTitle: TextView,
        tvDiastolicDesc: TextView,
        tvPulseDesc: TextView,
        tvSystolicDesc: TextView
    ) {
        // Edits a copy of the layout's current constraints; nothing moves on screen until applyTo.
        val set = ConstraintSet()
        set.clone(layout)
        // Side 3 is ConstraintSet.TOP. For example, a 2-line systolic title against a 1-line
        // diastolic title moves the diastolic and pulse descriptions to the systolic description's
        // top; equal line counts also take this branch.
        if (tvSystolicTitle.lineCount >= tvDiastolicTitle.lineCount) {
            set.clear(tvDiastolicDesc.id, 3)
            set.clear(tvPulseDesc.id, 3)
            set.connect(tvDiastolicDesc.id, 3, tvSystolicDesc.id, 3)
            set.connect(tvPulseDesc.id, 3, tvSystolicDesc.id, 3)
        } else if (tvDiastolicTitle.lineCount > tvSystolicTitle.lineCount) {
            set.clear(tvSystolicDesc.id, 3)
            set.clear(tvPulseDesc.id, 3)
            set.connect(tvSystolicDesc.id, 3, tvDiastolicDesc.id, 3)
            set.connect(tvPulseDesc.id, 3, tvDiastolicDesc.id, 3)
        }
        // Each branch clears the top constraint before reconnecting it, so a recycled card cloned
        // from its last alignment is not left with two top anchors.
        set.applyTo(layout)
    }

    private fun openFeedback(view: View) {
        // Records an analytics event for the tap before the feedback screen opens.
        Analytics.logEvent(
            view.context,
            StringDecoder.decode("", ""),
            StringDecoder.decode("", "")
        )

        MyFeedbackSendActivity.launcher.launch(
            view.context,
            StringDecoder.decode("", "")
        )
    }

    companion object
}
