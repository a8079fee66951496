/*
 * A debug screen for previewing achievement pages and notifications for a chosen type and level,
 * and for filling the step and water stores with generated history so that achievements get
 * earned. The type radio group drives the value radio group: checking a type rebuilds one radio
 * per threshold. Eight more groups are filled once by setupButtons with ids encoded from an
 * achievement id, which getCheckedValueIndex decodes for the multi-achievement page. The
 * generators run on an IO coroutine while a loading overlay is shown; isIdle blocks back and key
 * presses until hideLoading runs on the main thread after the stores, broadcasts and achievements
 * are refreshed.
 */
package stepcounter.pedometer.stepstracker.achievements

import android.animation.ObjectAnimator
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Toast

import androidx.appcompat.widget.AppCompatEditText
import androidx.lifecycle.lifecycleScope

import app.achievement.Achievement
import app.backup.DailyUsage
import app.backup.StepRecord
import app.calc.WaterRepository
import app.data.DateUtils
import app.data.StepStore
import app.dimen.DimensionUtils
import app.dimen.KeyboardUtils
import page.AdPolicy
import page.PageHost
import screen.ScreenUtils
import app.startup2.StringDecoder
import app.support.ActivityUtils
import app.support.StepUtils
import stepcounter.pedometer.stepstracker.drinkwater.utils.DrinkWaterUtils
import todaycard.TodayCardUtils
import app.todaycard.WaterDbUtils
import unnamed.WaterRecord
import unnamed.WaterRecordDao

import app.chart2.RandomSource

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import listener.ClickListener

import java.util.Calendar

import kotlin.math.roundToInt

import stepcounter.pedometer.stepstracker.BaseActivity
import stepcounter.pedometer.stepstracker.R

/**
 * Implements PageHost next to BaseActivity; canShowAd at the end names BaseActivity's version
 * explicitly to settle which of the two inherited versions is used.
 */
class DebugAchievementActivity : BaseActivity(), PageHost {
    private val logTag3 = StringDecoder.decode("", "")
    /**
     * False from showLoading until hideLoading; while false, back presses and key events are
     * swallowed, and startLoadingAnimation only runs while it is false.
     */
    private var isIdle = true
    private var loadingGroup: androidx.constraintlayout.widget.Group? = null
    private var loadingImage: androidx.appcompat.widget.AppCompatImageView? = null
    /**
     * Created on first need by startLoadingAnimation and kept afterwards: onPause pauses it,
     * stopLoadingAnimation cancels it, and the same instance is reused on the next start.
     */
    private var loadingAnimator: ObjectAnimator? = null
    /**
     * Pauses, drops listeners, then cancels, but keeps the reference; a later
     * startLoadingAnimation sees a non-running animator and calls start on it again.
     */
    private fun stopLoadingAnimation() {
        loadingAnimator?.apply {
            pause()
            removeAllListeners()
            cancel()
        }
    }

    /**
     * Assigned in initViews, which onCreate calls, so onClick and the generators rely on onCreate
     * having run first.
     */
    private lateinit var typeRadioGroup: RadioGroup
    private lateinit var valueRadioGroup: RadioGroup
    private lateinit var totalStepsInput: AppCompatEditText
    private lateinit var comboDaysInput: AppCompatEditText


    /**
     * Resolved on first access, which happens in setupButtons; each group gets one radio per
     * threshold of achievement ids 0 to 7 in order.
     */
    private val levelRadioGroup: RadioGroup by lazy { findViewById<RadioGroup>(R.id.rg_multi_value_level) }
    private val dailyStepRadioGroup: RadioGroup by lazy { findViewById<RadioGroup>(R.id.rg_multi_value_dailystep) }
    private val comboDayRadioGroup: RadioGroup by lazy { findViewById<RadioGroup>(R.id.rg_multi_value_comboday) }
    private val totalDayRadioGroup: RadioGroup by lazy { findViewById<RadioGroup>(R.id.rg_multi_value_totalDay) }
    private val totalDistanceRadioGroup: RadioGroup by lazy { findViewById<RadioGroup>(R.id.rg_multi_value_totalDistance) }
    private val majorRadioGroup: RadioGroup by lazy { findViewById<RadioGroup>(R.id.rg_multi_value_major) }
    private val drinkTimeRadioGroup: RadioGroup by lazy { findViewById<RadioGroup>(R.id.rg_multi_value_drinktime) }
    private val weightRadioGroup: RadioGroup by lazy { findViewById<RadioGroup>(R.id.rg_multi_value_weight) }

