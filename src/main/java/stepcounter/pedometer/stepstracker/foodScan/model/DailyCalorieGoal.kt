/*
 * Holds one user's calorie-goal inputs and derives a BMI, a daily calorie target, a weekly weight
 * change and an estimated finish date from them. The companion's queryLatestByDate builds an
 * instance on the IO dispatcher from the newest goal record saved before a date, plus the
 * profile's weight, height, age and gender. The instance methods read only constructor properties,
 * so they can be called in any order. calculateDailyCalories uses getCalorieAdjustment for its
 * goal offset. The display and date methods share one unit rule: unitType 0 means kilograms, and
 * any other value means pounds, using the factor 2.2046.
 */
package stepcounter.pedometer.stepstracker.foodScan.model

import android.content.Context

import java.io.Serializable
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Calendar
import java.util.Date

import kotlin.math.abs
import kotlin.math.ceil

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import stepcounter.pedometer.stepstracker.foodScan.ui.plan.FoodScanPlanResultActivity

import unnamed.AppLogger
import unnamed.GoalRecordHelper
import unnamed.StepUtils
import unnamed.StringResolver
import unnamed.WeightRecordsKt
import unnamed.roundHalfUp
import unnamed.rounded

// ==================== 核心数据结构 ====================

/**
 * 每日目标
 */
