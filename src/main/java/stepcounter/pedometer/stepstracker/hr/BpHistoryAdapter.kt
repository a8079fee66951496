/*
 * Binds a list of ItemWrapper entries to three row layouts chosen by each item's view type: 0 is
 * the latest-reading card, 1 is an older history row, and 2 is a feedback row. For types 0 and 1,
 * convert reads the wrapper's payload, its extra state, heartRateInfo and stats. A missing payload
 * or state means nothing is bound. Missing stats put the placeholder in the three metric fields.
 * Tapping a reading row opens HeartRateResultActivity for that row's heartRateInfo, and the
 * feedback row logs an event and opens the feedback screen.
 */
package stepcounter.pedometer.stepstracker.hr

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import dates.formatDateTime
import dates.formatTime
import heartrate.ItemWrapper
import metrics.stressPercent
import numbers.formatNumber
import stepcounter.pedometer.stepstracker.R
import stepcounter.pedometer.stepstracker.feedback.MyFeedbackSendActivity
import app.startup2.StringDecoder
import support.Analytics
import app.support.BpHrUtils
import app.support.LayoutUtils

class BpHistoryAdapter : BaseMultiItemQuickAdapter<ItemWrapper, BaseViewHolder>(mutableListOf()) {
    init {
        // convert branches on these same three numbers, so a type added here needs a matching
        // branch there.
        addItemType(0, R.layout.item_heart_rate_today)
        addItemType(1, R.layout.item_heart_rate_normal)
        addItemType(2, R.layout.item_blood_pressure_feedback)
    }

    override fun convert(helper: BaseViewHolder, item: ItemWrapper) {
        // Shown in place of values that are not available
        val placeholder = StringDecoder.decode("", "")
        if (helper.itemViewType == 0) {
            // Without payload or state the row is left unbound and gets no click listener.
            val data = item.payload ?: return
            val state = data.extra ?: return
            helper.setText(R.id.tv_result, state.name)
                .setTextColor(R.id.tv_result, ContextCompat.getColor(context, state.color))
            // The indicator dot is a rounded drawable tinted with the same color resource as the
            // result text, sized from the 12dp and 4dp dimensions.
            helper.getView<AppCompatImageView>(R.id.iv_result_color).background =
                LayoutUtils.createRoundedDrawable(
                    helper.itemView.context.resources.getDimensionPixelSize(R.dimen.cm_dp_12),
                    helper.itemView.context.resources.getDimensionPixelSize(R.dimen.cm_dp_4),
                    ContextCompat.getColor(context, state.color)
                )
            helper.setText(R.id.tv_bpm_value, (data.heartRateInfo?.bpm ?: placeholder).toString())
            val stat = data.stats
            if (stat != null) {
                // The unit is passed separately so applyUnitSpan can style just that tail; with
                // hrv 42 the text is the formatted number directly followed by the ms string.
                val tail = context.getString(R.string.cm_ms)
                val text = "${stat.hrv.formatNumber()}${tail}"
                helper.setText(
                    R.id.tv_hrv_value,
                    BpHrUtils.applyUnitSpan(context, text, tail)
                )
                helper.setText(R.id.tv_stress_value, "${stat.stressPercent()}%")
                helper.setText(R.id.tv_energy_value, "${stat.energy.formatNumber()}%")
            } else {
                helper.setText(R.id.tv_hrv_value, placeholder)
                helper.setText(R.id.tv_stress_value, placeholder)
                helper.setText(R.id.tv_energy_value, placeholder)
            }
            // Label is the today prefix followed by the record time formatted as a time only,
            // while history rows use formatDateTime.
            helper.setText(
                R.id.tv_today,
                context.getString(R.string.cm_today) + data.heartRateInfo?.recordTime?.formatTime(
                    context
                )
            )
            helper.itemView.setOnClickListener {
                // heartRateInfo is read at click time; with none the tap does nothing.
                data.heartRateInfo?.let {
                    HeartRateResultActivity.start(context, it, true)
                }
            }
        } else if (helper.itemViewType == 1) {
            // History rows append the unit as plain text, with no span as in the type 0 card.
            val ms = context.getString(R.string.cm_ms)
            val data = item.payload ?: return
            val state = data.extra ?: return
            helper.setText(
                /* viewId = */ R.id.tv_systolic_value,
                /* value = */ data.heartRateInfo?.bpm?.toString() ?: placeholder
            )
            helper.getView<TextView>(R.id.tv_diastolic_value).text = StringDecoder.decode("", "")
            helper.setText(R.id.tv_title, state.name)
                .setBackgroundResource(R.id.view_state_line, state.color)
            val stat = data.stats
            if (stat != null) {
                helper.setText(R.id.tv_desc1, "${stat.hrv.formatNumber()}$ms")
                    .setText(R.id.tv_desc2, "${stat.stressPercent()}%")
                    .setText(R.id.tv_desc3, "${stat.energy.formatNumber()}%")
            } else {
                helper.setText(R.id.tv_desc1, placeholder)
                    .setText(R.id.tv_desc2, placeholder)
                    .setText(R.id.tv_desc3, placeholder)
            }
            helper.setText(
                R.id.tv_date_time,
                data.heartRateInfo?.recordTime?.formatDateTime(context)
            )
            helper.itemView.setOnClickListener {
                data.heartRateInfo?.let {
                    HeartRateResultActivity.start(context, it, true)
                }
            }
        } else if (helper.itemViewType == 2) {
            // Only the feedback button is clickable here; the row itself gets no listener.
            val baseViewHolder = helper.getView<View>(R.id.tv_feedback)
            baseViewHolder.setOnClickListener {
                // The analytics event is logged before the feedback screen is launched, using the
                // clicked view's context for both.
                Analytics.logEvent(it.context, StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                MyFeedbackSendActivity.launcher.launch(it.context, StringDecoder.decode("", ""))
            }
        }
    }

    companion object
}