    private lateinit var totalDaysInput: AppCompatEditText
    private lateinit var drinkTimesInput: AppCompatEditText

    private lateinit var notAchieveButton: Button

    override fun getAdUnitId(): String = StringDecoder.decode("", "")

    /**
     * While a generator runs (isIdle false), back is ignored so the screen and its overlay stay
     * until hideLoading.
     */
    override fun onBackPressed() {
        if (!isIdle) return
        super.onBackPressed()
    }

    /**
     * Dispatches on the clicked view's id; the four page and notification actions share the same
     * type and level pair, read from the two radio groups at click time.
     */
    fun onClick(view: android.view.View) {
        tracking.UserActivityTracker.getInstance().onUserActivity()
        val id = view.id
        if (id == R.id.btn_auto_achieve_page) {
            // Type 0 means no known type radio is checked; with value index 0 as well there is
            // nothing to show, so the click is dropped. Any known type goes on even at index 0,
            // the first level.
            val achTypeIndex = mapTypeToAchievementType(typeRadioGroup.checkedRadioButtonId)
            if (achTypeIndex == 0) {
                val valueIndex = mapValueToIndex(valueRadioGroup.checkedRadioButtonId)
                if (valueIndex == 0) return
            }
            // Opens the unlocked screen for the chosen type and level with the trailing flag set.
            GetAchievementUiActivity.startUnlockedScreen(this,
                mapTypeToAchievementType(typeRadioGroup.checkedRadioButtonId),
                mapValueToIndex(valueRadioGroup.checkedRadioButtonId), true)
        } else if (id == R.id.btn_show_not_achieve_page) {
            val achTypeIndex = mapTypeToAchievementType(typeRadioGroup.checkedRadioButtonId)
            if (achTypeIndex == 0) {
                val valueIndex = mapValueToIndex(valueRadioGroup.checkedRadioButtonId)
                if (valueIndex == 0) return
            }
            // Same pair as the achieved page below, but passes false and -1f with no date, whereas
            // btn_show_achieve_page passes true, 2f and today's formatted date.
            GetAchievementUiActivity.startScreen(this,
                mapTypeToAchievementType(typeRadioGroup.checkedRadioButtonId),
                mapValueToIndex(valueRadioGroup.checkedRadioButtonId), false, -1f, "", true)
        } else if (id == R.id.btn_debug_ach_data_total_steps) {
            // Text that is not an integer, or is 0 or below, is ignored; otherwise the number is
            // the step total to spread over generated days (generateDatas type 0).
            val steps = totalStepsInput.text.toString().toIntOrNull()
            if (steps != null && steps > 0) {
                generateDatas(0, steps)
            }
        } else if (id == R.id.btn_debug_ach_combo) {
            GetExtraComboUiActivity.start(this)
        } else if (id == R.id.btn_debug_ach_data_combo) {
            // The number of consecutive goal-meeting days to generate (type 1).
            val days = comboDaysInput.text.toString().toIntOrNull()
            if (days != null && days > 0) {
                generateDatas(1, days)
            }
        } else if (id == R.id.btn_debug_ach_data_total) {
            // The number of days to generate with random steps up to 1.4 times the goal (type 2).
            val days = totalDaysInput.text.toString().toIntOrNull()
            if (days != null && days > 0) {
                generateDatas(2, days)
            }
        } else if (id == R.id.btn_debug_ach_drink_times) {
            // The number of water records to generate; generateDrinkTimes returns early without
            // inserting any when the drink-water feature is not unlocked.
            val times = drinkTimesInput.text.toString().toIntOrNull()
            if (times != null && times > 0) {
                generateDrinkTimes(times)
            }
        } else if (id == R.id.btn_debug_ach_break_combo) {
            StepUtils.showNotificationIntent(this, StringDecoder.decode("", ""), true)
        } else if (id == R.id.btn_show_achieve_page) {
            val achTypeIndex = mapTypeToAchievementType(typeRadioGroup.checkedRadioButtonId)
            if (achTypeIndex == 0) {
                val valueIndex = mapValueToIndex(valueRadioGroup.checkedRadioButtonId)
                if (valueIndex == 0) return
            }
            // Today's date in the full date format, handed to the achieved page together with the
            // level.
            val dateStr = DateUtils.getFullDateFormat(this).format(System.currentTimeMillis())
            GetAchievementUiActivity.startScreen(this,
                mapTypeToAchievementType(typeRadioGroup.checkedRadioButtonId),
                mapValueToIndex(valueRadioGroup.checkedRadioButtonId), true, 2f, dateStr, true)
        } else if (id == R.id.btn_show_achieve_notify) {
            val achTypeIndex = mapTypeToAchievementType(typeRadioGroup.checkedRadioButtonId)
            if (achTypeIndex == 0) {
                val valueIndex = mapValueToIndex(valueRadioGroup.checkedRadioButtonId)
                if (valueIndex == 0) return
            }
            StepUtils.sendAchievementIntent(this,
                mapTypeToAchievementType(typeRadioGroup.checkedRadioButtonId),
                mapValueToIndex(valueRadioGroup.checkedRadioButtonId), true)
        }
    }

