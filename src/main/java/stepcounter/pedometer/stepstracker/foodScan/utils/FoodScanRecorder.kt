package stepcounter.pedometer.stepstracker.foodScan.utils

import android.content.Context
import androidx.lifecycle.lifecycleScope
import kotlin.math.abs
import kotlin.math.ceil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import stepcounter.pedometer.stepstracker.foodScan.model.DietPreferenceType
import stepcounter.pedometer.stepstracker.foodScan.model.GoalSpeedLevel
import unnamed.HostActivity
import unnamed.Vec3

/** Plan arithmetic and the plan's reactions to a logged weight or a new target weight. */
object FoodScanRecorder {

    /**
     * Grams of carbs (x), protein (y) and fat (z) that make up the daily calories under the diet
     * (4 kcal per gram of carbs or protein, 9 per gram of fat).
     */
    @JvmStatic
    fun calculateRatio(calories: Double, diet: DietPreferenceType): Vec3 =
        Vec3(calories * diet.carbShare / 4.0, calories * diet.proteinShare / 4.0, calories * diet.fatShare / 9.0)

    @JvmStatic
    fun calculateMacronutrientDistribution(calories: Double, diet: DietPreferenceType): Vec3 = calculateRatio(calories, diet)

    /** Days needed to go from the current to the target weight (both in kg) at the speed (at least 1). */
    @JvmStatic
    fun calculate(currentWeight: Float, targetWeight: Float, speedLevel: GoalSpeedLevel, isMetric: Boolean): Int {
        val speed = if (isMetric) speedLevel.getMetricSpeed() else speedLevel.getImperialSpeed()
        val difference = abs(currentWeight - targetWeight).toDouble() * (if (isMetric) 1.0 else 2.2046)
        val days = ceil(difference / speed * 7.0).toInt()
        return if (days >= 1) days else 1
    }

    /** A weight was logged: the running plan checks whether its target is reached. */
    @JvmStatic
    fun recordWeight(activity: HostActivity, weight: Float) {
        activity.lifecycleScope.launch(Dispatchers.IO) { activity.checkWeightTarget(weight) }
    }

    /** The target weight was changed: the running plan starts again from the current weight. */
    @JvmStatic
    fun recordWeightChange(activity: HostActivity, currentWeight: Float, targetWeight: Float, targetUnit: Int) {
        val isMetric = targetUnit == 0
        val currentKg = if (isMetric) currentWeight else currentWeight / 2.2046f
        val targetKg = if (isMetric) targetWeight else targetWeight / 2.2046f
        activity.lifecycleScope.launch(Dispatchers.IO) { onSetTargetWeight(activity, isMetric, currentKg, targetKg) }
    }

    @JvmStatic
    fun isMetric(context: Context): Boolean = unnamed.StepUtils.getUnitType(context) == 0
}
