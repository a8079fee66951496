/*
 * Lets the user pick an app language from a list and then moves on to ProfileGuideActivity, while
 * hosting a native ad whose look depends on the companion flag adEnabled. onCreate resolves
 * adEnabled first, then builds the language list, and only then builds the views, because the
 * adapter copies that list. Picking a row re-lays out the screen for that language's text
 * direction and translates the hint bubble. Every start control funnels into proceedToNext, which
 * saves a changed language, recreates the tracked activities and finishes this screen. Companion
 * flags such as pendingFinish, backPressed, fromProfileGuide and adToggle carry state between this
 * screen and the launch and profile screens.
 */
package stepcounter.pedometer.stepstracker.activity

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.transition.Slide
import android.util.DisplayMetrics
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.airbnb.lottie.LottieAnimationView

import analytics.AnalyticsHostApi

import page.OnItemSelectedListener
import page.PageHost
import page.AdPolicy

import java.util.Locale

import listener.ClickListener

import ads.display.LanguageNativeAdManager

import checks.DeviceChecks
import device.DeviceState
import app.data.FeatureFlags
import immersive.ImmersiveHelper
import unnamed.LocaleStrings
import screen.ScreenUtils
import app.startup2.StringDecoder
import app.support.ActivityStack
import app.support.AdManager
import support.AppSettings
import support.Analytics
import app.support.LocaleManager
import app.support.Logger
import app.support.UsageTracker
import theme.ThemeHelper
import units.DensityUtils

import events.EventName
import events.EventTracker

import stepcounter.pedometer.stepstracker.BaseActivity
import stepcounter.pedometer.stepstracker.R
import stepcounter.pedometer.stepstracker.widgets.feature.WidgetsUtil
import stepcounter.pedometer.stepstracker.activity.profileguilde.ProfileGuideActivity

class EvraNixLanguageActivity : BaseActivity(), AnalyticsHostApi, PageHost {
    /**
     * Assigned in initViews through also. While it is null, isRtl finds no selection and every
     * layout step treats the screen as left-to-right.
     */
    private var languageAdapter: LanguageAdapter? = null

    /**
     * Set by the ad-loaded callback, by a title tap or by restored state. onResume reads it once
     * to show a bubble and then clears it.
     */
    private var bubbleShown = false
    private var bubbleLayout: FrameLayout? = null
    private var popText: TextView? = null
    private var adLayer: View? = null
    private var startBannerText: TextView? = null
    private var startNormalText: TextView? = null
    private var bubbleBannerLayout: FrameLayout? = null
    private var popBannerText: TextView? = null
    /**
     * Set when a fallback ad loads while adEnabled is false. The next onResume runs proceedToNext
     * and clears the flag, so the start waits until the screen is resumed.
     */
    private var pendingStart = false
    /**
     * Must be filled by loadLanguages before initViews runs. Reading a lateinit property before it
     * is assigned throws.
     */
    private lateinit var languages: MutableList<String>
    private var rootLayout: View? = null
    private var titleText: TextView? = null
    private var startView: View? = null
    private var startImage: ImageView? = null
    private var languageList: RecyclerView? = null
    private var adContainer3: FrameLayout? = null
    private var adCard: CardView? = null
    private var adLoadingView: LottieAnimationView? = null

    /**
     * Holds the device language after buildLanguageList maps it. onSaveInstanceState keeps the
     * selection only when it differs from this value.
     */
    private var currentLanguage: String = LocaleManager.languageCodes.first()

    /**
     * The stored language code read when the list is built. proceedToNext saves and recreates
     * activities only when the final selection differs from it.
     */
    private var savedLanguage: String = LocaleManager.languageCodes.first()
    /**
     * Built lazily in onResume and shared by both bubble variants. hideBubbles ends it.
     */
    private var bubbleAnimator: ObjectAnimator? = null

    /**
     * Set just before finish() in proceedToNext, so onDestroy skips the greeting event when the
     * user moves forward.
     */
    private var navigatingForward = false

    /**
     * Asks the shared native ad manager to refresh with the application context. Called from
     * onBackPressed after finish().
     */
    private fun destroyAd() {
        LanguageNativeAdManager.getInstance().refreshIfLoaded(applicationContext)
    }

    /**
     * Runs only when DeviceChecks.check() is false. Each tap flips adToggle, which starts from the
     * current adEnabled, so the first tap gives its opposite. onCreate reads adToggle only while
     * adEnabled is still null.
     */
    private fun setupTitleToggle() {
        if (!DeviceChecks.check()) {
            titleText?.setOnClickListener(object : ClickListener() {
                override fun onViewClick(view: View?) {
                    bubbleShown = true
                    // Reruns the resume steps directly, so the bubble branch sees bubbleShown as
                    // true at once. The pending-start and pending-finish steps also run again.
                    onResume()
                    if (adToggle == null) {
                        adToggle = adEnabled
                    }
                    adToggle = !adToggle!!
                    if (AppSettings.isDebugEnabled()) {
                        Log.e(
                            StringDecoder.decode("", ""),
                            StringDecoder.decode("", "") + adToggle
                        )
                    }
                }
            })
        }
    }