    /**
     * setContentView has to come before adjustStatusBarHeight and initViews, since both look up
     * views in this layout.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_debug_achievement)
        ActivityUtils.applyStatusBar(this, false)
        KeyboardUtils.setupKeyboardInsets(this)
        adjustStatusBarHeight()
        ScreenUtils.setupAdaptiveLayout(this)
        initViews()
    }

    /**
     * The value group stays empty until a type radio is checked, because only the listener below
     * fills it.
     */
    private fun initViews() {
        totalStepsInput = findViewById(R.id.et_debug_ach_total_steps)
        comboDaysInput = findViewById(R.id.et_debug_ach_combo_days)
        totalDaysInput = findViewById(R.id.et_debug_ach_total_days)
        drinkTimesInput = findViewById(R.id.et_debug_ach_drink_times)
        loadingImage = findViewById(R.id.iv_loading)
        loadingGroup = findViewById(R.id.group_loading)

        typeRadioGroup = findViewById(R.id.rg_type)
        valueRadioGroup = findViewById(R.id.rg_value)
        notAchieveButton = findViewById(R.id.btn_show_not_achieve_page)

        typeRadioGroup.setOnCheckedChangeListener { _, checkedId ->
            populateValueRadios(checkedId)
        }
        setupButtons()
    }

