/*
 * Binds each recent food to a row with its image, name, singleEnergy value and a serving counter.
 * Quantities are changed directly on the FoodAnalysisResult objects the adapter holds, either by a
 * row tap or by the plus and minus buttons. Each such change is followed by a call to callback,
 * and hasQuantity lets the owner ask whether any food is picked. updateQuantityControls turns a
 * quantity into the visibility and alpha of the counter views, and both the binding and the button
 * handlers call it.
 */
package stepcounter.pedometer.stepstracker.foodScan.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.elrivel.foodanalyzer.api.models.FoodAnalysisResult
import java.io.File
import stepcounter.pedometer.stepstracker.R
import stepcounter.pedometer.stepstracker.foodScan.utils.EncryptedGlideModule
import unnamed.CommonUtils5

/** The recent foods of the scan screen; [callback] runs whenever a quantity changed. */
class RecentFoodAdapter(@JvmField val callback: () -> Unit) :
    BaseQuickAdapter<FoodAnalysisResult, BaseViewHolder>(R.layout.item_recent_food) {

    /** Called with the food whose row was tapped. */
    @JvmField
    var clickListener: ((FoodAnalysisResult) -> Unit)? = null

    init {
        // a tap on a row picks one serving of an unpicked food
        setOnItemClickListener { _, _, position ->
            val item = data.getOrNull(position) ?: return@setOnItemClickListener
            // The click listener runs on every tap, before the quantity is touched. A food already
            // at one or more servings keeps its count, and callback does not run.
            clickListener?.invoke(item)
            if (item.quantity == 0) {
                item.quantity = 1
                // Rebinding the row makes convert show the counter for the new quantity of 1.
                notifyItemChanged(position)
                callback()
            }
        }
    }

    /**
     * The image source is chosen in order: first the barcode photo through the encrypted loader,
     * when the item has both a barcode and that photo; then the cropped or full image path as a
     * local file through Glide; then the no-data drawable.
     */
    override fun convert(holder: BaseViewHolder, item: FoodAnalysisResult) {
        val imageView = holder.getView<ImageView>(R.id.view_food_image_placeholder)
        val tvFoodName = holder.getView<TextView>(R.id.tv_food_name)
        val tvCalories = holder.getView<TextView>(R.id.tv_calories)

        val btnIncrease = holder.getView<ImageView>(R.id.btn_increase)
        val btnDecrease = holder.getView<ImageView>(R.id.btn_decrease)
        val tvQuantity = holder.getView<TextView>(R.id.tv_quantity)

        tvFoodName.text = item.title.orEmpty()

        // Falls back from imageCrop to image to an empty string, and the empty string selects the
        // placeholder branch below.
        val croppedFoodItemImageUrl = item.imageCrop ?: item.image ?: ""
        val originalFoodItemImageUrl = item.barCodePhoto.orEmpty()

        val isBarcodeScan = item.barcode?.isNotEmpty() == true

        if (isBarcodeScan && originalFoodItemImageUrl.isNotEmpty()) {
            EncryptedGlideModule.loadEncrypted(
                imageView,
                originalFoodItemImageUrl,
                R.drawable.vec_food_scan_no_data,
                R.drawable.vec_food_scan_no_data
            )
        } else if (croppedFoodItemImageUrl.isNotEmpty()) {
            Glide.with(context)
                .load(File(croppedFoodItemImageUrl))
                .centerCrop()
                .placeholder(R.drawable.vec_food_scan_no_data)
                .error(R.drawable.vec_food_scan_no_data)
                .into(imageView)
        } else {

            imageView.setImageResource(R.drawable.vec_food_scan_no_data)
        }

        // The unit comes from the item's nutrient data when present, else from the kcal string
        // resource.
        val energyUnit = item.totalNutrients?.energy?.unit ?: context.getString(R.string.unit_kcal)
        tvCalories.text = "${CommonUtils5.formatDistance(item.singleEnergy, context)} $energyUnit"

        updateQuantityControls(btnIncrease, btnDecrease, tvQuantity, item.quantity)
        // Listeners are set on every bind and capture this item, so a recycled holder always acts
        // on the food it currently shows. Changes update the views in place without notifying the
        // adapter; plus stops at MAX_QUANTITY and minus stops at zero.
        btnIncrease.setOnClickListener {
            if (item.quantity < MAX_QUANTITY) {
                item.quantity++
                updateQuantityControls(btnIncrease, btnDecrease, tvQuantity, item.quantity)
                callback()
            }
        }
        btnDecrease.setOnClickListener {
            if (item.quantity > 0) {
                item.quantity--
                updateQuantityControls(btnIncrease, btnDecrease, tvQuantity, item.quantity)
                callback()
            }
        }
    }

    /**
     * False for an empty list.
     */
    fun hasQuantity(): Boolean {
        return data.any { it.quantity > 0 }
    }

    companion object {
        /** At most 10 servings of one food are logged at once. */
        const val MAX_QUANTITY = 10

        /**
         * Quantity 0 shows only the plus button, and 1 to 9 show the full counter. At 10 the plus
         * button is dimmed to half alpha but stays visible; the handler in convert refuses further
         * increases. Any other value matches no branch and leaves the views as they were.
         */
        @JvmStatic
        fun updateQuantityControls(
            btnIncrease: ImageView,
            btnDecrease: ImageView,
            tvQuantity: TextView,
            quantity: Int
        ) {
            when (quantity) {
                0 -> {
                    btnIncrease.visibility = View.VISIBLE
                    btnIncrease.alpha = 1.0f
                    btnDecrease.visibility = View.INVISIBLE
                    tvQuantity.visibility = View.INVISIBLE
                }

                in 1..9 -> {
                    btnIncrease.visibility = View.VISIBLE
                    btnIncrease.alpha = 1.0f
                    btnDecrease.visibility = View.VISIBLE
                    tvQuantity.visibility = View.VISIBLE
                    tvQuantity.text = quantity.toString()
                }

                10 -> {
                    btnIncrease.visibility = View.VISIBLE
                    btnIncrease.alpha = 0.5f
                    btnDecrease.visibility = View.VISIBLE
                    tvQuantity.visibility = View.VISIBLE
                    tvQuantity.text = quantity.toString()
                }
            }
        }
    }

}