    /**
     * Sets the locale on the configuration returned by resources.configuration. It then builds a
     * Resources object from the assets, the current display metrics and that configuration, and
     * reads resId from it. A null locale, or any exception, falls back to getString in the current
     * locale.
     */
    private fun getLocalizedString(locale: Locale?, resId: Int): String {
        if (locale == null) return getString(resId)
        return try {
            val config = resources.configuration
            config.locale = locale
            val metrics = DisplayMetrics()
            windowManager?.defaultDisplay?.getMetrics(metrics)
            val localizedRes = Resources(assets, metrics, config)
            localizedRes.getString(resId)
        } catch (e: Exception) {
            getString(resId)
        }
    }

    /**
     * Moves one entry to the front of the language list. On first launch that is the device
     * language; otherwise it is the saved code. Example: list [a, b, c], first launch, device
     * language b gives [b, a, c]. Removing before inserting means an entry that is already present
     * appears only once, at index 0.
     */
    private fun buildLanguageList(): MutableList<String> {
        currentLanguage = LocaleManager.getDeviceLocale().language
        val deviceCountry =
            LocaleManager.getDeviceLocale().country.lowercase(Locale.getDefault())

        // A stored index of -1 means no language has been saved yet.
        val firstLaunch = LocaleManager.getStoredLanguageIndex(this) == -1
        savedLanguage = LocaleManager.getLanguageCode(this)

        val languages = LocaleManager.getLanguageNames().toMutableList()

        // The branches are tested in order, and the first match rewrites currentLanguage. The
        // middle two branches also test the device country: one through the normalized locale, the
        // other through the lowercased raw country.
        when {
            TextUtils.equals(StringDecoder.decode("", ""), currentLanguage) -> currentLanguage =
                StringDecoder.decode("", "")

            TextUtils.equals(
                StringDecoder.decode("", ""),
                currentLanguage
            ) && TextUtils.equals(
                StringDecoder.decode("", ""),
                LocaleManager.normalizeLocale(LocaleManager.getDeviceLocale()).country
            ) -> currentLanguage = StringDecoder.decode("", "")

            TextUtils.equals(
                StringDecoder.decode("", ""),
                currentLanguage
            ) && TextUtils.equals(
                StringDecoder.decode("", ""),
                deviceCountry
            ) -> currentLanguage = StringDecoder.decode("", "")

            // A device language that is not in the list falls back to the first known language
            // code.
            !languages.contains(currentLanguage) -> currentLanguage =
                LocaleManager.languageCodes[0]
        }

        // On first launch the device language is placed at the top. Later visits place the saved
        // language at the top instead.
        if (firstLaunch) {
            languages.remove(currentLanguage)
            languages.add(0, currentLanguage)
        } else {
            languages.remove(savedLanguage)
            languages.add(0, savedLanguage)
        }

        return languages
    }

    /**
     * ObjectAnimator.end() jumps the bubble to its final animated value rather than leaving it
     * mid-swing.
     */
    private fun hideBubbles() {
        bubbleLayout?.visibility = View.GONE
        bubbleBannerLayout?.visibility = View.GONE
        bubbleAnimator?.end()
    }

    private fun loadLanguages() {
        languages = buildLanguageList()
    }

    /**
     * Looks up the views, routes every start and bubble control to its handler, and attaches the
     * adapter. Picking a new row calls applyLocaleLayout, so direction and bubble text follow the
     * selection.
     */
    private fun initViews() {
        rootLayout = findViewById(R.id.layout_root)
        titleText = findViewById(R.id.tv_title)
        startView = findViewById(R.id.iv_start)
        startImage = findViewById(R.id.iv_start_normal)
        languageList = findViewById(R.id.recyclerView)
        adCard = findViewById<CardView?>(R.id.ad_card)
        adContainer3 = findViewById<FrameLayout?>(R.id.ad_container)
        adLoadingView = findViewById<LottieAnimationView?>(R.id.ad_loading_view)

        bubbleLayout = findViewById(R.id.fl_bubble)
        popText = findViewById(R.id.tv_pop)
        adLayer = findViewById(R.id.layout_ad_layer)

        bubbleBannerLayout = findViewById(R.id.fl_bubble_banner)
        startBannerText = findViewById(R.id.tv_start_banner)
        startNormalText = findViewById(R.id.tv_start_normal)
        popBannerText = findViewById(R.id.tv_pop_banner)

        // Click listeners
        bubbleLayout?.setOnClickListener { onBubbleClick(it) }
        bubbleBannerLayout?.setOnClickListener { onBubbleBannerClick(it) }
        startView?.setOnClickListener { onStartViewClick(it) }
        startBannerText?.setOnClickListener { onStartBannerClick(it) }
        startNormalText?.setOnClickListener { onStartTextClick(it) }
        startImage?.setOnClickListener { onStartImageClick(it) }

        // RecyclerView setup
        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        languageList?.layoutManager = layoutManager
        // The adapter gets its own copy of languages. Later changes to the field do not reach the
        // list on screen.
        languageList?.adapter = LanguageAdapter(
            this,
            languages.toMutableList(),
            object : OnItemSelectedListener {
                override fun onItemSelected(position: Int) {
                    applyLocaleLayout()
                }
            },
        ).also { languageAdapter = it }

        setupTitleToggle()
    }