    /**
     * [generateType] 0 累计步数  1 连击天数 2 累计天数
     */
    private fun generateDatas(generateType: Int, achievedValue: Int) {
        // The overlay and isIdle are set on the main thread before the IO work starts; the random
        // source is also fetched here.
        showLoading()
        val rand = RandomSource.getRandom()
        lifecycleScope.launch(Dispatchers.IO) {
            val appContext = applicationContext
            // Every saved step record is deleted first, so afterwards the store holds only the
            // generated days.
            StepStore.deleteAll(appContext)

            val goal = StepUtils.getGoal(appContext)
            Log.e("", "")
            // Starts at midnight yesterday, so today is never written and each later day steps one
            // day further back.
            var dataToday = Calendar.getInstance()
            dataToday.timeInMillis = System.currentTimeMillis()
            dataToday.set(Calendar.HOUR_OF_DAY, 0)
            dataToday.set(Calendar.MINUTE, 0)
            dataToday.set(Calendar.SECOND, 0)
            dataToday.set(Calendar.MILLISECOND, 0)
            dataToday.add(Calendar.DAY_OF_YEAR, -1)

            // 生成天数
            var generateDays = achievedValue
            if (generateType == 0) {
                // For type 0, a target above twice the goal is spread over about 2 × target / goal
                // days, e.g. goal 6000 and target 30000 give 30000 / 3000 = 10 days; a smaller
                // target uses 3 days. A rounded result of 0 becomes 1.
                generateDays = if (achievedValue > goal * 2) (achievedValue * 1f / (goal * 0.5)).roundToInt() else 3
                if (generateDays == 0) {
                    generateDays = 1
                }
            }

            Log.e("", "" + generateDays)
            // 总计步数
            var total = 0
            var dailyUsage: DailyUsage? = null
            var firstDatakey = 0L
            // Days run newest to oldest; isStopFlag is checked at the start of each day so
            // generation can be abandoned partway.
            for (i in 0..< generateDays) {
                if (StepUtils.isStopFlag) {
                    break
                }
                val timeMillis = dataToday.timeInMillis
                val dayKey = DateUtils.millisToDateKey(timeMillis)
                val dailyUsageNew = DailyUsage(appContext, timeMillis)
                // The first day is at hour 0; every later day is at hour 2 because of the set at
                // the end of the loop, so each day's steps go into that single hour bucket.
                val hour = dataToday.get(Calendar.HOUR_OF_DAY)
                val record = StepRecord(hour)
                when (generateType) {
                    // Goal to goal + 99 steps, so every day meets the goal and the days form an
                    // unbroken streak.
                    1 -> { // 连击天数
                        record.steps = rand.nextInt(100) + goal
                    }

                    2 -> { // 累计天数
                        // 0 up to goal × 1.4 − 1 steps, e.g. goal 6000 gives 0–8399, so some days
                        // reach the goal and others fall short.
                        record.steps = rand.nextInt((goal * 1.4).toInt())
                    }

                    0 -> { // 累计步数
                        // Stops once the target is reached, so fewer days than planned may be
                        // written.
                        if (total >= achievedValue) {
                            break
                        }
                        var finalLast = achievedValue - total
                        // The last planned day takes whatever is left. Earlier days: for a large
                        // target, i % 5 == 0 gives goal − 1 and i % 3 == 0 gives goal − 2,
                        // otherwise 60–99% of the goal, all below the goal; for a small target,
                        // 10–50% of the target, at least 1. With goal 6000: day 0 gets 5999, day 3
                        // gets 5998.
                        finalLast = if (i == generateDays - 1) {
                            Log.e("", "" + achievedValue + "" + total + "" + finalLast + " ")
                            finalLast
                        } else {
                            if (achievedValue > goal * 2) {
                                if (i % 5 == 0) {
                                    goal - 1
                                } else if (i % 3 == 0) {
                                    goal - 2
                                } else {
                                    (RandomSource.getInstance().nextDoubleInRange(0.6, 0.99) * goal).toInt().let {
                                        if (it > 0) it else 1
                                    }
                                }
                            } else {
                                // Example: target 8000 with goal 6000 gives 3 days; day 0 may draw
                                // 2400, day 1 3200, and day 2 then gets the remaining 2400.
                                val stepTemp = (RandomSource.getInstance().nextDoubleInRange(0.1, 0.5) * achievedValue).toInt()
                                if (stepTemp > 0) stepTemp else 1
                            }.also {
                                Log.e("", "" + it)
                            }
                        }
                        total += finalLast
                        // An overshoot is cut so that the steps written add up to the target
                        // exactly, e.g. target 1000, total 900 and a draw of 300 give 1200, so 100
                        // is written. total stays above the target, so the next day breaks at the
                        // check above.
                        if (total > achievedValue) {
                            finalLast -= (total - achievedValue)
                        }
                        record.steps = finalLast
                    }
                }
                // The bucket is set before refreshBuckets, and both happen before the day's count
                // is compared and the day is saved.
                dailyUsageNew.buckets[hour] = record
                dailyUsageNew.refreshBuckets(appContext)
                // 第一天
                if (i == 0) {
                    Log.e("", "" + dayKey)
                } else if (i == generateDays - 1) {
                    Log.e("", "" + dayKey)
                }
                // the days go back in time: the last one saved is the first record
                firstDatakey = dailyUsageNew.dayKey
                // Keeps the day with the highest count; only a strictly greater count replaces it,
                // so on a tie the newer day (saved earlier) stays.
                if (dailyUsage == null) {
                    dailyUsage = dailyUsageNew
                } else if (dailyUsageNew.count > dailyUsage.count) {
                    dailyUsage = dailyUsageNew
                }
                StepStore.saveRecord(appContext, dailyUsageNew)
                dataToday.set(Calendar.HOUR_OF_DAY, 2)
                dataToday.add(Calendar.DAY_OF_YEAR, -1)
            }
            // When stopped, this returns before any config key is written or any broadcast is
            // sent.
            if (StepUtils.isStopFlag) {
                return@launch
            }
            val configStore = StepUtils.getConfigStore(appContext)
            // Stores the best day's key, or 0 when no day was generated.
            configStore.put(appContext, "", dailyUsage?.dayKey ?: 0L)

            // Reads a stored day key, with Long.MAX_VALUE when it is unset, and replaces it with
            // the oldest generated day only if that day is earlier, so this value can only move
            // back in time.
            val achData = configStore.getValue(appContext, "", Long.MAX_VALUE) as Long
            if (achData > firstDatakey) {
                configStore.put(appContext, "", firstDatakey)
            }

            Log.e("", "" + dailyUsage?.dayKey)
            Log.e("", "")
            StepUtils.resetWeekIfStale(appContext, -1L)
            if (StepUtils.isStopFlag) {
                return@launch
            }
            sendBroadcast(Intent("").setPackage(""))
            sendBroadcast(Intent("").setPackage(""))

            // Set to -1 just before loadTodayData; the reload and then the achievement refresh run
            // after the broadcasts and before the overlay is hidden.
            StepUtils.lastUpdateTime = -1
            StepUtils.loadTodayData(appContext)
            AchievementManager.refreshAchievements(appContext, true, true)
            // hideLoading touches views, so it is switched to the main thread.
            withContext(Dispatchers.Main) {
                hideLoading()
            }

        }

    }

