package stepcounter.pedometer.stepstracker.foodScan.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View

/**
 * A marker on one food of the food demo's meal photo: the screen places it on the food, it follows the photo's zoom,
 * and the food's result card grows out of it.
 */
class FoodNutritionCardView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr)
