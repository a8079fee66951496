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
import unnamed.CommonUtils5
import unnamed.Consumer
import unnamed.EncryptedImageLoader
import unnamed.ItemRow
import unnamed.SelectionCheck
import unnamed.StringResolver
import unnamed.TimeFormatUtils
import unnamed.TimedRecordItem
import unnamed.ToastHelper

class ScanHistoryAdapter(data: List<BaseItem>) :
    BaseMultiItemQuickAdapter<BaseItem, BaseViewHolder>(data) {

    @JvmField
    var selectionCheck: SelectionCheck? = null

    override fun convert(holder: BaseViewHolder, item: BaseItem) {
        when (holder.itemViewType) {
            1 -> {
                val scan = item as TimedRecordItem
                holder.setText(R.id.tv_time, TimeFormatUtils.formatRecordTime(mContext, scan.durationMillis))
                holder.setText(R.id.tv_food_name, scan.targetName)
                holder.setText(R.id.tv_food_weight, scan.weightText)
                holder.setText(R.id.tv_food_calories, scan.contentType)
                holder.setText(R.id.tv_unit, scan.payload)
                loadFoodImage(holder, scan.extraData, scan.fallbackText, scan.enabled)
                CommonUtils5.setOnClickWithIndex(
                    holder.itemView,
                    CallbackDispatcher3(15, this, scan),
                    800
                )
            }

            3, 4 -> {
                val record = item as ItemRow
                holder.setText(R.id.tv_time, TimeFormatUtils.formatRecordTime(mContext, record.recordTime))
                holder.setText(R.id.tv_food_name, record.foodName)
                holder.setText(R.id.tv_food_calories, record.calories)
                holder.setText(R.id.tv_unit, record.unit)
                holder.setText(R.id.tv_item_carbs, "" + record.carbs + record.carbsUnit)
                holder.setText(R.id.tv_item_protein, "" + record.protein + record.proteinUnit)
                holder.setText(R.id.tv_item_fat, "" + record.fat + record.fatUnit)
                loadFoodImage(holder, record.previewImageUrl, record.photoUrl, record.showPhoto)
                CommonUtils5.setOnClickWithIndex(
                    holder.itemView,
                    CallbackDispatcher3(16, this, record),
                    800
                )
            }

            2 -> {
                val tvFeedbackFooter = holder.getView<TextView>(R.id.tv_feedback_footer)
                CommonUtils5.setOnClickWithIndex(tvFeedbackFooter, Consumer(this, 29), 800)
            }
        }
    }

    fun loadFoodImage(
        holder: BaseViewHolder,
        previewImageUrl: String?,
        photoUrl: String?,
        shouldLoadInsteadPhoto: Boolean
    ) {
        val imageView = holder.getView<ImageView>(R.id.iv_food)
        when {
            shouldLoadInsteadPhoto && !photoUrl.isNullOrEmpty() -> {
                EncryptedImageLoader.loadEncrypted(mContext, photoUrl, imageView, true)
            }

            !previewImageUrl.isNullOrEmpty() -> {
                EncryptedImageLoader.loadEncrypted(mContext, previewImageUrl, imageView, false)
            }

            else -> {
                Glide.with(mContext)
                    .load(R.drawable.vec_food_scan_no_data)
                    .into(imageView)
            }
        }
    }

    companion object {
        @JvmStatic
        fun onScanItemClick(adapter: ScanHistoryAdapter, scan: TimedRecordItem, view: View) {
            val check = adapter.selectionCheck
            if (check != null && check.invoke() as Boolean) {
                return
            }
            ScanDetailActivity.openScanDetail(scan.timestampMillis, adapter.mContext, true)
        }

        @JvmStatic
        fun onRecordItemClick(adapter: ScanHistoryAdapter, record: ItemRow, it: View) {
            ScanDetailActivity.openScanDetail(record.scanId, adapter.mContext, true)
        }

        @JvmStatic
        fun onFeedbackFooterClick(adapter: ScanHistoryAdapter, it: View) {
            val feedbackPlaceholder = StringResolver.i("", "")
            ToastHelper.startFeedbackActivityWithDefaults(
                MyFeedbackSendActivity.Companion,
                adapter.mContext,
                feedbackPlaceholder,
                null,
                null,
                false,
                124
            )
        }
    }
}