    private fun generateDrinkTimes(achievedValue: Int) {
        showLoading()
        val rand = RandomSource.getRandom()
        lifecycleScope.launch(Dispatchers.IO) {
            val appContext = applicationContext
            // Without the drink-water unlock, nothing is generated: the overlay is hidden and a
            // toast is shown on the main thread.
            if (!DrinkWaterUtils.isUnlockDone(appContext)) {
                withContext(Dispatchers.Main) {
                    hideLoading()
                    Toast.makeText(appContext, "", Toast.LENGTH_SHORT).show()
                }
                return@launch
            }
            val store = WaterRecordDao(appContext)

            // Sized for achievedValue, which is the most records the loop below can add.
            val records = java.util.ArrayList<WaterRecord>(achievedValue)
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = System.currentTimeMillis()
            calendar.set(Calendar.HOUR_OF_DAY, 0)
            calendar.set(Calendar.MINUTE, 0)
            calendar.set(Calendar.SECOND, 0)
            calendar.set(Calendar.MILLISECOND, 0)
            // Midnight yesterday again, so the generated drinks start before today and go
            // backwards.
            calendar.add(Calendar.DAY_OF_YEAR, -1)

            var total = 0
            // 生成逻辑
            Log.e("", "")
            // At most achievedValue days are walked; each adds 0–5 drinks, so days with no drinks
            // leave gaps and the record total can end below the target.
            for (i in 0 until achievedValue) {
                if (StepUtils.isStopFlag) {
                    break
                }
                // 一天随机生成饮水次数
                val drinkCountOneDay = rand.nextInt(6) // 0-5
                if (total >= achievedValue) { // 已生成完成
                    break
                }
                var finalLast = drinkCountOneDay
                total += finalLast
                // An overshoot is cut, e.g. target 7, total 5 and a draw of 4 give 9, so only 2
                // records are added that day; the next day then breaks at the total check.
                if (total > achievedValue) {
                    finalLast -= (total - achievedValue)
                }

                // 模拟并不是连续天饮水
                for (j in 0 until finalLast) {
                    // The hour falls in 0–22, the minute in 0–58 and the milliseconds in 0–998;
                    // seconds stay 0 from the earlier set, and all records of one pass share the
                    // calendar's current date.
                    val hour = rand.nextInt(23)
                    val minute = rand.nextInt(59)
                    val mills = rand.nextInt(999)
                    calendar.set(Calendar.HOUR_OF_DAY, hour)
                    calendar.set(Calendar.MINUTE, minute)
                    calendar.set(Calendar.MILLISECOND, mills)
                    val timeMillis = calendar.timeInMillis
                    val record = WaterRecord()
                    record.addTime = timeMillis
                    record.modifyTime = timeMillis
                    record.waterAmount = (RandomSource.getInstance().nextDoubleInRange(100.0, 1000.0))
                    records.add(record)
                }

                // The inner loop changes the hour, so the hour is reset before stepping back one
                // day.
                calendar.set(Calendar.HOUR_OF_DAY, 2)
                calendar.add(Calendar.DAY_OF_YEAR, -1)
            }
            // Any Throwable from the insert or the refresh is only printed; the flow still goes on
            // to the week reset, the broadcasts and the achievement refresh.
            try {
                if (StepUtils.isStopFlag) {
                    return@launch
                }
                // The count returned by insertAll is only logged when debug is enabled.
                val insertCount = store.insertAll(records)
                if (StepUtils.isDebugEnabled) {
                    Log.e("", "" + insertCount + "")
                }
                // When a water state exists, its isEnabled is set to false and the state is
                // written back through the same repository.
                WaterRepository.getInstance().getState()?.apply {
                    isEnabled = false
                    WaterRepository.getInstance().updateState(this)
                }
                WaterDbUtils.refresh(appContext)
            } catch (e: Throwable) {
                e.printStackTrace()
            }
            Log.e("", "")
            StepUtils.resetWeekIfStale(appContext, -1L)
            if (StepUtils.isStopFlag) {
                return@launch
            }
            sendBroadcast(Intent("").setPackage(""))
            sendBroadcast(Intent("").setPackage(""))

            StepUtils.lastUpdateTime = -1
            StepUtils.loadTodayData(appContext)
            // Unlike the step generator, this passes false as the first flag to
            // refreshAchievements.
            AchievementManager.refreshAchievements(appContext, false, true)
            withContext(Dispatchers.Main) {
                hideLoading()
            }
        }

    }

