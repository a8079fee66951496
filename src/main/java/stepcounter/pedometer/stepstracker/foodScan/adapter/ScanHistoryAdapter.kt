/*
 * Shows scan history as a list with four view types. Type 1 binds a TimedRecordItem into the food
 * layout, types 3 and 4 bind an ItemRow into a shared record layout, and type 2 is a feedback
 * footer. convert branches on the holder's view type and casts the item to the class that type
 * expects, so each item's type and class must agree. Food and record rows share loadFoodImage for
 * their picture and register their taps through AppRatingState with a CallbackDispatcher3. The
 * companion holds click handlers that open ScanDetailActivity or the feedback screen, each taking
 * the adapter as its first parameter.
 */
package stepcounter.pedometer.stepstracker.foodScan.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import stepcounter.pedometer.stepstracker.R
import stepcounter.pedometer.stepstracker.feedback.MyFeedbackSendActivity
import stepcounter.pedometer.stepstracker.foodScan.ScanDetailActivity
import unnamed.BaseItem
import unnamed.CallbackDispatcher3
import unnamed.AppRatingState

import unnamed.EncryptedImageLoader
import unnamed.ItemRow
import unnamed.SelectionCheck
import unnamed.StringResolver
import unnamed.TimeFormatUtils
import unnamed.TimedRecordItem
import unnamed.ToastHelper

/**
 * The incoming list is copied into a new mutable list, so later changes made through the adapter
 * do not reach the caller's list.
 */
class ScanHistoryAdapter(data: List<BaseItem>) :
    BaseMultiItemQuickAdapter<BaseItem, BaseViewHolder>(data.toMutableList()) {

    @JvmField
    var selectionCheck: SelectionCheck? = null

    /**
     * Maps each view type to its layout; types 3 and 4 share one layout and are bound by the same
     * branch in convert.
     */
    init {
        addItemType(1, R.layout.item_scan_history_food)
        addItemType(2, R.layout.item_scan_history_feedback)
        addItemType(3, R.layout.item_scan_history_record)
        addItemType(4, R.layout.item_scan_history_record)
    }

    override fun convert(holder: BaseViewHolder, item: BaseItem) {
        when (holder.itemViewType) {
            1 -> {
                // The cast holds only while every type 1 item is a TimedRecordItem; any other
                // class throws ClassCastException.
                val scan = item as TimedRecordItem
                holder.setText(R.id.tv_time, TimeFormatUtils.formatRecordTime(context, scan.durationMillis))
                holder.setText(R.id.tv_food_name, scan.targetName)
                holder.setText(R.id.tv_food_weight, scan.sourceName)
                holder.setText(R.id.tv_food_calories, scan.contentType)
                holder.setText(R.id.tv_unit, scan.payload)
                // extraData is the preview path and fallbackText the photo path; enabled makes the
                // photo take priority.
                loadFoodImage(holder, scan.extraData, scan.fallbackText, scan.enabled)
                AppRatingState.setOnClickWithIndex(
                    holder.itemView,
                    CallbackDispatcher3(15, this, scan),
                    800
                )
            }

            3, 4 -> {
                val record = item as ItemRow
                holder.setText(R.id.tv_time, TimeFormatUtils.formatRecordTime(context, record.updatedAt))
                holder.setText(R.id.tv_food_name, record.title)
                holder.setText(R.id.tv_food_calories, record.subtitle)
                holder.setText(R.id.tv_unit, record.description)
                // Each nutrient line joins two fields as text with no separator.
                holder.setText(R.id.tv_item_carbs, "" + record.label + record.value)
                holder.setText(R.id.tv_item_protein, "" + record.hint + record.icon)
                holder.setText(R.id.tv_item_fat, "" + record.badge + record.footer)
                loadFoodImage(holder, record.note, record.extra, record.selected)
                AppRatingState.setOnClickWithIndex(
                    holder.itemView,
                    CallbackDispatcher3(16, this, record),
                    800
                )
            }

            2 -> {
                // The footer has no data to bind; only its tap is wired, straight to
                // onFeedbackFooterClick.
                val tvFeedbackFooter = holder.getView<TextView>(R.id.tv_feedback_footer)
                AppRatingState.setOnClickWithIndex(tvFeedbackFooter, { v: View -> onFeedbackFooterClick(this, v) }, 800)
            }
        }
    }

    /**
     * Picks the photo when the flag is set and the photo path is non-empty, otherwise the preview
     * path, otherwise the no-data drawable. The two encrypted loads differ only in their last
     * argument.
     */
    fun loadFoodImage(
        holder: BaseViewHolder,
        previewImageUrl: String?,
        photoUrl: String?,
        shouldLoadInsteadPhoto: Boolean
    ) {
        val imageView = holder.getView<ImageView>(R.id.iv_food)
        when {
            shouldLoadInsteadPhoto && !photoUrl.isNullOrEmpty() -> {
                EncryptedImageLoader.loadEncrypted(context, photoUrl, imageView, true)
            }

            !previewImageUrl.isNullOrEmpty() -> {
                EncryptedImageLoader.loadEncrypted(context, previewImageUrl, imageView, false)
            }

            else -> {
                // The placeholder is loaded explicitly, so a recycled view gets a fresh image for
                // this row instead of keeping the previous row's picture.
                Glide.with(context)
                    .load(R.drawable.vec_food_scan_no_data)
                    .into(imageView)
            }
        }
    }

    companion object {
        @JvmStatic
        fun onScanItemClick(adapter: ScanHistoryAdapter, scan: TimedRecordItem, view: View) {
            // When a selectionCheck is set and its result, cast to Boolean, is true, the tap is
            // ignored. Otherwise the detail screen opens for the scan, keyed by timestampMillis.
            val check = adapter.selectionCheck
            if (check != null && check.invoke() as Boolean) {
                return
            }
            ScanDetailActivity.openScanDetail(scan.timestampMillis, adapter.context, true)
        }

        @JvmStatic
        fun onRecordItemClick(adapter: ScanHistoryAdapter, record: ItemRow, it: View) {
            // Opens the detail screen by the record's id; unlike scan rows, this handler does not
            // consult selectionCheck.
            ScanDetailActivity.openScanDetail(record.id, adapter.context, true)
        }

        @JvmStatic
        fun onFeedbackFooterClick(adapter: ScanHistoryAdapter, it: View) {
            // The feedback screen opens with this string and fixed values for the remaining
            // arguments.
            val feedbackPlaceholder = StringResolver.i("", "")
            ToastHelper.startFeedbackActivityWithDefaults(
                MyFeedbackSendActivity.Companion,
                adapter.context,
                feedbackPlaceholder,
                null,
                null,
                false,
                124
            )
        }
    }
}
