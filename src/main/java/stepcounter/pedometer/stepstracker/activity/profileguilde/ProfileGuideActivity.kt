/*
 * Runs a four-page profile wizard inside one fragment container and writes the chosen body values
 * to app settings. The page index lives in the activity-scoped ViewModel's page LiveData.
 * Continue, back and skip change that index, and its observer swaps the visible fragment and
 * relabels the buttons. Each forward step saves a value through StepUtils via saveSettings, and
 * skip writes defaults for any height or weight not yet marked changed. The last page or skip
 * calls finishOnboarding, which marks setup done, runs initializeSettings and opens MainActivity.
 * Companion flags (heightUpdated, weightUpdated, finishPending, isActive) are process-wide and
 * shared with other screens.
 */
package stepcounter.pedometer.stepstracker.activity.profileguilde

import ads.display.LanguageNativeAdManager
import unnamed.ViewModelFragment as AgeFragmentBase
import unnamed.AgePickerFragment
import unnamed.ProfileGenderFragment as GenderPickerFragment
import unnamed.HeightFragment as HeightPickerFragment
import unnamed.WeightPickerFragment as WeightFragment
import analytics.Analytics
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.LayoutRes
import androidx.lifecycle.ViewModelProvider
import com.google.android.flexbox.FlexboxLayout
import app.data.DateUtils
import unnamed.DebugFlags
import app.dialog.BaseFragment
import events.EventTracker
import language.LanguageBackgroundProvider
import page.AdPolicy
import page.PageHost
import unnamed.MeasurementViewModel as ProgressViewModel
import screen.ScreenUtils
import stepcounter.pedometer.stepstracker.BaseActivity
import stepcounter.pedometer.stepstracker.MainActivity
import stepcounter.pedometer.stepstracker.R
import stepcounter.pedometer.stepstracker.activity.EvraNixLanguageActivity
import stepcounter.pedometer.stepstracker.widgets.feature.WidgetsUtil
import unnamed.WeightRecordsKt
import app.startup2.StringDecoder
import app.support.Logger
import app.support.StepMetrics
import app.support.StepUtils
import systembar.SystemBarUtils
import app.todaycard.TodayCardStore

/**
 * Activity for collecting the user profile in onboarding.
 *
 * The activity hosts the guide pages, updates onboarding button state and writes the selected
 * gender, height, weight and age values back to app settings.
 */