    /**
     * Value radios get id valueRadioGroup.id + 1000 + i, so subtracting gives i, e.g. group id 500
     * and radio 1502 give 2. No check (-1) gives a negative result, which becomes 0, the same as
     * the first level.
     */
    private fun mapValueToIndex(selectId: Int): Int {
        val index = selectId - valueRadioGroup.id - 1000
        return if (index < 0) 0 else index

    }

    /**
     * Any id not listed, including -1 for no check, maps to 0, which the click guards in onClick
     * treat as no type.
     */
    private fun mapTypeToAchievementType(selectId: Int): Int {
        return when (selectId) {
            R.id.rb_daily -> 1
            R.id.rb_combo -> 2
            R.id.rb_total_days -> 3
            R.id.rb_total_distance -> 4
            R.id.rb_major_node -> 5
            R.id.rb_drink_times -> 6
            R.id.rb_weight -> 7
            else -> 0
        }
    }


    /**
     * Encodes each radio id as achId × 1000 + group id + 100 + i, which getCheckedValueIndex
     * reverses; e.g. achId 3, group id 700 and i 2 give 3802. All radios start unchecked, and for
     * achId 0 the first one is also disabled. If find returns null, the group is left empty.
     */
    private fun populateTypeRadios(radioGroup: RadioGroup, achId: Int) {
        radioGroup.removeAllViews()
        val achievement = Achievement.find(this, achId) ?: return
        for (i in achievement.thresholds.indices) {
            val rb = RadioButton(this)
            rb.text = AchievementManager.getEnumName(this, achId, i)
            rb.id = achId * 1000 + radioGroup.id + 100 + i
            Log.d(logTag3, StringDecoder.decode("", "") + achId + StringDecoder.decode("", "") + rb.id)
            if (achId == 0 && i == 0) {
                rb.isChecked = false
                rb.isEnabled = false
            } else {
                rb.isChecked = false
            }
            radioGroup.addView(rb)
        }
    }

