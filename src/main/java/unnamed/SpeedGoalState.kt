package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * The answers of the plan guide (FoodScanPlanPrepareActivity and its pages): the profile, the
 * goal, its speed, the activity level, the diet, and the page shown. Several pages name the same
 * answer differently; those names lead to the same value.
 */
class SpeedGoalState : ViewModel() {
    /** -1 until read from the profile. */
    @JvmField val gender = MutableLiveData<Int>(-1)
    @JvmField val age = MutableLiveData<Int>(-1)
    /** Height in cm. */
    @JvmField val height = MutableLiveData<Float>()
    /** Current weight in kg. */
    @JvmField val weight = MutableLiveData<Float>()
    /** Target weight in kg. */
    @JvmField val targetWeight = MutableLiveData<Float>(0f)
    /** 0 metric, 1 imperial. */
    @JvmField val unitType = MutableLiveData<Int>(-1)
    /** Whether the target weight is still the suggested one. */
    @JvmField val targetWeightDefault = MutableLiveData<Boolean>(true)
    /** The goal: 0 lose, 1 maintain, 2 gain weight, 3 eat better (-1: not chosen). */
    @JvmField val goalType = MutableLiveData<Int>(-1)
    /** The activity level (ActivityLevel.value; negative when found from the steps). */
    @JvmField val stepsTarget = MutableLiveData<Int>(0)
    @JvmField val dietPreference = MutableLiveData<Int>(-1)
    /** GoalSpeedLevel index. */
    @JvmField val goalSpeed = MutableLiveData<Int>(0)
    /** The page of the guide shown. */
    @JvmField val currentStep = MutableLiveData<Int>(0)
    /** What the profile page goes on to after its last field. */
    @JvmField val stepAction = MutableLiveData<Int>()
    @JvmField val pendingReset = MutableLiveData<Boolean>(false)

    /** Time of the last accepted tap on a page's buttons. */
    @JvmField var lastClickTime = 0L

    val goalIndex: MutableLiveData<Int> get() = goalType
    val selectedActivityLevel: MutableLiveData<Int> get() = stepsTarget
    val activityLevel: MutableLiveData<Int> get() = stepsTarget
    val selectedIndex: MutableLiveData<Int> get() = dietPreference
    val speedLevelIndex: MutableLiveData<Int> get() = goalSpeed
    val currentWeight: MutableLiveData<Float> get() = weight
    val weightKg: MutableLiveData<Float> get() = weight
    val weightUnit: MutableLiveData<Int> get() = unitType
    val unit: MutableLiveData<Int> get() = unitType
    val heightCm: MutableLiveData<Float> get() = height
    val ageValue: MutableLiveData<Int> get() = age

    fun weightValue(): Float = weight.value ?: 0f

    /** The current weight in the unit shown (lb when not metric): a target that equals it needs no speed. */
    fun initialTargetWeight(): Float {
        val kg = weight.value ?: 0f
        return if ((unitType.value ?: 0) > 0) kg * 2.2046f else kg
    }

    /** The height in the unit shown (inches when not metric), as the personal-info page formats it. */
    fun heightValue(): Float {
        val cm = height.value ?: 0f
        return if ((unitType.value ?: 0) > 0) cm * 0.3937f else cm
    }

    /** Keeps the target weight within the weights the app takes (15 to 300 kg, the target page's picker limits). */
    fun clampTargetWeight() {
        val target = targetWeight.value ?: return
        val clamped = target.coerceIn(15f, 300f)
        if (clamped != target) targetWeight.value = clamped
    }

    /** Ends the guide's profile part: the next page is shown. */
    fun finish() {
        currentStep.value = (currentStep.value ?: 0) + 1
    }
}