class DailyCalorieGoal(
    val goalType: GoalType,
    val currentWeightKg: Float,
    val targetWeightKg: Float,
    val heightCm: Float,
    val age: Int,
    val gender: Int,
    val activityLevelIndex: Int,
    val goalSpeedIndex: Int,
    val dietPreferenceIndex: Int,
    val unitType: Int,
    private val userSetGoal: Double,
    val startDate: Long,
    private val finishDate: Long,
    val queryDate: Long,
    val selectedGoalIndex: Int
) : Serializable {

    /**
     * 1. 获取选中活动等级的数值
     */
    fun getActivityLevelValue() : Int{
        // abs folds negative indexes onto positive ones, so -2 and 2 resolve to the same
        // ActivityLevel before its numeric value is read.
        return ActivityLevel.findActivityLevel(abs(activityLevelIndex)).getLevelValue()
    }

    /**
     * 3. 是否为英制单位
     */
    fun isImperialUnit(): Boolean = unitType != 0

    /**
     * 计算 BMI，结果保留一位小数
     */
    fun calculateBmi(): Double {
        // Weight and height are passed through rounded() before use, so BMI is built from the same
        // rounded figures that the log prints.
        val weight = currentWeightKg.rounded()
        val height = heightCm.rounded()
        // Height in centimetres squared is divided by 10000 to get square metres. For example,
        // with weight 70 and height 175: 175*175/10000 = 3.0625, and 70/3.0625 ≈ 22.857.
        val bmi = weight / (height * height / 10000.0)
        // HALF_UP at scale 1 turns 22.857 into 22.9. Building the BigDecimal from the double keeps
        // its full binary value before rounding.
        val result = BigDecimal(bmi).setScale(1, RoundingMode.HALF_UP).toDouble()
        // Logs the raw and rounded BMI together. The log does not change the result.
        AppLogger.i(
            StringResolver.resolve("", ""),
            StringResolver.resolve("", "") + weight +
                    StringResolver.resolve("", "") + height +
                    StringResolver.resolve("", "") + bmi +
                    StringResolver.resolve("", "") + result
        )
        return result
    }

    /**
     * 4. 计算推荐每日卡路里（热量消耗）
     *
     * 计算步骤：
     * 1. 计算基础代谢率（BMR）- 使用 Mifflin-St Jeor 公式
     * 2. 乘以活动因子得到每日总消耗（TDEE）
     * 3. 加上目标热量调整（GoalSpeedLevel 的值）
     * 4. 确保不低于最小安全值（gender 为 1 时 1000，否则 1300）
     *
     * @return 推荐每日目标热量（卡路里）
     */
    fun calculateDailyCalories(): Double {
        // A positive user-set goal overrides the whole formula below. Zero or a negative value
        // means no manual goal, and the value is calculated instead.
        val userDailyCal  = userSetGoal;
        if(userDailyCal > 0){
            AppLogger.i(
                StringResolver.resolve("", ""),
                StringResolver.resolve("", "") + userDailyCal + StringResolver.resolve("", "")
            )
            // A manual goal is only rounded. It skips the activity factor, the goal adjustment and
            // the minimum floor.
            return  userDailyCal.roundHalfUp()
        }
        // 1. 获取当前选中的活动等级
        val level = ActivityLevel.findActivityLevel(abs(activityLevelIndex))
        // The activity factor multiplies BMR into TDEE. It comes from the same abs-folded index
        // that getActivityLevelValue uses.
        val activityFactor = level.getActivityFactor()
        // 2. 使用 Mifflin-St Jeor 公式计算基础代谢率（BMR）
        val weight = currentWeightKg.rounded()
        val height = heightCm.rounded()
        // Worked case: weight 70, height 175, age 30 gives 700 + 1093.75 - 150 = 1643.75 before
        // the gender term.
        val baseValue = 10.0 * weight + 6.25 * height - 5.0 * age
        // The gender code picks the constant added to the base value. With the base value 1643.75,
        // gender 1 gives 1482.75, gender 2 gives 1575.75, and any other code gives 1648.75.
        val bmr = baseValue + when (gender) {
            1 -> {
                -161.0
            }

            2 -> {
                -68.0
            }

            else -> {
                5.0
            }
        }
        // This label exists only for the log line below and does not affect the number.
        val genderLabel = when (gender) {
            1 -> StringResolver.resolve("", "")
            2 -> StringResolver.resolve("", "")
            else -> StringResolver.resolve("", "")
        }
        AppLogger.i(
            StringResolver.resolve("", ""),
            StringResolver.resolve("", "") + weight +
                    StringResolver.resolve("", "") + height +
                    StringResolver.resolve("", "") + age +
                    StringResolver.resolve("", "") + baseValue +
                    StringResolver.resolve("", "") + genderLabel +
                    StringResolver.resolve("", "") + bmr +
                    StringResolver.resolve("", "")
        )

        // 3. 计算每日总消耗（TDEE = BMR × 活动因子）
        val tdee = bmr * activityFactor
        // Logs BMR, factor, level and TDEE so each stage of the calculation can be checked
        // separately.
        AppLogger.i(
            StringResolver.resolve("", ""),
            StringResolver.resolve("", "") + bmr +
                    StringResolver.resolve("", "") + activityFactor +
                    StringResolver.resolve("", "") + level +
                    StringResolver.resolve("", "") + tdee +
                    StringResolver.resolve("", "")
        )

        // 4. 计算调整后的热量目标（TDEE + 目标调整）
        val calorieAdjustment = getCalorieAdjustment()
        // The adjustment is signed. For example, with TDEE 1779.3 and a slow loss of -550, the
        // result is 1229.3.
        val adjustedCalories = tdee + calorieAdjustment

        // 5. 限制最小安全值（gender 为 1 时不低于1000，否则不低于1300）
        val minSafeCalories = if (gender == 1) 1000.0 else 1300.0
        // The floor applies after the adjustment. For example, a non-1 gender with TDEE 1978.5 and
        // a fast loss of -1100 gives 878.5, which is raised to 1300. For gender 1, 1229.3 stays,
        // because it is above 1000.
        val finalCalories = if (adjustedCalories < minSafeCalories) {
            minSafeCalories
        } else {
            adjustedCalories
        }

        // 输出详细的计算日志
        val genderText = if (gender == 1) StringResolver.resolve("", "") else StringResolver.resolve("", "")
        // Logs every intermediate value and the floored result before the final rounding.
        AppLogger.i(
            StringResolver.resolve("", ""),
            StringResolver.resolve("", "") + tdee +
                    StringResolver.resolve("", "") + calorieAdjustment +
                    StringResolver.resolve("", "") + adjustedCalories +
                    StringResolver.resolve("", "") + genderText +
                    StringResolver.resolve("", "") + finalCalories +
                    StringResolver.resolve("", "")
        )
        // 对最终结果进行精度控制
        return finalCalories.roundHalfUp()
    }

    /**
     * 5. 获取热量调整值
     * 根据目标类型（减脂/增脂）和目标速度档位计算热量调整值
     *
     * 计算公式：
     * - 减脂目标（LOSE_WEIGHT）：负调整，速度越快负值越大
     *   - 缓慢（SLOW）：-550 卡路里/天
     *   - 稳步（STEADY）：-825 卡路里/天
     *   - 快速（FAST）：-1100 卡路里/天
     * - 增脂目标（GAIN_WEIGHT）：正调整，速度越快正值越大
     *   - 缓慢（SLOW）：+300 卡路里/天
     *   - 稳步（STEADY）：+500 卡路里/天
     *   - 快速（FAST）：+600 卡路里/天
     * - 维持目标（HOLD_WEIGHT）：无调整，为0
     *
     * 基础值单位：卡路里/天
     *
     * @return 热量调整值（卡路里），维持目标时返回0
     */
    fun getCalorieAdjustment(): Int {
        // Hold goals return 0 here, before the speed level is looked up.
        if (goalType == GoalType.HOLD_WEIGHT) {
            AppLogger.i(StringResolver.resolve("", ""), StringResolver.resolve("", ""))
            return 0
        }

        // The speed level is resolved from goalSpeedIndex without abs, unlike the activity index.
        val speedLevel = GoalSpeedLevel.findGoalSpeedLevel(goalSpeedIndex)
        // These when expressions have no else, so adding a GoalType or GoalSpeedLevel constant
        // will not compile until this table handles it.
        val baseValue = when (goalType) {
            GoalType.LOSE_WEIGHT -> {
                when (speedLevel) {
                    GoalSpeedLevel.SLOW -> -550
                    GoalSpeedLevel.STEADY -> -825
                    GoalSpeedLevel.FAST -> -1100
                }
            }

            GoalType.GAIN_WEIGHT -> {
                when (speedLevel) {
                    GoalSpeedLevel.SLOW -> 300
                    GoalSpeedLevel.STEADY -> 500
                    GoalSpeedLevel.FAST -> 600
                }
            }

            // This branch is never reached because of the early return above. The exhaustive when
            // still needs it.
            GoalType.HOLD_WEIGHT -> {
                0 // 维持模式，不需要热量调整
            }
        }
        // The value is returned exactly as chosen from the table; no scaling is applied.
        val actualValue = baseValue
        // Logs the goal type, the speed level and the chosen offset for tracing.
        AppLogger.i(
            StringResolver.resolve("", ""),
            StringResolver.resolve("", "") + goalType +
                    StringResolver.resolve("", "") + speedLevel +
                    StringResolver.resolve("", "") + actualValue +
                    StringResolver.resolve("", "")
        )
        // The result is an Int. calculateDailyCalories adds it to a Double TDEE.
        return actualValue
    }

    /**
     * 6. 获取每周体重变化（kg 或 lb）
     *
     * 计算逻辑：
     * - 根据目标体重速度档位（缓慢/稳步/快速）确定基础变化值
     * - 如果是公制单位（unitType=0），使用 getMetricSpeed()
     * - 如果是英制单位（unitType 非 0），使用 getImperialSpeed()
     * - 如果是减脂目标，变化值为负
     * - 如果是增脂目标，变化值为正
     *
     * @return 每周体重变化值（公制单位为kg，英制为lb）
     */
    fun getWeeklyWeightChange(): Double {
        // 如果是维持目标，不需要体重变化
        if (goalType == GoalType.HOLD_WEIGHT) {
            // Logs the hold case and returns 0.0 without reading the speed index or unit.
            AppLogger.i(StringResolver.resolve("", ""), StringResolver.resolve("", ""))
            // Zero change for a hold goal keeps callers from showing a weekly rate.
            return 0.0
        }
        // The magnitude comes from the speed level, and the goal type below only sets the sign.
        val speedLevel = GoalSpeedLevel.findGoalSpeedLevel(goalSpeedIndex)
        // The unit choice must match how the weekly change is displayed: kilograms per week for
        // unitType 0, pounds per week otherwise.
        val baseSpeed = if (unitType == 0) {
            speedLevel.getMetricSpeed()
        } else {
            speedLevel.getImperialSpeed()
        }
        // A loss negates the base speed and a gain keeps it. The hold branch only satisfies
        // exhaustiveness, because hold returned earlier.
        val speed = when (goalType) {
            GoalType.LOSE_WEIGHT -> -baseSpeed
            GoalType.GAIN_WEIGHT -> baseSpeed
            GoalType.HOLD_WEIGHT -> 0.0
        }
        // The unit label is used only in the log.
        val unitName = if (unitType == 0) StringResolver.resolve("", "") else StringResolver.resolve("", "")
        // Logs the speed level, unit, base speed, goal type and signed result.
        AppLogger.i(
            StringResolver.resolve("", ""),
            StringResolver.resolve("", "") + speedLevel +
                    StringResolver.resolve("", "") + unitName +
                    StringResolver.resolve("", "") + baseSpeed +
                    StringResolver.resolve("", "") + goalType +
                    StringResolver.resolve("", "") + speed
        )
        // The value is signed: negative for loss and positive for gain.
        return speed
    }

    /**
     * 8. 获取目标达成日期
     *
     * 计算逻辑：
     * 1. 从当前日期开始计算
     * 2. 根据体重差值和每周体重变化速度计算需要的周数
     * 3. 需要的天数 = 周数 * 7，向上取整，至少为1天
     * 4. 格式为 Date 对象
     *
     * @return 目标达成日期，返回 Date 对象，维持目标时返回null
     */
    fun getTargetDate(): Date? {
        // 如果是维持目标，不需要计算日期
        if (goalType == GoalType.HOLD_WEIGHT) {
            // Logs the hold case before returning without a date.
            AppLogger.i(StringResolver.resolve("", ""), StringResolver.resolve("", ""))
            // Returning null for hold goals means callers must handle a missing date.
            return null
        }
        // 获取速度档位
        val speedLevel = GoalSpeedLevel.findGoalSpeedLevel(goalSpeedIndex)
        // 判断单位：kg 还是 lb
        val isKg = unitType == 0
        // 计算体重差值（根据单位转换）
        val currentWeight = if (isKg) {
            // Kilograms are used unchanged when unitType is 0.
            currentWeightKg
        } else {
            // For other units, both weights are converted to pounds so they match getImperialSpeed
            // below.
            currentWeightKg * 2.2046f
        }
        val targetWeight = if (isKg) {
            targetWeightKg
        } else {
            // The target weight gets the same conversion, so the difference is taken in a single
            // unit.
            targetWeightKg * 2.2046f
        }
        // abs makes the difference direction-free, so loss and gain goals get the same duration
        // for the same gap. Rounding both values first makes the difference match what
        // getCurrentWeight and getTargetWeight show.
        val weightDifference = abs(currentWeight.rounded() -targetWeight.rounded())

        // 根据单位选择速度
        val speedPerWeek = if (isKg) {
            // The per-week speed must be in the same unit as weightDifference, or the week count
            // would be scaled wrongly.
            speedLevel.getMetricSpeed()  // kg/周
        } else {
            speedLevel.getImperialSpeed()  // lb/周
        }

        // 计算需要的周数
        val weeksNeeded = weightDifference / speedPerWeek
        // 需要的天数 = 周数 * 7，向上取整
        val daysNeeded = ceil(weeksNeeded * 7.0).toInt()
        // 如果计算出来的天数小于1，至少设置为1天后
        val days = if (daysNeeded >= 1) daysNeeded else 1

        // 计算结束日期（Date 类型）
        val calendar = Calendar.getInstance()
        // DAY_OF_YEAR addition lets Calendar roll the date over into the next month or year.
        calendar.add(Calendar.DAY_OF_YEAR, days)
        // This local finishDate is computed fresh and does not read the finishDate property.
        val finishDate = calendar.time

        // Logs the raw kilogram inputs rather than the converted weights, together with the speed
        // level, day count and resulting date.
        AppLogger.i(
            StringResolver.resolve("", ""),
            StringResolver.resolve("", "") + currentWeightKg +
                    StringResolver.resolve("", "") + targetWeightKg +
                    StringResolver.resolve("", "") + speedLevel +
                    StringResolver.resolve("", "") + days +
                    StringResolver.resolve("", "") + finishDate
        )
        // The returned Date keeps the current time of day, moved forward by the computed number of
        // days.
        return finishDate
    }
    fun getCurrentWeight():Float{
        // Shows the current weight in the display unit: kilograms for unitType 0, otherwise
        // kilograms times 2.2046, then rounded.
        return  if(unitType == 0) currentWeightKg.rounded() else (currentWeightKg * 2.2046f).rounded()
    }
    fun getTargetWeight():Float{
        // Uses the same conversion and rounding as getCurrentWeight, so the two values can be
        // shown side by side.
        return  if(unitType == 0) targetWeightKg.rounded() else (targetWeightKg * 2.2046f).rounded()
    }

    /**
     * 获取当前单位类型对应的文本
     */
    fun getUnitText(activity: FoodScanPlanResultActivity): String {
        // Chooses between two string resource IDs based on unitType. The activity is needed only
        // to resolve the string.
        return activity.getString(if (unitType == 0) 2131887876 else 2131887878)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The type check rejects null and any other class before the fields are compared.
        if (other !is DailyCalorieGoal) return false

        if (goalType != other.goalType) return false
        // Float and Double fields use compareTo, not ==, so NaN equals NaN and 0.0 differs from
        // -0.0. This matches the hashCode below.
        if (currentWeightKg.compareTo(other.currentWeightKg) != 0) return false
        if (targetWeightKg.compareTo(other.targetWeightKg) != 0) return false
        if (heightCm.compareTo(other.heightCm) != 0) return false
        if (age != other.age) return false
        if (gender != other.gender) return false
        if (activityLevelIndex != other.activityLevelIndex) return false
        if (goalSpeedIndex != other.goalSpeedIndex) return false
        if (dietPreferenceIndex != other.dietPreferenceIndex) return false
        if (unitType != other.unitType) return false
        // The private userSetGoal and finishDate take part in equality like the public properties,
        // so all fifteen constructor values must match.
        if (userSetGoal.compareTo(other.userSetGoal) != 0) return false
        if (startDate != other.startDate) return false
        if (finishDate != other.finishDate) return false
        if (queryDate != other.queryDate) return false
        if (selectedGoalIndex != other.selectedGoalIndex) return false

        return true
    }

    override fun hashCode(): Int {
        // Uses the same fifteen properties as equals with a multiplier of 31. Int overflow simply
        // wraps around.
        var result = goalType.hashCode()
        result = 31 * result + currentWeightKg.hashCode()
        result = 31 * result + targetWeightKg.hashCode()
        result = 31 * result + heightCm.hashCode()
        result = 31 * result + age
        result = 31 * result + gender
        result = 31 * result + activityLevelIndex
        result = 31 * result + goalSpeedIndex
        result = 31 * result + dietPreferenceIndex
        result = 31 * result + unitType
        result = 31 * result + userSetGoal.hashCode()
        // The Long timestamps are hashed with hashCode rather than added directly, so their high
        // bits also affect the result.
        result = 31 * result + startDate.hashCode()
        result = 31 * result + finishDate.hashCode()
        result = 31 * result + queryDate.hashCode()
        result = 31 * result + selectedGoalIndex
        return result
    }

    override fun toString(): String {
        // Concatenates a resolved label with each of the fifteen properties, in constructor order.
        return StringResolver.resolve("", "") + goalType +
                StringResolver.resolve("", "") + currentWeightKg +
                StringResolver.resolve("", "") + targetWeightKg +
                StringResolver.resolve("", "") + heightCm +
                StringResolver.resolve("", "") + age +
                StringResolver.resolve("", "") + gender +
                StringResolver.resolve("", "") + activityLevelIndex +
                StringResolver.resolve("", "") + goalSpeedIndex +
                StringResolver.resolve("", "") + dietPreferenceIndex +
                StringResolver.resolve("", "") + unitType +
                StringResolver.resolve("", "") + userSetGoal +
                StringResolver.resolve("", "") + startDate +
                StringResolver.resolve("", "") + finishDate +
                StringResolver.resolve("", "") + queryDate +
                StringResolver.resolve("", "") + selectedGoalIndex +
                StringResolver.resolve("", "")
    }

    /**
     * The factory lives in the companion so callers can build an instance from stored data without
     * an existing object.
     */
    companion object {
        /**
         * 查询指定日期之前最近保存的目标对应的 [DailyCalorieGoal]。
         * 若从未保存过 goal，返回 null。
         */
        suspend fun queryLatestByDate(
            context: Context,
            date: Long,
        ): DailyCalorieGoal? = withContext(Dispatchers.IO) {
            // With no goal saved before the date, the function returns null before reading any
            // other stored data.
            val record = GoalRecordHelper.findGoalBefore(context, date) ?: return@withContext null
            // The unit type is read once here. It steers every conversion below and is also stored
            // in the result.
            val unitType = StepUtils.getUnitType(context)
            val isKg = unitType == 0

            // The latest logged weight before the query date takes priority over the profile
            // weight.
            val latestWeightRecord = WeightRecordsKt.findRecordBefore(context, date)
            val currentWeightKg = if (latestWeightRecord != null) {
                latestWeightRecord.weight
            } else {
                // The fallback profile weight is converted from pounds by dividing by 2.2046 when
                // the unit is not kg.
                val wFromHealth = StepUtils.getWeightClamped(context)
                if (isKg) wFromHealth else wFromHealth / 2.2046f
            }

            // Height is used as-is in metric. Otherwise it is divided by 0.3937 before being
            // stored as heightCm.
            val heightCm = StepUtils.getHeight(context).let { if (isKg) it else it / 0.3937f }
            val age = StepUtils.getAge(context)
            val gender = StepUtils.getGender(context)
            // The start and target weights are used only to pick the goal type below.
            val startKg = if (isKg) record.startWeightKg.toFloat() else record.startWeightKg.toFloat() * 2.2046f
            val targetKg = if (isKg) record.targetWeightKg.toFloat() else record.targetWeightKg.toFloat() * 2.2046f
            val goalType = when {
                // Rounded values are compared, so weights that round to the same number give
                // HOLD_WEIGHT. For example, 70.02 and 70.04 would both round alike and count as a
                // hold goal.
                startKg.rounded() > targetKg.rounded() -> GoalType.LOSE_WEIGHT
                startKg.rounded() < targetKg.rounded() -> GoalType.GAIN_WEIGHT
                else -> GoalType.HOLD_WEIGHT
            }

            // The goal settings are copied from the record, while age, gender and height come from
            // the current profile, and queryDate records the date that was searched.
            DailyCalorieGoal(
                goalType = goalType,
                currentWeightKg = currentWeightKg,
                targetWeightKg = record.targetWeightKg.toFloat(),
                heightCm = heightCm,
                age = age,
                gender = gender,
                activityLevelIndex = record.activityLevelIndex,
                goalSpeedIndex = record.goalSpeedIndex,
                dietPreferenceIndex = record.dietPreferenceIndex,
                unitType = unitType,
                userSetGoal = record.userSetGoal,
                startDate = record.date,
                finishDate = record.finishDate,
                queryDate = date,
                selectedGoalIndex = record.selectedGoalIndex,
            )
        }
    }
}