    /** A type was checked: its levels are listed to choose from. */
    fun onTypeChecked(typeSelectedId: Int) = populateValueRadios(typeSelectedId)

    /**
     * Rebuilds the value group for the checked type with the first level checked, except for type
     * 0, whose first radio is left unchecked and disabled.
     */
    private fun populateValueRadios(typeSelectedId: Int) {
        val type = mapTypeToAchievementType(typeSelectedId)
        valueRadioGroup.removeAllViews()
        val achievement = Achievement.find(this, type) ?: return
        for (i in achievement.thresholds.indices) {
            val rb = RadioButton(this)
            rb.text = AchievementManager.getEnumName(this, type, i)
            rb.id = valueRadioGroup.id + 1000 + i
            if (type == 0 && i == 0) {
                rb.isChecked = false
                rb.isEnabled = false
            } else {
                rb.isChecked = i == 0
            }
            valueRadioGroup.addView(rb)
        }
    }

    /**
     * The multi-achievement button collects the checked level of each of the eight groups in
     * achievement order 0 to 7; groups with nothing checked (index -1) are left out of the list.
     */
    private fun setupButtons() {
        populateTypeRadios(levelRadioGroup, 0)
        populateTypeRadios(dailyStepRadioGroup, 1)
        populateTypeRadios(comboDayRadioGroup, 2)
        populateTypeRadios(totalDayRadioGroup, 3)
        populateTypeRadios(totalDistanceRadioGroup, 4)
        populateTypeRadios(majorRadioGroup, 5)
        populateTypeRadios(drinkTimeRadioGroup, 6)
        populateTypeRadios(weightRadioGroup, 7)
        findViewById<android.view.View>(R.id.btn_auto_multi_achieve_page).setOnClickListener(object : ClickListener() {
            override fun onViewClick(v: android.view.View) {
                val list = java.util.ArrayList<MultiAchItem>()
                val levelMulti = getCheckedValueIndex(0, levelRadioGroup)
                val dailyMulit = getCheckedValueIndex(1, dailyStepRadioGroup)
                val comboMulti = getCheckedValueIndex(2, comboDayRadioGroup)
                val totalMulti = getCheckedValueIndex(3, totalDayRadioGroup)
                val distanceMulti = getCheckedValueIndex(4, totalDistanceRadioGroup)
                val majorMulti = getCheckedValueIndex(5, majorRadioGroup)
                val drinkMulti = getCheckedValueIndex(6, drinkTimeRadioGroup)
                val weightMulti = getCheckedValueIndex(7, weightRadioGroup)

                if (levelMulti >= 0) {
                    list.add(MultiAchItem(0, levelMulti))
                }
                if (dailyMulit >= 0) {
                    list.add(MultiAchItem(1, dailyMulit))
                }
                if (comboMulti >= 0) {
                    list.add(MultiAchItem(2, comboMulti))
                }
                if (totalMulti >= 0) {
                    list.add(MultiAchItem(3, totalMulti))
                }
                if (distanceMulti >= 0) {
                    list.add(MultiAchItem(4, distanceMulti))
                }
                if (majorMulti >= 0) {
                    list.add(MultiAchItem(5, majorMulti))
                }
                if (drinkMulti >= 0) {
                    list.add(MultiAchItem(6, drinkMulti))
                }
                if (weightMulti >= 0) {
                    list.add(MultiAchItem(7, weightMulti))
                }
                GetMultiAchievementUiActivity.start(this@DebugAchievementActivity, list, true)
            }
        })
    }

