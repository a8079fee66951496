/*
 * Renders one measurement result into an inflated layout. setTypeUiData clears the optional second
 * suggestion line, then picks a renderer by the type constant. Each renderer builds a styled
 * headline and applies the status level: the text color, the color dot, and the gradient and arrow
 * position of the progress bar. It then fills the analysis and suggestion texts. Lookups run on
 * Dispatchers.IO hand their results back through withContext(Dispatchers.Main) before any view is
 * touched. Every renderer except the heart-rate one needs a non-null HeartRateDetail and hides the
 * whole view without it.
 */
package stepcounter.pedometer.stepstracker.hr.view

import android.content.Context
import android.text.Spannable
import android.text.style.AbsoluteSizeSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import app.achievement.TypefaceSpan
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.font.FontManager
import sh.HeartRateDetail
import stepcounter.pedometer.stepstracker.R
import stepcounter.pedometer.stepstracker.hr.core.db.HeartRateInfo
import stepcounter.pedometer.stepstracker.view.HeartRateProgress
import stepcounter.pedometer.stepstracker.widgets.RoundCornerImageView
import app.startup2.StringDecoder
import unnamed.CollectionUtils
import vd.format
import vh.HeartRateEvaluator
import vh.HeartRateStats
import app.support.LayoutUtils
import app.support.LocaleManager

/**
 * Shows the result of a heart-rate, HRV, stress or energy measurement: the
 * value, its status level with the [HeartRateProgress] arrow and color dot,
 * and the analysis and suggestion texts.
 *
 * Calling [setTypeUiData] dispatches to the right per-type renderer.
 */