class ProfileGuideActivity : BaseActivity(),
    BaseFragment.Callback, PageHost {
    /** Onboarding pages shown in the fragment container. */
    lateinit var pages: MutableList<AgeFragmentBase>

    /** Shared onboarding progress state. */
    lateinit var viewModel: ProgressViewModel

    /** Back control shown from the second onboarding page. */
    private lateinit var backButton: ImageView

    /** Skip control used to complete onboarding with current values. */
    private lateinit var skipButton: TextView

    /** Continue control used to move to the next page or finish onboarding. */
    private lateinit var continueButton: TextView

    /** Flex container used by the debug reset action. */
    private val flexContent: FlexboxLayout by lazy {
        // Resolved on first access, which is in onCreate after setContentView, so the lookup runs
        // against the inflated layout.
        findViewById<FlexboxLayout>(R.id.flex_debug_content)
    }

    /** Whether onboarding has completed and launched the main screen. */
    private var completed = false

    /** Whether profile guide was launched from the introduction flow. */
    var fromIntro = false
        /**
         * Written only in onCreate from the launching intent, so it holds for the whole life of
         * this instance.
         */
        private set

    /** Current onboarding page index. */
    var position = 0

    /**
     * The pages log their "shown" event (once per install) only in the first-run guide, not when the guide is
     * opened again from the settings. The pages ask under these names.
     */
    val shouldLogEvent: Boolean
        get() = fromIntro
    val trackPageEvents: Boolean
        get() = fromIntro
    val shouldTrackEvent: Boolean
        get() = fromIntro
    val isLargeTextOnBoarding: Boolean
        get() = fromIntro

    /** Whether [page] is the page shown now. */
    fun isCurrentPage(page: AgeFragmentBase): Boolean =
        ::pages.isInitialized && pages.indexOf(page) == position

    /** Whether the user navigated back since the last resume. */
    private var backPressed = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // Initialize the activity resources and user-visible state before it can receive events.
        super.onCreate(savedInstanceState)

        // Only on recreation with a saved bundle, and only while the language screen's backPressed
        // flag is set. A true saved value makes this instance finish at once instead of showing
        // the guide again. The value is reset in that bundle so it does not carry forward.
        if (savedInstanceState != null && EvraNixLanguageActivity.backPressed) {
            val isBackPressed =
                savedInstanceState.getBoolean(StringDecoder.decode("", ""))
            savedInstanceState.putBoolean(StringDecoder.decode("", ""), false)
            if (isBackPressed) {
                finish()
            }
        }

        // Small screens get a compact layout. Both layouts need the back, skip, continue,
        // container and debug flex views that the later lookups expect.
        @LayoutRes var layoutResId = R.layout.activity_profile_guide
        if (ScreenUtils.isSmall(this@ProfileGuideActivity)) {
            layoutResId = R.layout.activity_profile_guide_small
        }

        val intent = getIntent()
        if (intent != null) {
            val extraKey = extraKey
            // Without the extra, fromIntro stays false, so page events are not logged and the back
            // button is shown or hidden per page.
            if (intent.hasExtra(extraKey)) {
                fromIntro = intent.getBooleanExtra(extraKey, true)
            }
        }
        setContentView(layoutResId)
        bindViews()

        SystemBarUtils.applyForegroundSystemBars(this)
        LanguageBackgroundProvider.update(this)

        // Must follow bindViews, because the page observer set up here calls updateNavigation,
        // which uses the button fields.
        initViewModel()
        bindClickListeners()

        // Process-wide flag, read through isShowing and cleared in onDestroy.
        ProfileGuideActivity.isActive = true
        flexContent.setVisibility(View.GONE)
        postAddDebugButton()
    }

    // 添加隐蔽页面：重置引导
    private fun postAddDebugButton() {
        if (StepUtils.isDebugEnabled()) {
            val contentView = getWindow()?.decorView ?: return
            // Posting to the decor view defers adding the button until after the current message,
            // when the window content exists. A missing window skips the button silently.
            contentView.post(Runnable { addDebugButton() })
        }
    }

    override fun onDestroy() {
        ProfileGuideActivity.isActive = false
        // completed is set only by finishOnboarding, so release runs for every other exit, such as
        // back from the first page or the system finishing the screen.
        if (!completed) {
            EvraNixLanguageActivity.release(this@ProfileGuideActivity)
        }
        super.onDestroy()
        // These companion flags are static and outlive the instance. Clearing them makes a later
        // guide, or a later initializeSettings call, treat height and weight as unchanged.
        heightUpdated = false
        weightUpdated = false
    }

    override fun onResume() {
        // Restore state and refresh user-visible values when returning to the screen.
        super.onResume()

        // Cleared on every resume, so a later save only records back presses made since then.
        backPressed = false
        // Set from other screens through requestFinish or markFinished; it is consumed once, then
        // this instance finishes.
        if (finishPending) {
            finishPending = false
            finish()
        }
    }

    /**
     * Saves whether the user navigated back so a restored instance can finish itself.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        // Persist view state so the activity can be restored after process death.
        super.onSaveInstanceState(outState)
        outState.putBoolean(
            StringDecoder.decode("", ""),
            backPressed
        )
    }

    /**
     * Handles system back from onboarding by returning to language intro or previous page.
     */
    override fun onBackPressed() {
        Analytics.getInstance().send()
        backPressed = true
        // On the first page of the intro flow, back reopens the language screen and returns before
        // goBack, so this activity is not finished here.
        if (position == 0 && fromIntro) {
            EvraNixLanguageActivity.launch(this@ProfileGuideActivity)
            EventTracker.track(
                this@ProfileGuideActivity,
                StringDecoder.decode(
                    "",
                    ""
                ),
                StringDecoder.decode("", ""),
                ""
            )
            return
        }
        // Back events are logged only in the intro flow, and only for pages 1 to 3; page 0 was
        // handled above.
        if (fromIntro) {
            if (position == 1) {
                EventTracker.track(
                    this@ProfileGuideActivity,
                    StringDecoder.decode(
                        "",
                        ""
                    ),
                    StringDecoder.decode("", ""),
                    ""
                )
            } else if (position == 2) {
                EventTracker.track(
                    this@ProfileGuideActivity,
                    StringDecoder.decode(
                        "",
                        ""
                    ),
                    StringDecoder.decode("", ""),
                    ""
                )
            } else if (position == 3) {
                EventTracker.track(
                    this@ProfileGuideActivity,
                    StringDecoder.decode(
                        "",
                        ""
                    ),
                    StringDecoder.decode("", ""),
                    ""
                )
            }
        }
        // Outside the intro flow on page 0, goBack resets the setup and finishes. On later pages
        // it steps the page LiveData down by one.
        goBack()
    }

    /** Returns the analytics label for this screen. */
    override fun getLabel(): String = StringDecoder.decode("", "")

    /** Returns the ad label for the visible onboarding page. */
    override fun getAdUnitId(): String {
            // An index outside the page list gives a fixed fallback label instead of throwing.
            val page = this.currentPage
            if (page == null) return StringDecoder.decode("", "")
            return page.pageName
        }

    override fun getBackgroundColor(): Int = R.color.dark_16131c

    override fun shouldSendBroadcast(): Boolean {
        return false
    }

    override fun shouldShowAd(): Boolean {
        return AdPolicy.shouldShowAd(this@ProfileGuideActivity)
    }

    override fun handleEvent(action: BaseFragment.Action) {
        val type = action.type
    }

    private fun addDebugButton() {
        val styleButton = Button(this@ProfileGuideActivity)
        styleButton.setLayoutParams(
            LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        )
        styleButton.setText(StringDecoder.decode("", ""))
        styleButton.setTextColor(styleButton.getResources().getColor(R.color.color_eb511a))
        styleButton.setTextSize(14f)
        // The click only sets DebugFlags.resetGuide, writes two stored ints, marks the today card
        // reset and shows a toast. It neither restarts nor finishes this screen.
        styleButton.setOnClickListener(View.OnClickListener { v: View? ->
            DebugFlags.resetGuide = true
            StepUtils.putIntValue(styleButton.getContext(), StringDecoder.decode("", ""), 1, -1)
            StepUtils.putIntValue(
                styleButton.getContext(),
                StringDecoder.decode("", ""),
                0,
                -1
            )
            TodayCardStore.markReset(this@ProfileGuideActivity, true)
            Toast.makeText(
                this@ProfileGuideActivity,
                StringDecoder.decode(
                    "",
                    ""
                ),
                Toast.LENGTH_SHORT
            ).show()
        })
        // onCreate hides the container, so it appears only once this debug button has been added.
        flexContent.setVisibility(View.VISIBLE)
        flexContent.addView(styleButton)
    }

    /**
     * Only records an analytics event for the page being left; nothing is displayed. Callers
     * invoke it before the page changes, so position is still the old page.
     */
    private fun showPageDialog(isSkip: Boolean = false) {
        if (!fromIntro) {
            return
        }
        val page = this.currentPage ?: return
        var action: String? = null
        if (isSkip) {
            // Skip uses a fixed action value. Otherwise the page's valueText is used, and
            // TextUtils.isEmpty replaces both null and "" with a fixed fallback.
            action = StringDecoder.decode("", "")
        } else {
            action = page.valueText
            if (TextUtils.isEmpty(action)) {
                action = StringDecoder.decode("", "")
            }
        }
        if (position == 0) {
            EventTracker.track(
                this@ProfileGuideActivity, StringDecoder.decode(
                    "",
                    ""
                ), StringDecoder.decode("", ""), action
            )
        } else if (position == 1) {
            EventTracker.track(
                this@ProfileGuideActivity, StringDecoder.decode(
                    "",
                    ""
                ), StringDecoder.decode("", ""), action
            )
        } else if (position == 2) {
            EventTracker.track(
                this@ProfileGuideActivity, StringDecoder.decode(
                    "",
                    ""
                ), StringDecoder.decode("", ""), action
            )
        } else if (position == 3) {
            EventTracker.track(
                this@ProfileGuideActivity, StringDecoder.decode(
                    "",
                    ""
                ), StringDecoder.decode("", ""), action
            )
        }
    }

    private fun bindViews() {
        backButton = findViewById(R.id.iv_back)
        skipButton = findViewById(R.id.tv_skip)
        continueButton = findViewById(R.id.tv_continue)
    }

    /**
     * The bounds check turns an out-of-range position, such as 4 with four pages, into null, which
     * callers treat as no page.
     */
    private val currentPage: AgeFragmentBase?
        /** Returns the page at the current position. */
        get() = if (position >= 0 && position < pages.size) pages.get(position) else null

    private fun initViewModel() {
        // Pages are built before the observer is attached, because showFragment indexes into this
        // list.
        pages = createPages()
        // Scoped to this activity, so the ViewModel and its page index survive configuration
        // changes.
        viewModel = ViewModelProvider(this).get(
            ProgressViewModel::class.java
        )

        // Unit 0 keeps kg/cm values; any other value makes saveSettings convert to pounds and
        // inches. It is re-derived from the country on every onCreate.
        val unitType = if (StepUtils.isCountryDefault(this@ProfileGuideActivity)) 1 else 0
        viewModel.getUnitLiveData().setValue(unitType)

        // Seeds position from the ViewModel so a recreated activity continues on the same page; no
        // value yet gives page 0.
        position = viewModel.getPage().getValue() ?: 0

        viewModel.refresh(this@ProfileGuideActivity)
        // LiveData delivers any value already held when the activity starts, with prev equal to
        // position, so the first display uses the forward slide. Later setValue calls from the
        // main thread reach this observer synchronously while the activity is active, so position
        // changes before setValue returns.
        viewModel.getPage().observe(this) { value ->
            val prev = position
            position = value
            showFragment(prev, position)
            updateNavigation(position)
        }
    }

    private fun bindClickListeners() {
        // Routing the button through onBackPressed gives the on-screen and system back the same
        // events and navigation.
        backButton.setOnClickListener { onBackPressed() }
        // Skip works from any page: it logs a per-page event in the intro flow, records the skip
        // action, then completes without going through goNext.
        skipButton.setOnClickListener { v: View? ->
            if (fromIntro) {
                if (position == 0) {
                    EventTracker.track(
                        this@ProfileGuideActivity, StringDecoder.decode(
                            "",
                            ""
                        ), StringDecoder.decode("", ""), ""
                    )
                } else if (position == 1) {
                    EventTracker.track(
                        this@ProfileGuideActivity, StringDecoder.decode(
                            "",
                            ""
                        ), StringDecoder.decode("", ""), ""
                    )
                } else if (position == 2) {
                    EventTracker.track(
                        this@ProfileGuideActivity, StringDecoder.decode(
                            "",
                            ""
                        ), StringDecoder.decode("", ""), ""
                    )
                } else if (position == 3) {
                    EventTracker.track(
                        this@ProfileGuideActivity, StringDecoder.decode(
                            "",
                            ""
                        ), StringDecoder.decode("", ""), ""
                    )
                }
            }
            showPageDialog(true)
            Analytics.getInstance().send()
            completeOnboarding()
        }
        continueButton.setOnClickListener { onNextClicked() }
    }

    private fun finishOnboarding() {
        // Persists a boolean config value as true before the screen closes.
        StepUtils.persistConfigBoolean(
            this@ProfileGuideActivity,
            StringDecoder.decode(
                "",
                ""
            ), true, false
        )
        // Set before finish, so onDestroy does not call the language screen's release.
        completed = true
        // Called with overwriteMissingValues false, so it only destroys the language ad, clears
        // the profile flag and refreshes widgets.
        initializeSettings(this)
        StepUtils.startActivitySafely(this@ProfileGuideActivity, Intent(this@ProfileGuideActivity,
            MainActivity::class.java))
        finish()
    }

    /**
     * Builds the onboarding page list in display order.
     */
    private fun createPages(): MutableList<AgeFragmentBase> {
        val result: MutableList<AgeFragmentBase> = ArrayList<AgeFragmentBase>()
        val fragmentManager = getSupportFragmentManager()
        val pageClasses: List<Class<out AgeFragmentBase>> =
            listOf<Class<out AgeFragmentBase>>(
                GenderPickerFragment::class.java,
                HeightPickerFragment::class.java,
                WeightFragment::class.java,
                AgePickerFragment::class.java
            )
        // List order is the page index: 0 gender, 1 height, 2 weight, 3 age. The per-position
        // branches in saveSettings and the event code rely on this order.
        for (pageClass in pageClasses) {
            result.add(AgeFragmentBase.findFragment(fragmentManager, pageClass))
        }
        return result
    }

    /**
     * Moves to the next page, or saves the values and finishes onboarding on the last page.
     */
    private fun goNext(isSkip: Boolean) {
        // With four pages, positions 0 to 2 advance and position 3 finishes.
        if (position < pages.size - 1) {
            // The observer runs synchronously here, so saveSettings already sees the new position.
            // For example, leaving page 0 sets position to 1, and saveSettings then stores the
            // gender chosen on page 0.
            viewModel.getPage().setValue(position + 1)
            saveSettings(this, isSkip)
        } else {
            // On the last page position stays 3, and isComplete lets a non-default age be saved.
            saveSettings(this, isSkip, true)
            finishOnboarding()
        }
    }

    /**
     * Moves to the previous page or exits onboarding when already on the first page.
     */
    private fun goBack() {
        // Reached at page 0 only outside the intro flow, because onBackPressed returns earlier in
        // that case.
        if (position > 0) {
            viewModel.getPage().setValue(position - 1)
        } else {
            resetSetup()
            finish()
        }
    }

    /**
     * Completes onboarding after skip-or-finish flows and persists current or default values.
     */
    private fun completeOnboarding() {
        // isSkip is true, so saveSettings takes its default-writing branch, and the isComplete
        // argument has no effect there.
        saveSettings(this, true, position == pages.size - 1)
        finishOnboarding()
    }

    /**
     * Persists the current onboarding values into step settings and optional local history.
     */
    private fun saveSettings(context: Context, isSkip: Boolean, isComplete: Boolean = false) {
        // A missing unit counts as 0. Missing height and weight fall back to estimated defaults,
        // missing gender to 0 and missing age to 25.
        val lastUnitType = viewModel.getUnitLiveData().getValue() ?: 0
        var defaultWeight =
            StepUtils.getWeightForUnit(context, lastUnitType, StepUtils.getGender(this))
        val defaultHeight =
            StepUtils.estimateDefaultHeight(context, lastUnitType, StepUtils.getGender(this))
        var valueHeight = viewModel.getHeightLiveData().getValue() ?: defaultHeight
        var valueWeight = viewModel.getWeight().getValue() ?: defaultWeight
        val gender = viewModel.getSelectedGender().getValue() ?: 0
        val age = viewModel.getAge().getValue() ?: 25
        val progressBackground = viewModel.getPreviousValue().getValue() ?: 0

        val heightForSync: Float
        // Non-metric units: convert the kg/cm values before comparing and saving them.
        if (lastUnitType != 0) {
            defaultWeight = StepMetrics.round(StepMetrics.kgToPounds(defaultWeight))
            heightForSync =
                StepMetrics.round(StepMetrics.cmToInches(StepUtils.getDefaultHeight(context)))
            valueWeight = StepMetrics.round(StepMetrics.kgToPounds(valueWeight))
            valueHeight = StepMetrics.round(StepMetrics.cmToInches(valueHeight))
        } else {
            heightForSync = StepUtils.getDefaultHeight(context)
        }

        if (!isSkip) {
            // Age 25 is also the fallback for no age. Any other age on completion stores only the
            // age and returns. With 25, the code falls through, and since position is still 3, it
            // runs the weight branch.
            if (isComplete && age != 25) {
                StepUtils.setAge(context, age, true)
                return
            }
            if (position == 1) {
                StepUtils.setGender(context, gender, true)
            } else if (position == 2) {
                // Same unit as stored and a height equal to the stored default: it is saved with
                // flag false and heightUpdated stays unset. Any difference sets heightUpdated and
                // saves with flag true, which stops later skip or initializeSettings calls from
                // overwriting it.
                if (lastUnitType == StepUtils.getUnitType(this@ProfileGuideActivity) && valueHeight == heightForSync) {
                    StepUtils.setHeight(context, valueHeight, lastUnitType, false)
                } else {
                    heightUpdated = true
                    StepUtils.setHeight(context, valueHeight, lastUnitType, true)
                }
            } else if (position == 3) {
                // An unchanged default weight in the stored unit also adds today's weight record
                // in kg; pounds are converted back first. A changed weight sets weightUpdated and
                // saves with flag true, without adding a record.
                if (lastUnitType == StepUtils.getUnitType(this@ProfileGuideActivity) && valueWeight == defaultWeight) {
                    StepUtils.setWeightUpdate(context, valueWeight, lastUnitType, false)
                    val sportWeight =
                        if (lastUnitType != 0) StepMetrics.poundsToKg(valueWeight) else valueWeight
                    WeightRecordsKt.insertRecord(context, DateUtils.todayDateKey(), sportWeight)
                } else {
                    weightUpdated = true
                    StepUtils.setWeightUpdate(context, valueWeight, lastUnitType, true)
                }
            }
        } else {
            // Skip writes defaults only for values not already marked changed. For a non-metric
            // unit these are the converted inch and pound values computed above.
            if (!heightUpdated) {
                StepUtils.setHeight(context, heightForSync, lastUnitType, false)
            }
            if (!weightUpdated) {
                StepUtils.setWeightUpdate(context, defaultWeight, lastUnitType, false)
            }
        }
    }

    /**
     * Shows one page and removes the other onboarding fragments from the activity container.
     */
    private fun showFragment(oldPosition: Int, newPosition: Int) {
        var target = pages.get(newPosition)
        val manager = getSupportFragmentManager()
        // The class name is the fragment tag, so each page class has at most one tagged fragment
        // in the manager.
        val tag = target.getClassName()
        val existing = manager.findFragmentByTag(tag)
        val transaction = manager.beginTransaction()

        // An equal index, as on the first delivery, counts as forward and slides in from the
        // right.
        if (newPosition >= oldPosition) {
            transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left)
        } else {
            transaction.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_right)
        }

        if (existing != null) {
            // After recreation the manager may hold a restored instance under this tag. It
            // replaces the list entry so isCurrentPage and currentPage use the live fragment.
            if (existing !== target) {
                target = existing as AgeFragmentBase
                pages[newPosition] = target
            }
            transaction.show(target)
        } else {
            transaction.add(R.id.fl_container, target, tag)
        }

        // Removes every other page fragment so only one page stays attached; other fragment types
        // are left alone. A target added in this same transaction is not yet listed, so it is not
        // removed.
        for (fragment in manager.getFragments()) {
            if (fragment !== target && fragment is AgeFragmentBase) {
                transaction.remove(fragment)
            }
        }
        // commit is asynchronous, so the swap completes after this method returns.
        transaction.commit()
    }

    /**
     * Synchronizes back/continue state with the current page.
     */
    private fun updateNavigation(position: Int) {
        // In the intro flow, back visibility is left as the layout sets it. Otherwise the back
        // button is hidden on page 0 and shown on later pages.
        if (!fromIntro) {
            if (position == 0) {
                backButton.setVisibility(View.INVISIBLE)
            } else {
                backButton.setVisibility(View.VISIBLE)
            }
        }
        // The last page gets a different continue label resource from the other pages.
        if (position == pages.size - 1) {
            continueButton.setText(2131886319)
        } else {
            continueButton.setText(2131886232)
        }
    }

    /**
     * Advances onboarding from continue-button callback paths.
     */
    fun onNextClicked() {
        // Logs a per-page continue event only in the intro flow. Then it records the page value
        // and advances, in that order, so both see the page being left.
        if (fromIntro) {
            if (position == 0) {
                EventTracker.track(
                    this@ProfileGuideActivity, StringDecoder.decode(
                        "",
                        ""
                    ), StringDecoder.decode("", ""), ""
                )
            } else if (position == 1) {
                EventTracker.track(
                    this@ProfileGuideActivity, StringDecoder.decode(
                        "",
                        ""
                    ), StringDecoder.decode("", ""), ""
                )
            } else if (position == 2) {
                EventTracker.track(
                    this@ProfileGuideActivity, StringDecoder.decode(
                        "",
                        ""
                    ), StringDecoder.decode("", ""), ""
                )
            } else if (position == 3) {
                EventTracker.track(
                    this@ProfileGuideActivity, StringDecoder.decode(
                        "",
                        ""
                    ), StringDecoder.decode("", ""), ""
                )
            }
        }
        showPageDialog()
        Analytics.getInstance().send()
        goNext(false)
    }

    /**
     * Resets the open count and the unit and body settings when leaving from the first page.
     */
    private fun resetSetup() {
        StepUtils.setOpenTimes(this@ProfileGuideActivity, 0)
        StepUtils.clearUnitAndBodyConfig(this@ProfileGuideActivity)
    }

    companion object {
        @JvmField
        var isActive: Boolean = false

        /** The guide shows now (the launch screen asks). */
        val isShowing: Boolean
            get() = isActive

        /** The launch screen completed the onboarding route (language and profile set). */
        private var completed: Boolean = false

        @JvmStatic
        fun setCompleted(value: Boolean) {
            completed = value
        }

        /** The launch screen leaves the guide behind: it finishes on its next resume. */
        @JvmStatic
        fun markFinished(context: Context, finished: Boolean) {
            // Only forwards the flag to requestFinish; the context is not used, and onResume
            // consumes the flag.
            requestFinish(finished)
        }

        /** Extra key indicating whether profile guide was launched from intro flow. */
        @JvmField
        val extraKey: String = StringDecoder.decode("", "")

        @JvmField
        var maxLimit = 100

        /** Tracks whether save-settings already applied height update changes. */
        private var heightUpdated = false

        /** Tracks whether save-settings already applied weight update changes. */
        private var weightUpdated = false

        /** When set, the activity finishes itself on its next resume. */
        private var finishPending = false

        /**
         * Marks profile guide as pending finish.
         */
        fun requestFinish(pending: Boolean) {
            finishPending = pending
        }

        /**
         * Starts onboarding profile guide activity.
         */
        fun start(activity: Activity, fromIntro: Boolean = true) {
            // Stores fromIntro as a boolean extra; the default true marks a launch from the
            // first-run flow.
            val intent = Intent(activity, ProfileGuideActivity::class.java)
            intent.putExtra(StringDecoder.decode("", ""), fromIntro)
            activity.startActivity(intent)
        }

        /** Finishes first-launch setup; optionally writes default height and weight not set in the guide. */
        fun initializeSettings(activity: Activity, overwriteMissingValues: Boolean = false) {
            LanguageNativeAdManager.getInstance().destroyAd(activity)
            StepUtils.setProfileFlag(activity, false)
            val applicationContext = activity.applicationContext
            WidgetsUtil.refreshWidgetsSafely(applicationContext)

            // This branch runs only when a caller passes true; finishOnboarding does not.
            if (overwriteMissingValues) {
                val storeUnit =
                    StepUtils.getConfigStore(activity)
                        .readData(
                            activity,
                            StringDecoder.decode("", ""),
                            -1
                        ) as Int
                val unit: Int
                // A stored unit of -1 means none has been saved, so the unit is derived from the
                // country as in initViewModel. Otherwise the stored unit is used.
                if (storeUnit == -1) {
                    Logger.getInstance().debug(
                        StringDecoder.decode("", ""),
                        StringDecoder.decode(
                            "",
                            ""
                        )
                    )
                    unit = if (StepUtils.isCountryDefault(activity)) 1 else 0
                } else {
                    Logger.getInstance().debug(
                        StringDecoder.decode("", ""),
                        StringDecoder.decode(
                            "",
                            ""
                        )
                    )
                    unit = StepUtils.getUnitType(activity)
                }
                val weightValue = StepUtils.estimateDefaultWeight(
                    activity,
                    unit,
                    StepUtils.getGender(activity)
                )
                val heightValue = StepUtils.estimateDefaultHeight(
                    activity,
                    unit,
                    StepUtils.getGender(activity)
                )
                // Writes the estimated defaults only where no guide step marked the value changed.
                // onDestroy clears those flags, so after a guide instance is gone both values
                // count as unchanged.
                if (!isHeightUpdated()) {
                    StepUtils.setHeight(activity, heightValue, unit, false)
                    Logger.getInstance().debug(
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", "") + heightValue
                    )
                }
                if (!isWeightUpdated()) {
                    StepUtils.setWeightUpdate(activity, weightValue, unit, false)
                    Logger.getInstance().debug(
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", "") + weightValue
                    )
                }
            }
        }

        fun isHeightUpdated(): Boolean {
            return heightUpdated
        }

        fun isWeightUpdated(): Boolean {
            return weightUpdated
        }
    }
}