    /**
     * Compares the adapter's current code against four fixed codes. It is evaluated afresh on
     * every call, so callers always see the latest selection.
     */
    private fun isRtl(): Boolean {
        val selected = languageAdapter?.getSelectedLanguage()
        return selected == StringDecoder.decode("", "") ||
                selected == StringDecoder.decode("", "") ||
                selected == StringDecoder.decode("", "") ||
                selected == StringDecoder.decode("", "")
    }

    /**
     * Looks up the selected code's index in LocaleManager.languageCodes and turns it into a
     * Locale. It then sets the layout direction on the root, start image and ad container, aligns
     * the ad description, and re-translates the bubble text. Any exception is printed and
     * swallowed, so steps done before the failure stay applied.
     */
    private fun applyLocaleLayout() {
        try {
            val selectedLang = languageAdapter?.getSelectedLanguage()
            val languageCodes = LocaleManager.languageCodes
            val selectedIndex = languageCodes.indexOf(selectedLang)
            val selectedLocale = LocaleManager.getLocaleForIndex(selectedIndex)
            val rtl = isRtl()
            if (rtl) {
                rootLayout?.layoutDirection = View.LAYOUT_DIRECTION_RTL
                startImage?.layoutDirection = View.LAYOUT_DIRECTION_RTL
            } else {
                rootLayout?.layoutDirection = View.LAYOUT_DIRECTION_LTR
                startImage?.layoutDirection = View.LAYOUT_DIRECTION_LTR
            }
            adContainer3?.layoutDirection =
                if (!isRtl()) View.LAYOUT_DIRECTION_LTR else View.LAYOUT_DIRECTION_RTL

            findViewById<TextView?>(R.id.ad_describe_textview)?.textAlignment =
                View.TEXT_ALIGNMENT_INHERIT
            // The ad description is pushed right under a right-to-left selection and left
            // otherwise.
            findViewById<TextView?>(R.id.ad_describe_textview)?.gravity =
                if (isRtl()) Gravity.RIGHT else Gravity.LEFT

            popText?.apply {
                // Bubble text in the selected language
                text = getLocalizedString(selectedLocale, 2131887003)
                if (isRtl()) {
                    setBackgroundResource(R.drawable.ic_bubble_rtl)
                } else {
                    setBackgroundResource(R.drawable.ic_bubble)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Logs a start event unless the screen was opened from the profile guide. If the selection
     * changed, it stores the new index, closes any ProfileGuideActivity and recreates every
     * tracked activity. It then opens the guide, refreshes ads, finishes with a slide and
     * refreshes widgets. Example: saved a, selected b at index 3 gives saveLanguageIndex(3).
     */
    private fun proceedToNext() {
        try {
            if (!fromProfileGuide) {
                Analytics.logEvent(
                    this,
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "")
                )
            }
            val selectedLang = languageAdapter?.getSelectedLanguage()
            // An unchanged language skips saving and recreating, so the other screens are not
            // rebuilt needlessly.
            if (selectedLang != savedLanguage) {
                LocaleManager.saveLanguageIndex(
                    this,
                    LocaleManager.languageCodes.indexOf(selectedLang)
                )
                // The old guide is closed before a fresh one is started just below.
                ActivityStack.getInstance().finishActivities(ProfileGuideActivity::class.java)
                ActivityStack.getInstance().recreateAll()
            }
            ProfileGuideActivity.start(this)
            AdManager.getInstance(this).refresh(this)
            // Must be set before finish(), because onDestroy reads it to decide on the greeting
            // event.
            navigatingForward = true
            finish()
            overridePendingTransition(
                R.anim.slide_in_from_right,
                R.anim.slide_out_from_left
            )
            WidgetsUtil.refreshWidgetsSafely(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * When adEnabled is true, the start text replaces the start image, the loading view is hidden,
     * and the ad card and container get zero start and end margins. Otherwise the image shows and
     * both get cm_dp_12 in pixels. The casts require a ConstraintLayout parent for the card and a
     * FrameLayout parent for the container.
     */
    private fun updateAdMargins() {
        if (adEnabled == true) {
            startImage?.visibility = View.GONE
            startNormalText?.visibility = View.VISIBLE
            adLoadingView?.visibility = View.GONE
            adCard?.let { cardView ->
                val params = cardView.layoutParams as ConstraintLayout.LayoutParams
                params.marginStart = 0
                params.marginEnd = 0
                cardView.layoutParams = params
            }
            adContainer3?.let { frameLayout ->
                val params = frameLayout.layoutParams as FrameLayout.LayoutParams
                params.marginStart = 0
                params.marginEnd = 0
                frameLayout.layoutParams = params
            }
        } else {
            startImage?.visibility = View.VISIBLE
            startNormalText?.visibility = View.GONE

            val marginPx = resources.getDimensionPixelSize(R.dimen.cm_dp_12)
            adCard?.let { cardView ->
                val params = cardView.layoutParams as ConstraintLayout.LayoutParams
                params.marginStart = marginPx
                params.marginEnd = marginPx
                cardView.layoutParams = params
            }
            adContainer3?.let { frameLayout ->
                val params = frameLayout.layoutParams as FrameLayout.LayoutParams
                params.marginStart = marginPx
                params.marginEnd = marginPx
                frameLayout.layoutParams = params
            }
        }
    }

    /**
     * Pauses and hides the loading animation, and drops its listeners, before showing the
     * container. The container's direction is matched to the selected language.
     */
    private fun showAdContainer() {
        adLoadingView?.let { animationView ->
            animationView.visibility = View.GONE
            animationView.pauseAnimation()
            animationView.removeAllAnimatorListeners()
            animationView.clearAnimation()
        }
        adContainer3?.visibility = View.VISIBLE
        adContainer3?.layoutDirection =
            if (isRtl()) View.LAYOUT_DIRECTION_RTL else View.LAYOUT_DIRECTION_LTR
    }

    /**
     * Holds the row root, whose background marks the selection, the name view and the second label
     * view.
     */
    class LanguageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val itemRoot: View = itemView.findViewById(R.id.cl_item_root)
        val nameView: TextView = itemView.findViewById(R.id.tv_guide_language)
        val flagView: TextView = itemView.findViewById(R.id.tv_flag)
    }

    /**
     * Keeps the list of codes and the selected index. The activity reads the choice only through
     * getSelectedLanguage.
     */
    class LanguageAdapter(
        private val context: Context,
        private val languages: MutableList<String>,
        private val listener: OnItemSelectedListener
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        /**
         * Starts at the stored code's index, or -1 if that code is missing. getSelectedLanguage
         * indexes the list directly, so it needs an in-range position.
         */
        private var selectedPosition =
            languages.indexOf(LocaleManager.getLanguageCode(context))
        private val languageNames = mutableMapOf<String, String>()

        /**
         * Fills the code-to-display-name map only when both lists are the same size, pairing
         * entries by index. Example: codes[2] maps to displays[2]. If the sizes differ, the map
         * stays empty and every name binds as null.
         */
        init {
            val codes = LocaleManager.languageCodes
            val displays = LocaleManager.getLanguageDisplayNames()
            if (codes.size == displays.size) {
                codes.forEach { code ->
                    val index = codes.indexOf(code)
                    languageNames[code] = displays[index]
                }
            }
        }

        /**
         * Returns the fixed label shown in flagView for each known code. Any other code gets the
         * else value.
         */
        private fun getLanguageName(code: String): String {
            return when (code) {
                StringDecoder.decode("", "") -> StringDecoder.decode("", "")
                StringDecoder.decode("", "") -> StringDecoder.decode("", "")
                StringDecoder.decode("", "") -> StringDecoder.decode("", "")
                StringDecoder.decode("", "") -> StringDecoder.decode("", "")
                StringDecoder.decode("", "") -> StringDecoder.decode("", "")
                StringDecoder.decode("", "") -> StringDecoder.decode("", "")
                StringDecoder.decode("", "") -> StringDecoder.decode("", "")
                StringDecoder.decode("", "") -> StringDecoder.decode("", "")
                StringDecoder.decode("", "") -> StringDecoder.decode("", "")
                StringDecoder.decode("", "") -> StringDecoder.decode("", "")
                StringDecoder.decode("", "") -> StringDecoder.decode("", "")
                StringDecoder.decode("", "") -> StringDecoder.decode("", "")
                StringDecoder.decode("", "") -> StringDecoder.decode("", "")
                StringDecoder.decode("", "") -> StringDecoder.decode("", "")
                StringDecoder.decode("", "") -> StringDecoder.decode("", "")
                StringDecoder.decode("", "") -> StringDecoder.decode("", "")
                StringDecoder.decode("", "") -> StringDecoder.decode("", "")
                StringDecoder.decode("", "") -> StringDecoder.decode("", "")
                StringDecoder.decode("", "") -> StringDecoder.decode("", "")
                StringDecoder.decode("", "") -> StringDecoder.decode("", "")
                StringDecoder.decode("", "") -> StringDecoder.decode("", "")
                StringDecoder.decode("", "") -> StringDecoder.decode("", "")
                StringDecoder.decode("", "") -> StringDecoder.decode("", "")
                StringDecoder.decode("", "") -> StringDecoder.decode("", "")
                StringDecoder.decode("", "") -> StringDecoder.decode("", "")
                else -> StringDecoder.decode("", "")
            }
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.layout_adapter_guide_language, parent, false)
            return LanguageViewHolder(view)
        }

        override fun getItemCount() = languages.size

        /**
         * Reads holder.adapterPosition both at bind time and inside the click listener, so a tap
         * uses the row's current position.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is LanguageViewHolder) {
                holder.nameView.text = languageNames[languages[holder.adapterPosition]]
                holder.flagView.text = getLanguageName(languages[holder.adapterPosition])

                if (selectedPosition == holder.adapterPosition) {
                    holder.itemRoot.setBackgroundResource(R.drawable.bg_select_language_item_selected)
                } else {
                    holder.itemRoot.setBackgroundResource((R.drawable.se_dialog_cancel_btn_bg))
                }
            }

            // Marks the old and new rows changed, so both rebind with the new selectedPosition on
            // the next layout. Example: selected 0, tap row 2 rebinds rows 0 and 2 and reports 2.
            // Tapping the row that is already selected does nothing.
            holder.itemView.setOnClickListener {
                if (selectedPosition != holder.adapterPosition) {
                    notifyItemChanged(selectedPosition)
                    notifyItemChanged(holder.adapterPosition)
                    selectedPosition = holder.adapterPosition
                    listener.onItemSelected(selectedPosition)
                }
            }
        }

        fun getSelectedLanguage(): String = languages[selectedPosition]

        /**
         * A code that is missing gives -1. Every row is redrawn so the highlight moves.
         */
        fun setSelectedLanguage(lang: String) {
            selectedPosition = languages.indexOf(lang)
            notifyDataSetChanged()
        }
    }

    /**
     * Hides both the ad card and its layer. It is called for ad-free devices, for remove-ads users
     * and from flushEvents.
     */
    private fun hideAdViews() {
        adCard?.visibility = View.GONE
        adLayer?.visibility = View.GONE
    }

    /**
     * The start image view also hides any bubble before leaving. The plain start text and start
     * image leave the bubble as it is.
     */
    private fun onStartViewClick(view: View) {
        hideBubbles()
        proceedToNext()
    }

    private fun onStartTextClick(view: View) {
        proceedToNext()
    }

    private fun onStartImageClick(view: View) {
        proceedToNext()
    }

    private fun onBubbleClick(view: View) {
        hideBubbles()
    }

    private fun onBubbleBannerClick(view: View) {
        hideBubbles()
    }

    private fun onStartBannerClick(view: View) {
        hideBubbles()
        proceedToNext()
    }

    /**
     * Colors the ad card by adEnabled. Only when the ad manager already holds a loaded ad does it
     * register callbacks, show the card and layer, and try showInView. A successful show gets 11dp
     * start and 12dp end padding when adEnabled is true, zero otherwise, and then reveals the
     * container.
     */
    override fun resetAnalytics() {
        Log.e(
            StringDecoder.decode("", ""),
            StringDecoder.decode("", "") + adEnabled
        )
        if (adEnabled == true) {
            adCard?.setCardBackgroundColor(
                ContextCompat.getColor(
                    this@EvraNixLanguageActivity,
                    R.color.color_ad_card_bg
                )
            )
        } else {
            adCard?.setCardBackgroundColor(
                ContextCompat.getColor(
                    this@EvraNixLanguageActivity,
                    R.color.dark_232327
                )
            )
        }
        if (LanguageNativeAdManager.getInstance().isLoaded()) {
            adContainer3?.let { container ->
                // Set listener for ad events
                LanguageNativeAdManager.getInstance().setListener(object :
                    LanguageNativeAdManager.Listener {
                    // A later load arms the bubble for the next resume. With adEnabled false, a
                    // fallback ad delays the start until onResume through pendingStart, while any
                    // other ad proceeds immediately.
                    override fun onAdLoaded() {
                        bubbleShown = true
                        if (adEnabled == false) {
                            if (LanguageNativeAdManager.getInstance().isFallbackAd()) {
                                pendingStart = true
                            } else {
                                proceedToNext()
                            }
                        }
                    }

                    override fun onAdFailed() {}
                })

                adCard?.visibility = View.VISIBLE
                adLayer?.visibility = View.VISIBLE
                adLoadingView?.visibility = View.GONE

                if (LanguageNativeAdManager.getInstance()
                        .showInView(this@EvraNixLanguageActivity, container, adEnabled == true)
                ) {
                    if (adEnabled == true) {

                        adContainer3?.apply {
                            setPaddingRelative(
                                DensityUtils.dpToPx(context, 11f),
                                0,
                                DensityUtils.dpToPx(context, 12f),
                                0
                            )
                        }
                    } else {
                        adContainer3?.apply {
                            setPaddingRelative(
                                0,
                                0,
                                0,
                                0
                            )
                        }
                    }

                    showAdContainer()
                }
            }
        }
    }

    override fun getLabel(): String {
        return StringDecoder.decode("", "")
    }

    /**
     * Passes every touch straight to the default dispatch.
     */
    override fun dispatchTouchEvent(
        ev: MotionEvent?
    ): Boolean {
        return super.dispatchTouchEvent(ev)
    }

    override fun getAdUnitId(): String {
        return StringDecoder.decode("", "")
    }

    /**
     * Logs a debug line, then hides the ad card and layer.
     */
    override fun flushEvents() {
        Logger.getInstance().debug(
            StringDecoder.decode("", ""),
            StringDecoder.decode("", "")
        )
        hideAdViews()
    }

    /**
     * Does not call super. It clears the splash flag and sets backPressed, which onResume resets.
     * From the profile guide it closes only that activity; otherwise it finishes every tracked
     * activity. It then finishes itself and refreshes the ad.
     */
    override fun onBackPressed() {
        SplashInActivity.setFlag(false)
        backPressed = true
        if (fromProfileGuide) {
            val profileActivity =
                ActivityStack.getInstance().findActivity(ProfileGuideActivity::class.java)
            if (profileActivity != null) {
                profileActivity.finish()
            }
        } else {
            ActivityStack.getInstance().finishAll()
        }
        finish()
        destroyAd()
    }


    override fun onCreate(
        savedInstanceState: Bundle?
    ) {
        // Window features must be requested before content is added, so this runs ahead of
        // super.onCreate and setContentView.
        window?.requestFeature(Window.FEATURE_CONTENT_TRANSITIONS)
        super.onCreate(savedInstanceState)

        // fromSplash is set only when the splash activity is still tracked, its ad was not shown,
        // both splash flags are true and the activity is being recreated from saved state.
        ActivityStack.getInstance().findActivity(
            SplashInActivity::class.java
        )?.let { activity ->
            val splashActivity = activity as? SplashInActivity
            if (splashActivity != null) {
                if (!splashActivity.isAdShown && SplashInActivity.isPermissionDenied && SplashInActivity.isProLanguage && savedInstanceState != null) {
                    fromSplash = true
                }
            }
        }

        // The exit slide always applies. The enter slide applies only when the from-profile extra
        // is true.
        window.exitTransition =
            Slide().apply { slideEdge = Gravity.LEFT }
        if (intent != null && intent.hasExtra(EXTRA_FROM_PROFILE)) {
            if (intent.getBooleanExtra(EXTRA_FROM_PROFILE, false)) {
                window.enterTransition = Slide().apply { slideEdge = Gravity.LEFT }
            }
        }
        // adEnabled lives in the companion object, so it is resolved once and kept across later
        // instances. A non-null adToggle overrides the tracking-based value.
        if (adEnabled == null) {
            adEnabled = LocaleStrings.isTrackingAllowed(this)
            if (AppSettings.isDebugEnabled()) {
                Log.e(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "") + adEnabled
                )
            }
            if (adToggle != null) {
                adEnabled = adToggle
                if (AppSettings.isDebugEnabled()) {
                    Log.e(
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", "") + adEnabled
                    )
                }
            }
        }
        setContentView(R.layout.activity_evranix_language)
        AnalyticsHostApi.register(this)
        ThemeHelper.setup(this)
        ImmersiveHelper.setup(this)

        if (AppSettings.isDebugEnabled()) {
            Log.e(
                StringDecoder.decode("", ""),
                StringDecoder.decode("", "") + adEnabled
            )
        }

        // The list must exist before initViews builds the adapter from it.
        loadLanguages()
        initViews()

        val adIsFree = DeviceState.isAdFree(this)
        val shouldHideAds = adIsFree
        if (shouldHideAds) {
            hideAdViews()
            adLoadingView?.let { animationView ->
                animationView.visibility = View.GONE
                animationView.removeAllAnimatorListeners()
                animationView.clearAnimation()
            }
        }

        // Ad-free devices and remove-ads users are treated as adEnabled true, which picks the
        // no-margin layout in updateAdMargins. Because the flag is static, it stays true for later
        // instances.
        if (shouldHideAds || AppSettings.isRemoveAds(this)) {
            adEnabled = true
            adLayer?.visibility = View.GONE
        }

        updateAdMargins()
        EventTracker.track(this, StringDecoder.decode("", ""), EventName.PAGE_OPEN)
        // Stays true until onDestroy clears it.
        EvraNixLanguageActivity.isActive = true
        hideAdIfNeeded()

        // Runs only on Android 13 or later, when FeatureFlags.updateFlagState returns true and the
        // screen was not opened from the guide. Short-circuiting means updateFlagState is not
        // called on older versions. The logged value depends on whether notifications are allowed.
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) && FeatureFlags.updateFlagState(this) && !fromProfileGuide) {
            if (AppSettings.isNotificationAllowed(this)) {
                Analytics.logEventWithValue(
                    this,
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", ""),
                    "",
                    StringDecoder.decode(
                        "", ""
                    )
                )
            } else {
                Analytics.logEventWithValue(
                    this,
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", ""),
                    "",
                    StringDecoder.decode(
                        "", ""
                    )
                )
            }
        }
    }

    /**
     * Called from onCreate and onNewIntent, so a remove-ads purchase hides the ad views on the
     * next create or new intent.
     */
    private fun hideAdIfNeeded() {
        if (AppSettings.isRemoveAds(this)) {
            hideAdViews()
        }
    }

    /**
     * Clears the static flags. The greeting timing event is logged only when the screen was not
     * left through proceedToNext.
     */
    override fun onDestroy() {
        EvraNixLanguageActivity.isActive = false
        fromSplash = false
        if (!navigatingForward) {
            showGreeting(this)
        }
        super.onDestroy()
        AnalyticsHostApi.unregister()
    }

    override fun onNewIntent(
        intent: Intent
    ) {
        super.onNewIntent(intent)
        hideAdIfNeeded()
    }

    /**
     * Runs after onCreate, so the adapter already exists when the saved selection is reapplied.
     * That selection was saved only when it differed from currentLanguage.
     */
    override fun onRestoreInstanceState(
        savedInstanceState: Bundle
    ) {
        super.onRestoreInstanceState(savedInstanceState)
        if (savedInstanceState.containsKey(KEY_BUBBLE_SHOWN)) {
            bubbleShown = savedInstanceState[KEY_BUBBLE_SHOWN] as Boolean
        }
        if (savedInstanceState.containsKey(KEY_SELECTED_LANGUAGE)) {
            val lang = savedInstanceState[KEY_SELECTED_LANGUAGE] as String
            languageAdapter?.setSelectedLanguage(lang)
        }
        if (AppSettings.isDebugEnabled()) {
            Logger.getInstance().debug(TAG_LOG, StringDecoder.decode("", ""))
        }
    }

    /**
     * Order matters here: backPressed is reset, a deferred start runs, the bubble shows once, and
     * finally a requested finish happens.
     */
    @SuppressLint("ObjectAnimatorBinding")
    override fun onResume() {
        super.onResume()
        backPressed = false
        if (pendingStart) {
            proceedToNext()
            pendingStart = false
        }

        if (bubbleShown) {
            // A false adEnabled uses the plain bubble. True or null uses the banner bubble.
            if (adEnabled == false) {
                bubbleLayout?.visibility = View.VISIBLE

                popText?.apply {
                    if (isRtl()) {
                        setBackgroundResource(R.drawable.ic_bubble_rtl)
                    } else {
                        setBackgroundResource(R.drawable.ic_bubble)
                    }
                    // The animator is built once, targeting whichever text view first needs it,
                    // and later resumes restart that same animator. With a single value, it moves
                    // the property from its current value to -5dp and back every 750 ms, forever.
                    if (bubbleAnimator == null) {
                        bubbleAnimator = ObjectAnimator.ofFloat(
                            this,
                            StringDecoder.decode("", ""),
                            *floatArrayOf(-ScreenUtils.dp(5f).toFloat())
                        ).apply {
                            duration = 750L
                            repeatMode = ValueAnimator.REVERSE
                            repeatCount = ValueAnimator.INFINITE
                            interpolator = AccelerateDecelerateInterpolator()
                        }
                    }
                    bubbleAnimator?.start()
                }
            } else {
                bubbleBannerLayout?.visibility = View.VISIBLE

                popBannerText?.apply {
                    if (isRtl()) {
                        setBackgroundResource(R.drawable.ic_bubble_rtl)
                    } else {
                        setBackgroundResource(R.drawable.ic_bubble)
                    }
                    if (bubbleAnimator == null) {
                        bubbleAnimator = ObjectAnimator.ofFloat(
                            this,
                            StringDecoder.decode("", ""),
                            *floatArrayOf(-ScreenUtils.dp(5f).toFloat())
                        ).apply {
                            duration = 750L
                            repeatMode = ValueAnimator.REVERSE
                            repeatCount = ValueAnimator.INFINITE
                            interpolator = AccelerateDecelerateInterpolator()
                        }
                    }
                    bubbleAnimator?.start()
                }
            }
            // Cleared so each trigger shows the bubble at most once.
            bubbleShown = false
        }

        // Set through setPendingFinish or setFinished by another screen, so this screen closes the
        // next time it is resumed.
        if (pendingFinish) {
            pendingFinish = false
            finish()
        }
    }

    override fun onSaveInstanceState(
        outState: Bundle
    ) {
        // The selection is saved only when it differs from the device language. Otherwise
        // onRestoreInstanceState leaves the adapter's starting selection in place.
        outState.putBoolean(KEY_BUBBLE_SHOWN, bubbleShown)
        if (languageAdapter?.getSelectedLanguage() != currentLanguage) {
            outState.putString(KEY_SELECTED_LANGUAGE, languageAdapter?.getSelectedLanguage())
        }
        super.onSaveInstanceState(outState)
    }


    /**
     * Delegates the ad decision to AdPolicy for this activity.
     */
    override fun shouldShowAd2(): Boolean {
        return AdPolicy.shouldShowAd(this)
    }

    /**
     * Process-wide flags and entry points shared with the launch and profile-guide screens. They
     * outlive any single instance of this activity.
     */
    companion object {
        private var pendingFinish = false

        @JvmField
        var isActive = false
        private val EXTRA_FROM_PROFILE =
            StringDecoder.decode("", "")
        private val KEY_BUBBLE_SHOWN = StringDecoder.decode("", "")
        private val KEY_SELECTED_LANGUAGE = StringDecoder.decode("", "")
        private val TAG_LOG = StringDecoder.decode("", "")
        @JvmField
        var backPressed = false
        /**
         * Three states: null means not yet resolved, and onCreate fills it in.
         */
        @JvmField
        var adEnabled: Boolean? = null
        /**
         * Set only by title taps. It overrides adEnabled when onCreate resolves a null adEnabled.
         */
        @JvmField
        var adToggle: Boolean? = null
        private var fromSplash = false
        @JvmField
        var fromProfileGuide = false

        fun setPendingFinish(value: Boolean) {
            pendingFinish = value
        }

        /** The language screen is open (the launch screen asks). */
        val isShowing: Boolean
            get() = ActivityStack.getInstance().hasActivity(EvraNixLanguageActivity::class.java)

        /** A language chosen before the screen was left; cleared when the guide starts over. */
        @JvmField
        var pendingLanguage: String? = null

        /** The launch screen leaves the language screen behind: it finishes on its next resume. */
        @JvmStatic
        fun setFinished(finished: Boolean) {
            setPendingFinish(finished)
        }

        /** The launch screen closed without going on: the language screen's native ad is let go. */
        @JvmStatic
        fun onSplashDestroyed(activity: Activity) {
            release(activity)
        }

        @JvmStatic
        fun launchFromActivity(activity: Activity) {
            launch(activity)
        }

        /** The profile guide ends unfinished: the language screen's native ad is let go. */
        @JvmStatic
        fun release(activity: Activity) {
            LanguageNativeAdManager.getInstance().destroyAd(activity)
        }

        /**
         * When the caller is ProfileGuideActivity, adds a boolean extra set to true. Starting with
         * a scene-transition bundle lets the window slides set in onCreate run.
         */
        @JvmStatic
        fun launch(activity: Activity) {
            val intent = Intent(activity, EvraNixLanguageActivity::class.java)

            if (activity is ProfileGuideActivity) {
                intent.putExtra(StringDecoder.decode("", ""), true)
            }

            activity.startActivity(
                intent,
                ActivityOptions.makeSceneTransitionAnimation(activity).toBundle()
            )
        }

        /**
         * Converts the elapsed milliseconds since the splash to whole seconds and picks a time
         * bucket. It adds an event prefix based on whether a profile is pending, and logs both
         * only when UsageTracker is enabled. Example: 7400 ms gives 7, the second bucket.
         */
        @JvmStatic
        fun showGreeting(context: Context) {
            val t = SplashInActivity.elapsedMillis() / 1000

            val event =
                if (AppSettings.isProfilePending(context)) StringDecoder.decode("", "") else StringDecoder.decode(
                    "", ""
                )

            // The ranges share their edges and are checked in order, so 5 falls in the first
            // bucket and 10 in the second. Negative values and values above 20 take the last
            // branch.
            val value = if (t in 0..5) {
                StringDecoder.decode("", "")
            } else if (t in 5..10) {
                StringDecoder.decode("", "")
            } else if (t in 10..15) {
                StringDecoder.decode("", "")
            } else if (t in 15..20) {
                StringDecoder.decode("", "")
            } else {
                StringDecoder.decode("", "")
            }

            UsageTracker.isEnabled(context).takeIf { it }?.run {
                EventTracker.trackValue(
                    context.applicationContext, StringDecoder.decode("", ""), StringDecoder.decode("", ""), event + value
                )
            }
        }
    }
}