class HeartRateResultView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Each lookup is lazy, so findViewById first runs on first use, after init has inflated the
     * layout into this view; all of these views come from that single inflated hierarchy.
     */
    private val tvTypeName by lazy { findViewById<AppCompatTextView>(R.id.tv_type_name) }
    private val tvStatus by lazy { findViewById<AppCompatTextView>(R.id.tv_status) }
    private val tvStatusRange by lazy { findViewById<AppCompatTextView>(R.id.tv_status_range) }
    private val tvAnalysis by lazy { findViewById<AppCompatTextView>(R.id.tv_analysis) }
    private val tvSuggestion by lazy { findViewById<AppCompatTextView>(R.id.tv_suggestion) }
    private val tvSuggestion2 by lazy { findViewById<AppCompatTextView>(R.id.tv_suggestion2) }
    private val ivStatusColor by lazy { findViewById<RoundCornerImageView>(R.id.iv_status_color) }
    private val progress by lazy { findViewById<HeartRateProgress>(R.id.progress) }
    private val ivStatusFaq by lazy { findViewById<View>(R.id.iv_status_faq) }

    init {
        // attachToRoot is true, so the layout's views become children of this FrameLayout and the
        // lazy lookups above can find them.
        LayoutInflater.from(context).inflate(R.layout.layout_heart_rate_result_view, this, true)
    }

    /**
     * Views are set both before and after the IO work, so the caller's coroutine must run on the
     * main thread. type is one of the companion constants. HeartRateInfo supplies bpm, gender and
     * age, while detail carries the HRV, stress and energy values.
     */
    suspend fun setTypeUiData(detailInfo: HeartRateInfo, detail: HeartRateDetail?, type: Int) {
        // Reset before each render so a previous HRV or stress result cannot leave its extra line
        // showing; only those two renderers turn it back on, and only for non-empty text.
        tvSuggestion2.visibility = View.GONE
        when (type) {
            TYPE_HEART_RATE -> {
                setHeartRateUiData(detailInfo, detail)
            }

            TYPE_HRV -> {
                setHrvUiData(detailInfo, detail)
            }

            TYPE_STRESS -> {
                setStressUiData(detailInfo, detail)
            }

            TYPE_ENERGY -> {
                setEnergyUiData(detailInfo, detail)
            }

            else -> {
                // An unknown type hides the whole view, and no path in this class sets the view
                // itself back to VISIBLE.
                this.visibility = View.GONE
            }
        }
    }

    /**
     * Works from detailInfo alone and never reads the detail argument, so unlike the other
     * renderers it does not hide the view when detail is null.
     */
    private suspend fun setHeartRateUiData(detailInfo: HeartRateInfo, detail: HeartRateDetail?) {
        val bpm = context.getString(R.string.status_bpm)
        val bpmText = context.getString(R.string.heart_bpm, StringDecoder.decode("", "") + detailInfo.bpm + StringDecoder.decode("", ""))
        // The unit label inside the formatted string is replaced by a wrapped copy of itself,
        // giving the label the same decoded wrappers the number received above.
        val text = bpmText.replace(bpm, StringDecoder.decode("", "") + bpm + StringDecoder.decode("", ""))
        val textAll = context.getString(R.string.heart_status_prefix, text)
        // The callback gets each range the helper marks in the builder. The range whose text
        // equals the bpm digits gets the custom typeface, and any other range, such as the unit,
        // is sized to 12sp. For bpm 72 the segment "72" gets the typeface.
        val ssb = LayoutUtils.applySpans(context, textAll) { c, ssB, s, e ->
            val beat = detailInfo.bpm.toString()
            val subText = ssB?.toString()?.substring(s, e) ?: ""
            if (subText == beat) {
                ssB?.setSpan(TypefaceSpan(FontManager.getInstance().getTypeface(c)), s, e, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            } else {
                ssB?.setSpan(AbsoluteSizeSpan(resources.getDimensionPixelSize(R.dimen.cm_sp_12)), s, e, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        tvTypeName.text = ssb

        // The three stats lookups run off the main thread, and the nested Main context applies
        // their results, since Android views may only be changed on the main thread.
        withContext(Dispatchers.IO) {
            // 获取心率等级数据
            val levelData = HeartRateStats.detailOf(detailInfo)
            // 解析状态文案
            val hrStatusData = HeartRateStats.hrTexts(detailInfo, context)
            // 获取心率等级对应的范围数据
            val heartRateDetail = HeartRateStats.detailList(detailInfo)

            withContext(Dispatchers.Main) {
                // With no level, the status views, range and texts keep whatever an earlier render
                // left in them. Of the status texts, index 0 fills the analysis and index 2 the
                // suggestion; index 1 is not shown.
                if (levelData != null) {
                    // 设置状态颜色和样式
                    tvStatus.setTextColor(ContextCompat.getColor(context, levelData.color))
                    ivStatusColor.setImageResource(levelData.color)
                    progress.setColors(levelData.gradientColors)
                    progress.setArrowIndex(levelData.index)
                    // 刷新心率等级
                    tvStatus.text = levelData.name
                    // Fallback range text, overwritten just below whenever at least two range
                    // entries exist.
                    tvStatusRange.text = levelData.name + ": " + levelData.desc
                    // 根据状态等级更新心率等级范围
                    if (heartRateDetail.size >= 2) {
                        // Only the second range entry is shown, and this local shadows the detail
                        // parameter. In RTL locales max is written first: min 60 and max 100 give
                        // "100 - 60" there and "60 - 100" otherwise.
                        val detail = heartRateDetail[1]
                        if (LocaleManager.isRtl(context)) {
                            tvStatusRange.text = context.getString(R.string.offline_train_time, detail.maxValue.toString() + " - " + detail.minValue)
                        } else {
                            tvStatusRange.text = context.getString(R.string.offline_train_time, detail.minValue.toString() + " - " + detail.maxValue)
                        }
                    }
                    // 刷新解析内容
                    if (CollectionUtils.isNotEmpty(hrStatusData)) {
                        // 刷新 “通常指....”
                        if (hrStatusData.isNotEmpty()) tvAnalysis.text = hrStatusData[0]
                        // 刷新 “建议...”
                        if (hrStatusData.size >= 3) tvSuggestion.text = hrStatusData[2]
                    }
                }
            }
        }
    }

    /**
     * Needs detail. The level is computed on the calling thread from detail plus gender and age,
     * and only the text lookup moves to IO.
     */
    private suspend fun setHrvUiData(detailInfo: HeartRateInfo, detail: HeartRateDetail?) {
        if (detail == null) {
            this.visibility = GONE
            return
        }

        // The FAQ icon is made visible here and in the energy renderer; the heart-rate and stress
        // renderers leave it as it was.
        ivStatusFaq.visibility = VISIBLE
        // 设置 “46 HRV(ms)”
        val hrv = context.getString(R.string.hrv_title)
        val textAll = context.getString(
            R.string.heart_analysis_prefix,
            StringDecoder.decode("", "") + detail.hrv.format() + StringDecoder.decode("", "") + hrv + StringDecoder.decode("", "")
        )
        // Same segment styling as the heart-rate headline, but matched against detail.hrv.format()
        // instead of bpm. The formatted number gets the typeface and the title label gets 12sp.
        val ssb = LayoutUtils.applySpans(context, textAll) { c, ssB, s, e ->
            val hrv = detail.hrv.format().toString()
            val subText = ssB?.toString()?.substring(s, e) ?: ""
            if (subText == hrv) {
                ssB?.setSpan(TypefaceSpan(FontManager.getInstance().getTypeface(c)), s, e, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            } else {
                ssB?.setSpan(AbsoluteSizeSpan(resources.getDimensionPixelSize(R.dimen.cm_sp_12)), s, e, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        tvTypeName.text = ssb

        val levelData = HeartRateEvaluator.heartRateLevel(detail, detailInfo.gender, detailInfo.age)

        if (levelData != null) {
            // 设置状态颜色和样式
            tvStatus.setTextColor(ContextCompat.getColor(context, levelData.color))
            ivStatusColor.setImageResource(levelData.color)
            progress.setColors(levelData.gradientColors)
            progress.setArrowIndex(levelData.index)
            tvStatus.text = levelData.name
            // HRV shows no numeric range, so the range row is removed from layout.
            tvStatusRange.visibility = GONE
        }

        withContext(Dispatchers.IO) {
            val hrvData = HeartRateEvaluator.hrvTexts(detail, context)
            // These texts are read from index 1; index 0 is not displayed for HRV.
            withContext(Dispatchers.Main) {
                // 刷新解析内容
                if (CollectionUtils.isNotEmpty(hrvData)) {
                    // 刷新 “通常指....”
                    if (hrvData.size >= 2) tvAnalysis.text = hrvData[1]
                    // 刷新 “建议...”
                    if (hrvData.size >= 3) tvSuggestion.text = hrvData[2]

                    // The fourth text is assigned even when empty, but its row becomes visible
                    // only for non-empty text; otherwise it stays GONE from the reset in
                    // setTypeUiData.
                    if (hrvData.size >= 4) {
                        val data = hrvData[3]
                        tvSuggestion2.text = hrvData[3]
                        if (data.isNotEmpty()) {
                            tvSuggestion2.visibility = VISIBLE
                        }
                    }
                }
            }
        }
    }

    /**
     * Unlike HRV, the stress level needs only detail, and the range row comes from stressRanges()
     * instead of the level data.
     */
    private suspend fun setStressUiData(detailInfo: HeartRateInfo, detail: HeartRateDetail?) {

        if (detail == null) {
            this.visibility = GONE
            return
        }
        val textAll = context.getString(
            R.string.stress_analysis_prefix,
            StringDecoder.decode("", "") + HeartRateEvaluator.stressValue(detail) + StringDecoder.decode("", "")
        )
        // Every range the helper marks gets the custom typeface; no 12sp size span is applied in
        // this headline.
        val ssb = LayoutUtils.applySpans(context, textAll) { c, ssB, s, e ->
            ssB?.setSpan(TypefaceSpan(FontManager.getInstance().getTypeface(c)), s, e, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        tvTypeName.text = ssb

        val levelData = HeartRateEvaluator.stressLevel(detail)

        if (levelData != null) {
            tvStatus.setTextColor(ContextCompat.getColor(context, levelData.color))
            ivStatusColor.setImageResource(levelData.color)
            progress.setColors(levelData.gradientColors)
            progress.setArrowIndex(levelData.index)
            tvStatus.text = levelData.name
            // As with heart rate, only the second range entry is used and is written max-first in
            // RTL locales. Here the separator comes from StringDecoder instead of a literal " - ".
            val heartRateDetail = HeartRateEvaluator.stressRanges()
            if (heartRateDetail.size >= 2) {
                val range = heartRateDetail[1]
                if (LocaleManager.isRtl(context)) {
                    tvStatusRange.text = context.getString(R.string.offline_train_time, "" + range.maxValue + StringDecoder.decode("", "") + range.minValue + "")
                } else {
                    tvStatusRange.text = context.getString(R.string.offline_train_time, "" + range.minValue + StringDecoder.decode("", "") + range.maxValue + "")
                }
            }
        }

        withContext(Dispatchers.IO) {
            val data = HeartRateEvaluator.stressTexts(detail, context)

            withContext(Dispatchers.Main) {
                // Indices 1, 2 and 3 fill analysis, suggestion and the extra line. The extra line
                // is shown only when its text is non-empty.
                if (CollectionUtils.isNotEmpty(data)) {
                    // 刷新 “通常指....”
                    if (data.size >= 2) tvAnalysis.text = data[1]
                    // 刷新 “建议...”
                    if (data.size >= 3) tvSuggestion.text = data[2]
                    // 刷新 “第三行建议...”
                    if (data.size >= 4) {
                        tvSuggestion2.text = data[3]
                        if (data[3].isNotEmpty()) {
                            tvSuggestion2.visibility = VISIBLE
                        }
                    }
                }
            }
        }
    }

    /**
     * The energy level depends on detail, context, gender and age. The FAQ icon is shown as for
     * HRV, and the range row is removed when a level exists.
     */
    private suspend fun setEnergyUiData(detailInfo: HeartRateInfo, detail: HeartRateDetail?) {
        if (detail == null) {
            this.visibility = GONE
            return
        }

        val textAll = context.getString(
            R.string.energy_analysis_prefix,
            StringDecoder.decode("", "") + detail.energy.format() + StringDecoder.decode("", "")
        )
        val ssb = LayoutUtils.applySpans(context, textAll) { c, ssB, s, e ->
            ssB?.setSpan(TypefaceSpan(FontManager.getInstance().getTypeface(c)), s, e, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        tvTypeName.text = ssb

        ivStatusFaq.visibility = VISIBLE

        val levelData = HeartRateEvaluator.energyLevel(detail, context, detailInfo.gender, detailInfo.age)

        if (levelData != null) {

            // 设置状态颜色和样式
            tvStatus.setTextColor(ContextCompat.getColor(context, levelData.color))
            ivStatusColor.setImageResource(levelData.color)
            progress.setColors(levelData.gradientColors)
            progress.setArrowIndex(levelData.index)
            tvStatus.text = levelData.name
            tvStatusRange.visibility = GONE
        }

        withContext(Dispatchers.IO) {
            val data = HeartRateEvaluator.energyTexts(detail, context)

            withContext(Dispatchers.Main) {
                // Only the second and third texts are used, so tvSuggestion2 stays hidden after
                // the reset in setTypeUiData.
                if (CollectionUtils.isNotEmpty(data)) {
                    // 刷新 “通常指....”
                    if (data.size >= 2) tvAnalysis.text = data[1]
                    // 刷新 “建议...”
                    if (data.size >= 3) tvSuggestion.text = data[2]
                }
            }
        }
    }

    companion object {
        /** Touched by the view lookups when they first run (the class is loaded). */
        @JvmField
        val initMarker = 0

        /**
         * These four values are the ones setTypeUiData dispatches on; any other type hides the
         * view.
         */
        const val TYPE_HEART_RATE = 0
        const val TYPE_HRV = 1
        const val TYPE_STRESS = 2
        const val TYPE_ENERGY = 3
    }
}