    /**
     * Reverses the id encoding of populateTypeRadios, e.g. 3802 − 3 × 1000 − 700 − 100 = 2. With
     * no check the result is negative and comes back as -1.
     */
    private fun getCheckedValueIndex(achId: Int, radioGroup: RadioGroup): Int {
        val checkId = radioGroup.checkedRadioButtonId
        var index = checkId - achId * 1000 - radioGroup.id - 100
        index = if (index < 0) -1 else index
        Log.i(logTag3, StringDecoder.decode("", "") + checkId +
            StringDecoder.decode("", "") + radioGroup.id + StringDecoder.decode("", "") + achId +
            StringDecoder.decode("", "") + index)
        return index
    }


    /**
     * Takes the status bar height minus the cm_dp_16 dimension when larger than it, with a floor
     * of 20 px, then adds 16 dp back when TodayCardUtils is enabled. E.g. 96 px with 48 px for 16
     * dp: 96 − 48 = 48, or 96 with the card enabled.
     */
    private fun adjustStatusBarHeight() {
        var statusBarHeight = DimensionUtils.statusBarHeight(this)
        val statusBar = findViewById<View>(R.id.view_statusbar)
        val layoutParams = statusBar.layoutParams
        if (statusBarHeight.toFloat() > resources.getDimension(R.dimen.cm_dp_16)) {
            statusBarHeight = (statusBarHeight - resources.getDimension(R.dimen.cm_dp_16)).toInt()
        }

        if (statusBarHeight < 20) {
            statusBarHeight = 20
        }

        if (TodayCardUtils.isEnabled(this, null)) {
            layoutParams.height = statusBarHeight + DimensionUtils.pxFromDp(this, 16.0f)
        } else {
            layoutParams.height = statusBarHeight
        }

        statusBar.layoutParams = layoutParams
    }

    /**
     * isIdle is cleared before startLoadingAnimation, which returns early while idle.
     */
    private fun showLoading() {
        isIdle = false
        loadingGroup?.visibility = View.VISIBLE
        startLoadingAnimation()
    }

    fun hideLoading() {
        isIdle = true
        loadingGroup?.visibility = View.GONE
        stopLoadingAnimation()
    }

    /**
     * Cancels the animator, which holds a reference to the loading image.
     */
    override fun onDestroy() {
        super.onDestroy()
        stopLoadingAnimation()
    }
    /**
     * Returning true consumes every key while a generator runs.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (!isIdle) return true
        return super.onKeyDown(keyCode, event)
    }

    override fun onPause() {
        super.onPause()
        pauseLoadingAnimation()
    }

    /**
     * Does nothing unless loading is in progress and the image is visible; otherwise it resumes or
     * restarts the spinner that onPause paused.
     */
    override fun onResume() {
        super.onResume()
        startLoadingAnimation()
    }

    private fun pauseLoadingAnimation() {
        loadingAnimator?.let {
            if (it.isRunning) {
                it.pause()
            }
        }
    }

    /**
     * Runs only while busy and when the image is visible. The animator is created once (0 to 360
     * over 1800 ms, repeating forever, linear) and stored; a non-running one is started and a
     * running one is resumed.
     */
    private fun startLoadingAnimation() {
        if (isIdle) return
        val image = loadingImage
        if (image == null || image.visibility != View.VISIBLE) return
        image.setImageResource(R.drawable.loading)
        val animator = loadingAnimator ?: android.animation.ObjectAnimator.ofFloat(image, StringDecoder.decode("", ""), 0f, 360f).apply {
            repeatCount = android.animation.ObjectAnimator.INFINITE
            duration = 1_800L
            interpolator = android.view.animation.LinearInterpolator()
            loadingAnimator = this
        }
        if (!animator.isRunning) {
            animator.start()
        } else {
            animator.resume()
        }
    }

    override fun shouldHandleInsets(): Boolean = AdPolicy.shouldHandleInsets(this)

    /** The screen base's answer (PageHost's default is for pages without that base). */
    override fun canShowAd(): Boolean = super<BaseActivity>.canShowAd()

    companion object
}
