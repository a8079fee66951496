/*
 * Builds the achievements screen: a swipeable level card header above a three-column grid of
 * achievement badges grouped by type under section titles. onCreate reads the intent and fills the
 * shared items list from the Achievement models before it builds the grid adapter over that list.
 * The status bar height is measured before the toolbar margin and the card height use it. Types
 * with a low current level show only their first levels and park the rest in per-type lists until
 * their arrow row is tapped. The header pager, the background image and a first-time guide
 * animation share the currentPage, currentLevel and guideVisible state.
 */
package stepcounter.pedometer.stepstracker.achievements

import android.animation.Animator
import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.bumptech.glide.load.engine.DiskCacheStrategy
import android.animation.AnimatorListenerAdapter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import todaycard.TodayCardUtils
import app.achievement.Achievement
import app.achievement.AchievementUtils
import app.achievement2.ConsecutiveDaysCard
import app.achievement2.DailyStepsCard
import app.achievement2.DistanceKmCard
import app.achievement2.DistanceMileCard
import app.achievement2.LevelAchievement
import app.achievement2.MilestoneAchievement
import app.achievement2.TotalDaysCard
import app.achievement2.WaterCountCard
import app.achievement2.WeightChangeKgCard
import app.achievement2.WeightChangeLbsCard
import achievementui.AchievementItem
import achievementui.LevelPagerAdapter
import unnamed.DeviceUtils
import app.dimen.DimensionUtils
import density.DensityUtils
import app.backup.LevelCardState
import listener.ClickListener
import app.openad.AppOpenAdManager
import screen.ScreenUtils
import app.support.ActivityUtils
import support.Analytics
import app.support.DeviceQuirks
import app.startup2.StringDecoder
import unnamed.CollectionUtils
import stepcounter.pedometer.stepstracker.BaseActivity
import stepcounter.pedometer.stepstracker.R
import stepcounter.pedometer.stepstracker.widgets.CatchGridLayoutManager

/**
 * Also listens for layout changes of the ad container, so the last list row can grow and keep the
 * badges clear of the ad.
 */
class AchievementListUiActivity : BaseActivity(), View.OnLayoutChangeListener {
    private lateinit var recyclerView: RecyclerView
    private lateinit var adLayout: LinearLayout

    /**
     * Flat list of every row in display order: one level card header, then for each type a section
     * title, its badges and an optional arrow, then one bottom spacer. Adapter positions index
     * into this list.
     */
    private val items = ArrayList<AchievementItem>()
    private var listAdapter: AchListAdapter? = null

    private var toolbarLayout: ConstraintLayout? = null
    private var topBackgroundImage: AppCompatImageView? = null

    private var statusBarHeight = 0
    private var levelCardHeight = 0

    // 防连点相关变量
    private var lastClickTimes = HashMap<Int, Long>()
    /**
     * Window in milliseconds during which a second tap on the same badge position is ignored.
     */
    private val clickIntervalMs = 900

    // 引导相关
    private var guideVisible = false
    /**
     * Set once the guide animation has actually started playing, so finishing the screen only
     * clears the guide when it was shown.
     */
    private var guideShown = false
    private var lottieView: LottieAnimationView? = null

    // 等级页面相关
    private val levelPages = ArrayList<LevelCardState>()
    /**
     * Last pager adapter bound in the header, kept so that scroll-idle and page changes can tell
     * it which page is current.
     */
    private var levelPagerAdapter: LevelPagerAdapter? = null
    /**
     * Page whose background was last loaded. The value -1 means none yet, which forces the first
     * load in updateLevelCard.
     */
    private var currentPage = -1
    private var currentLevel = 0
    private var maxLevel = 0

    // 动画相关
    private var animationEnabled = false

    // 列表列数
    private val spanCount = 3

    // 折叠项目列表
    private val groupBItems = ArrayList<AchievementItem>()
    /**
     * Per-type hidden badges, filled in addSection and spliced into the list by onArrowClick.
     */
    private val groupAItems = ArrayList<AchievementItem>()
    private val groupCItems = ArrayList<AchievementItem>()
    private val groupDItems = ArrayList<AchievementItem>()
    private val groupEItems = ArrayList<AchievementItem>()
    private val groupFItems = ArrayList<AchievementItem>()

    // 目标参数
    private var targetTypeId = -1
    /**
     * Both target values must differ from -1 for scrollToTargetAchievement to act.
     */
    private var targetLevel = -1
    private var fromSource = ""

    /**
     * 添加成就项目
     */
    private fun addAchievementItem(
        lockFirstProgress: Array<Int>,
        achievement: Achievement,
        items: MutableList<AchievementItem>,
        level: Int,
        currentLevel: Int
    ) {
        // Builds one badge row and appends it to the given list. Column flags come from level
        // modulo spanCount, so levels 0, 3 and 6 start a row and levels 2, 5 and 8 end one.
        // Milestone badges take reached from their own array and never show progress. Other badges
        // count as reached up to currentLevel. lockFirstProgress is shared across one section, so
        // only the first unreached level gets a progress bar. Example: at currentLevel 2, levels 0
        // to 2 are dated and reached, level 3 shows a bar, and level 4 onward is plain.
        val item = AchievementItem()
        item.itemType = ITEM_TYPE_ACHIEVEMENT
        item.typeId = achievement.type
        item.index = level
        item.name = achievement.getName(this@AchievementListUiActivity, level)
        item.iconOrType = achievement.getIconRes(level)
        item.isGroupStart = (level % spanCount == 0)
        item.isGroupEnd = (level % spanCount == 2)

        if (achievement is MilestoneAchievement) {
            // When the reached array is null, item.reached keeps its default value.
            achievement.reached?.let { item.reached = it[level] }
            item.showProgress = false
            item.progress = 0.0f
            if (item.reached) {
                item.date = achievement.getDate(this@AchievementListUiActivity, level)
            }
        } else {
            if (level <= currentLevel) {
                item.date = achievement.getDate(this@AchievementListUiActivity, level)
                item.reached = true
                item.showProgress = false
            } else {
                item.reached = false
                if (lockFirstProgress[0] == 0) {
                    item.showProgress = true
                    lockFirstProgress[0] = 1
                }
            }
            // Progress is stored for every non-milestone level, even where the bar is hidden,
            // because a click passes it to the detail screen.
            item.progress = achievement.getProgress(level)
        }
        items.add(item)
    }

    /**
     * Card height is the toolbar height plus two dimension resources plus the adjusted status bar
     * height. It needs a measured toolbar, which is why updateLevelCard posts this call while the
     * height is still zero.
     */
    private fun updateCardHeight() {
        val iv = topBackgroundImage ?: return
        val lp = iv.layoutParams
        levelCardHeight = toolbarLayout!!.height +
                resources.getDimensionPixelSize(R.dimen.ach_level_card_height) +
                resources.getDimensionPixelSize(R.dimen.cm_dp_44) +
                statusBarHeight
        lp.height = levelCardHeight
        iv.layoutParams = lp
    }

    /**
     * Swaps the background image of the level card. The max-level artwork loads whenever the max
     * page is shown. The regular artwork loads only on the first call (currentPage -1) or when
     * leaving the max page, so swiping between ordinary levels does not reload it.
     * this.currentPage is updated last because the branch compares against the previous value.
     */
    private fun updateLevelCard(currentPage: Int) {
        val iv = topBackgroundImage ?: return
        val ll = toolbarLayout ?: return

        if (currentPage == maxLevel) {
            val designWidth = computeLevelCardWidth()
            // Example: a 950 px wide card gives (950 * 0.7814815).toInt() = 742 px of height.
            val designHeight = (designWidth * 0.7814815f).toInt()
            Glide.with(this)
                .load(R.drawable.bg_ach_level_max)
                .sizeMultiplier(0.5f)
                .override(designWidth, designHeight)
                .encodeQuality(getColorIndex())
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(iv)
        } else if (this.currentPage == -1 || this.currentPage == maxLevel) {
            val designWidth = computeLevelCardWidth()
            val designHeight = (designWidth * 0.7814815f).toInt()
            Glide.with(this)
                .load(R.drawable.bg_ach_level)
                .sizeMultiplier(0.5f)
                .override(designWidth, designHeight)
                .encodeQuality(getColorIndex())
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(iv)
        }

        // Before the toolbar is measured the height is still 0, so it is computed after the next
        // layout pass instead.
        if (levelCardHeight != 0) {
            val lp = iv.layoutParams
            lp.height = levelCardHeight
            iv.layoutParams = lp
        } else {
            ll.post { updateCardHeight() }
        }
        this.currentPage = currentPage
    }

    /**
     * Returns the backing list itself, so callers see the pages as they are rebuilt.
     */
    fun getLevelPageList(): List<LevelCardState> {
        return levelPages
    }

    /**
     * Width is the screen width capped at 1080 px and scaled by a factor picked by the colour
     * index. Example: a 1440 px screen caps to 1080. Index 86 gives (1080 * 0.88).toInt() = 950,
     * index 100 returns 1080 unscaled, and any unlisted index gives 756.
     */
    private fun computeLevelCardWidth(): Int {
        val screenWidth = ScreenUtils.getScreenWidth()
        val maxWidth = minOf(screenWidth, 1080)
        val factor = when (getColorIndex()) {
            86 -> 0.88f
            93 -> 0.95f
            100 -> return maxWidth
            else -> 0.70f
        }
        return (maxWidth * factor).toInt()
    }

    override fun getAdUnitId(): String {
        return StringDecoder.decode("", "")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_achievement_list_ui)
        ActivityUtils.setTransparent(this, false)

        // 初始化
        setupStatusBarPadding()
        ScreenUtils.initScreen(this)
        // Item scale animation is enabled only on API 26 and later.
        animationEnabled = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O

        // 核心流程
        readIntentAndLoadData()
        // bindViews must come before setupRecyclerView, which uses the lateinit recyclerView and
        // adLayout. Both run after readIntentAndLoadData so that the adapter, the header page and
        // the target scroll see the filled items and currentLevel.
        bindViews()
        setupRecyclerView()

        // checkAchievements runs only on a fresh start, not when the activity is recreated from
        // saved state.
        if (savedInstanceState == null) {
            AchievementManager.checkAchievements(this)
        }

        // 后续处理
        AchievementUtils.updateRedDot(this, true)
        Analytics.logScreen(
            this, StringDecoder.decode("", ""), StringDecoder.decode("", "")
        )

        // The app open ad is shown only when the caller passed the matching source tag.
        if (fromSource == FROM_TAG_VALUE) {
            AppOpenAdManager.show(this)
        }
    }

    /**
     * 读取Intent参数并加载数据
     */
    private fun readIntentAndLoadData() {
        // 解析Intent参数
        intent?.let { data ->
            targetTypeId = data.getIntExtra(EXTRA_TYPE_ID, -1)
            // Missing extras leave both targets at -1, which turns off the scroll to a target
            // badge.
            targetLevel = data.getIntExtra(EXTRA_ITEM_INDEX, -1)
            fromSource = data.getStringExtra(EXTRA_FROM) ?: ""
        }

        // 上报事件
        Analytics.logEvent(
            this,
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            fromSource
        )

        // 加载等级数据
        val achievement = Achievement.getOf(this, 0)
        // Level pages come from the type 0 achievement. If that is not a LevelAchievement, the
        // pages stay empty and currentLevel and maxLevel keep their previous values. Each level
        // builds one card state, so maxLevel is the last page index: 10 levels give pages 0 to 9
        // and maxLevel 9.
        if (achievement is LevelAchievement){
            levelPages.clear()
            val levelCount = achievement.getCount()
            val currLvl = achievement.getCurrentLevel()
            currentLevel = currLvl
            maxLevel = levelCount - 1
            for (i in 0 until levelCount) {
                val levelCard = achievement.buildLevelCard(
                    this,
                    i,
                    currLvl
                )
                levelPages.add(LevelCardState.fromLevelCardData(levelCard))
            }
        }

        // 加载所有成就数据
        items.clear()

        // 添加头部等级卡片项
        val headerItem = AchievementItem()
        // The header must stay item 0, because the scroll listener looks for the pager at position
        // 0.
        headerItem.itemType = ITEM_TYPE_HEADER_LEVEL_CARD
        items.add(headerItem)

        // 检查引导状态
        guideVisible = AchievementUtils.isFirstTimeTips()

        // 遍历除等级外的所有成就类型
        val list = Achievement.getAll(this)
        for (ach in list) {
            // The level achievement is skipped here because the header pager shows it instead of
            // badges.
            if (ach !is LevelAchievement) {
                addSection(ach)
            }
        }

        // 添加底部间距项
        val bottomItem = AchievementItem()
        bottomItem.itemType = ITEM_TYPE_BOTTOM_SPACE
        // Starts at 30dp. updateBottomSpace later adds the ad height once the ad container is laid
        // out.
        bottomItem.bottomSpace = resources.getDimensionPixelSize(R.dimen.cm_dp_30)
        items.add(bottomItem)
    }

    /**
     * 绑定视图
     */
    private fun bindViews() {
        // Looks up the list and the ad container that setupRecyclerView and onDestroy rely on.
        recyclerView = findViewById(R.id.rv_achievements)
        adLayout = findViewById(R.id.ad_layout)

        // 设置标题点击事件
        findViewById<View>(R.id.tv_toolbar_title).setOnClickListener { onToolbarTitleClick() }
    }

    /**
     * 设置RecyclerView和Adapter
     */
    private fun setupRecyclerView() {
        // 处理Toolbar布局
        val iv = findViewById<ConstraintLayout>(R.id.ll_toolbar)
        this.toolbarLayout = iv

        // The toolbar keeps a combined top offset of cm_dp_27 that counts the status bar view.
        // Example: with 81 px for that dimension and a 48 px status bar, the margin becomes 33 px.
        // When the status bar is already taller, no margin is set.
        val toolbarLp = iv.layoutParams
        val originalMargin = resources.getDimensionPixelSize(R.dimen.cm_dp_27)
        val baseMargin =
            if (statusBarHeight < originalMargin) originalMargin - statusBarHeight else 0
        if (baseMargin > 0 && toolbarLp is ConstraintLayout.LayoutParams) {
            toolbarLp.topMargin = baseMargin
            iv.layoutParams = toolbarLp
        }

        // 设置背景图片
        val imageView = findViewById<AppCompatImageView>(R.id.iv_top_bg)
        this.topBackgroundImage = imageView
        // Loads the background for the user's level before the header row is bound.
        updateLevelCard(currentLevel)

        // 允许用户点击关闭按钮关闭页面
        findViewById<View>(R.id.iv_close).setOnClickListener(object : ClickListener() {
            override fun onViewClick(view: View) {
                finish()
            }
        })

        // 创建并配置Adapter
        listAdapter = AchListAdapter(items)
        // Rows animate on every appearance, not just the first, so onScrolled can switch the
        // animation on and off.
        if (animationEnabled) {
            listAdapter!!.adapterAnimation = ScaleInAnimation()
            listAdapter!!.animationEnable = true
            listAdapter!!.isAnimationFirstOnly = false
        }

        // 配置GridLayoutManager
        val layoutManager = CatchGridLayoutManager(this, spanCount)
        // Badges take one of the three columns. Headers, titles, arrows and spacers take the full
        // row, as does any position outside items.
        layoutManager.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return if (CollectionUtils.isNotEmpty(items) && position >= 0 && position < items.size) {
                    if (items[position].itemType == ITEM_TYPE_ACHIEVEMENT) {
                        1 // 成就项占1个span
                    } else {
                        spanCount // 其他项占满整行
                    }
                } else {
                    spanCount
                }
            }
        })

        // 设置RecyclerView
        recyclerView.layoutManager = layoutManager
        // Keeps two rows of badges (6 views) cached off screen.
        recyclerView.setItemViewCacheSize(2 * spanCount)
        recyclerView.adapter = listAdapter

        // 设置点击监听器
        listAdapter!!.setOnItemChildClickListener { adapter, view, position ->
            onArrowClick(adapter, view, position)
        }

        listAdapter!!.setOnItemClickListener { adapter, view, position ->
            onItemClick(adapter, view, position)
        }

        // 设置滚动监听器
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            private var animationOpened = false
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // On devices that DeviceQuirks lists, the list is scrolled by 1 px 30 ms after it
                // stops.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (DeviceQuirks.isVendorList()) {
                        this@AchievementListUiActivity.recyclerView.postDelayed({
                            this.nudgeList()
                        }, 30)
                    }
                }
                val adapter = listAdapter
                if (newState == RecyclerView.SCROLL_STATE_IDLE && adapter != null) {
                    val lm = recyclerView.layoutManager as GridLayoutManager
                    val first = lm.findFirstVisibleItemPosition()
                    val last = lm.findLastVisibleItemPosition()
                    // When the header row is on screen again, the pager adapter is re-synced with
                    // the pager's current item. The cast allows null, and a null view skips the
                    // update.
                    if (first == 0 || last == 0) {
                        val vp = adapter.getViewByPosition(
                            0,
                            R.id.vp2_achi_level
                        ) as ViewPager2?
                        if (levelPagerAdapter != null) {
                            vp?.let {
                                levelPagerAdapter!!.updateCurrentPage(vp.currentItem)
                            }
                        }
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val adapter = listAdapter
                // Item animation runs only while scrolling down. An upward or zero dy turns it
                // off, so rows revealed when scrolling back up appear without scaling.
                if (animationEnabled && isAlive && adapter != null) {
                    if (dy > 0) {
                        animationOpened = true
                        adapter.animationEnable = true
                    } else {
                        animationOpened = false
                        adapter.animationEnable = false
                    }
                }
            }

            private fun nudgeList() {
                if (!isAlive) return
                recyclerView.scrollBy(0, 1)
            }
        })

        // 滚动到目标成就
        scrollToTargetAchievement()

        // 设置广告布局监听器
        adLayout.addOnLayoutChangeListener(this)
    }

    /**
     * 滚动到目标成就位置
     */
    private fun scrollToTargetAchievement() {
        // Scrolls to the first badge that matches both the target type and the target level. Only
        // rows in items are searched, so a target level parked in a hidden group is not found and
        // the list stays where it is.
        if (targetTypeId != -1 && targetLevel != -1 && CollectionUtils.isNotEmpty(items)) {
            for (i in items.indices) {
                val item = items[i]
                if (item.itemType == ITEM_TYPE_ACHIEVEMENT &&
                    item.typeId == targetTypeId &&
                    item.index == targetLevel
                ) {
                    recyclerView.scrollToPosition(i)
                    break
                }
            }
        }
    }

    /**
     * 添加成就节到列表
     */
    private fun addSection(achievement: Achievement) {
        // Appends a section title, the type's visible badges and, for folded types, an arrow row.
        // Folding applies when the type id is neither 5 nor 7 and the current level is below
        // leadingItemCount. Levels 0 to 5 then go to items, and higher levels go to the group list
        // that matches the achievement class. Levels of a class that matches no group are dropped.
        // Example: a DailyStepsCard with 10 levels at level 2 shows levels 0 to 5 and parks levels
        // 6 to 9 in groupBItems.
        val typeId = achievement.type

        // 添加分类标题
        val headerItem = AchievementItem()
        headerItem.itemType = ITEM_TYPE_SECTION
        headerItem.name = AchievementUtils.getTypeDescription(this, typeId)
        items.add(headerItem)

        val levelCount = achievement.count
        val currentLevel = achievement.getCurrentLevel()

        // 决定是否启用折叠功能
        val useGroupB = (typeId != 5) &&
                (typeId != 7) &&
                (currentLevel < leadingItemCount)
        // A one-element array, so addAchievementItem can flip the flag and the next level of this
        // section sees the change.
        val lockFirstProgress = arrayOf(0)

        // 遍历所有等级
        for (level in 0 until levelCount) {
            val targetList = when {
                !useGroupB -> items
                level <= leadingItemCount -> items
                achievement is DailyStepsCard -> groupBItems
                achievement is ConsecutiveDaysCard -> groupAItems
                achievement is TotalDaysCard -> groupCItems
                achievement is DistanceKmCard || achievement is DistanceMileCard -> groupDItems
                achievement is WaterCountCard -> groupEItems
                achievement is WeightChangeKgCard || achievement is WeightChangeLbsCard -> groupFItems
                else -> null
            }

            targetList?.let {
                addAchievementItem(
                    lockFirstProgress,
                    achievement,
                    it,
                    level,
                    currentLevel
                )
            }
        }

        // 添加折叠按钮
        if (useGroupB) {
            // The arrow stores the type id in iconOrType, and onArrowClick maps it back to a group
            // list.
            val arrowItem = AchievementItem()
            arrowItem.itemType = ITEM_TYPE_ARROW
            arrowItem.iconOrType = typeId
            items.add(arrowItem)
        }
    }

    /**
     * 处理箭头点击事件（展开折叠的项目）
     */
    private fun onArrowClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Replaces the tapped arrow row with that type's hidden badges at the same position, so
        // they follow the visible badges. Type ids outside the mapped ones return without change.
        // The arrow row is removed by the expansion, so each type expands once per screen build.
        if (CollectionUtils.isNotEmpty(items) &&
            position >= 0 && position < items.size
        ) {

            val item = items[position]
            if (item.itemType == ITEM_TYPE_ARROW && view.id == R.id.iv_ach_arrow) {
                val type = item.iconOrType
                val groupItems = when (type) {
                    1 -> groupBItems
                    2 -> groupAItems
                    3 -> groupCItems
                    4 -> groupDItems
                    6 -> groupEItems
                    7 -> groupFItems
                    else -> return
                }

                // 展开项目
                listAdapter!!.removeAt(position)
                listAdapter!!.addData(position, groupItems)
            }
        }
    }

    // 隐藏引导动画
    private fun hideGuide() {
        // The flag flip makes repeated calls from the animation end, page drags, badge taps and
        // onStop do nothing after the first.
        if (guideVisible) {
            guideVisible = false
            lottieView?.let {
                it.visibility = View.GONE
            }
            AchievementUtils.clearFirstTimeTips()
        }
    }

    /**
     * 处理成就项点击事件
     */
    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Opens the detail screen for a tapped badge and logs it. Taps are debounced per position.
        // Example: a tap at 10,000 ms and another at 10,500 ms on the same position give 500 <
        // 900, so the second tap is ignored and the stored time stays 10,000. Header, title, arrow
        // and spacer rows are ignored.
        if (CollectionUtils.isNotEmpty(items) &&
            position >= 0 && position < items.size
        ) {

            val item = items[position]
            if (item.itemType == ITEM_TYPE_ACHIEVEMENT) {
                val now = SystemClock.elapsedRealtime()
                val lastClickTime = lastClickTimes[position] ?: 0L
                if (now - lastClickTime < clickIntervalMs) {
                    return
                }
                lastClickTimes[position] = now

                // Any accepted badge tap dismisses the first-time guide.
                hideGuide()
                // 展示成就获取页
                GetAchievementUiActivity.launch(
                    this,
                    item.typeId,
                    item.index,
                    item.reached,
                    item.progress,
                    item.date,
                    false
                )

                // 上报事件
                val enumName = AchievementManager.getEnumName(this, item.typeId, item.index)
                val suffix = if (item.reached) {
                    StringDecoder.decode("", "")
                } else {
                    StringDecoder.decode("", "")
                }
                // The analytics label is the enum name, an underscore, and a suffix chosen by
                // whether the badge is reached.
                val postfix = StringBuilder().append(enumName).append('_').append(suffix)
                Analytics.logEvent(
                    this,
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", ""),
                    postfix.toString()
                )
            }
        }
    }

    /**
     * 设置状态栏内边距
     */
    private fun setupStatusBarPadding() {
        // Adjusts statusBarHeight, which the toolbar margin and the card height use later, and
        // sizes the status bar view. Heights above 16dp lose 16dp, and the result is raised to at
        // least 20 px. Example: with 16dp at 48 px, 96 px becomes 48, while 60 px becomes 12 and
        // is raised to 20.
        statusBarHeight = DimensionUtils.statusBarHeight(this)

        val statusBarView = findViewById<View>(R.id.view_statusbar)
        val lp = statusBarView.layoutParams

        // 调整状态栏高度
        if (statusBarHeight > resources.getDimension(R.dimen.cm_dp_16)) {
            statusBarHeight = (statusBarHeight - resources.getDimension(R.dimen.cm_dp_16)).toInt()
        }
        if (statusBarHeight < 20) {
            statusBarHeight = 20
        }

        // 需要时额外增加16dp
        lp.height = if (TodayCardUtils.isEnabled(this, null)) {
            statusBarHeight + DimensionUtils.pxFromDp(this, 16f)
        } else {
            statusBarHeight
        }
        statusBarView.layoutParams = lp
    }

    /**
     * 处理工具栏标题点击事件
     */
    private fun onToolbarTitleClick() {
    }

    override fun onDestroy() {
        super.onDestroy()
        // adLayout is lateinit, so the guard prevents an exception when onCreate ended before
        // bindViews.
        if (::adLayout.isInitialized) {
            adLayout.removeOnLayoutChangeListener(this)
        }
    }

    /**
     * 广告布局变化监听器
     */
    override fun onLayoutChange(
        v: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        // Uses the ad container's measured height. A height of zero or less leaves the spacer
        // unchanged.
        if (!::adLayout.isInitialized) {
            return
        }
        val adHeight = adLayout.measuredHeight
        if (adHeight <= 0) {
            return
        }
        updateBottomSpace(adHeight)
    }

    /**
     * 更新底部间距
     */
    private fun updateBottomSpace(adHeight: Int) {
        // Grows the trailing spacer to the ad height plus 30dp, for example 150 px + 90 px = 240
        // px. It acts only when the last spacer row is the final item. It notifies the adapter
        // only when the value changes, so repeated layout passes with the same ad height do not
        // rebind the row.
        if (adHeight > 0 &&
            !CollectionUtils.isEmpty(items) &&
            listAdapter != null
        ) {

            // 查找底部间距项
            var lastSpaceIndex = -1
            for (i in items.indices) {
                val item = items[i]
                if (item.itemType == ITEM_TYPE_BOTTOM_SPACE) {
                    lastSpaceIndex = i
                }
            }

            if (lastSpaceIndex == items.size - 1) {
                if (listAdapter != null) {
                    val spaceItem = items[lastSpaceIndex]
                    val newSpace = adHeight + resources.getDimensionPixelSize(R.dimen.cm_dp_30)
                    if (spaceItem.bottomSpace != newSpace) {
                        spaceItem.bottomSpace = newSpace
                        listAdapter!!.notifyItemChanged(lastSpaceIndex)
                    }
                }
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // This work runs only when the activity is finishing, not when it stops because it went to
        // the background. A local broadcast is sent on every finish.
        if (isFinishing) {
            if (guideShown) {
                hideGuide()
            }
            LocalBroadcastManager.getInstance(this)
                .sendBroadcast(Intent(StringDecoder.decode("", "")))
        }
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        try {
            // Any failure while Glide trims memory is caught and printed.
            Glide.get(applicationContext).trimMemory(level)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    companion object {
        private const val ITEM_TYPE_ACHIEVEMENT = 0  // 成就项类型
        private const val ITEM_TYPE_SECTION = 1  // 分类项类型
        private const val ITEM_TYPE_ARROW = 2  // 箭头项类型
        private const val ITEM_TYPE_BOTTOM_SPACE = 3  // 底部间距项类型
        private const val ITEM_TYPE_HEADER_LEVEL_CARD = 4  // 头部等级卡片类型
        private const val leadingItemCount = 5  // 折叠前直接显示的最大等级索引

        // Intent extras keys
        @JvmField
        val EXTRA_TYPE_ID = StringDecoder.decode("", "")
        @JvmField
        val EXTRA_ITEM_INDEX = StringDecoder.decode("", "")
        @JvmField
        val EXTRA_FROM = StringDecoder.decode("", "")

        @JvmField
        val FROM_TAG_VALUE = StringDecoder.decode("", "")

        @JvmField
        val EXTRA_LEVEL_CONFIG = StringDecoder.decode("", "")
        @JvmField
        val ANALYTICS_EVENT_OPEN = StringDecoder.decode("", "")

        @JvmField
        val ANALYTICS_EVENT_CLOSE = StringDecoder.decode("", "")

        private val logTag2 = StringDecoder.decode("", "")

        @JvmStatic
        fun startFromSource(context: Activity, from: String) {
            val bundle = Bundle()
            bundle.putString(StringDecoder.decode("", ""), from)
            startWithExtras(context, bundle)
        }

        @JvmStatic
        fun startWithExtras(context: Activity, extras: Bundle?) {
            // A null bundle starts the screen with no extras, which leaves both targets at -1.
            val intent = Intent(context, AchievementListUiActivity::class.java)
            extras?.let {
                intent.putExtras(it)
            }
            context.startActivity(intent)
        }
    }

    /**
     * 成就列表适配器
     * 支持多种类型的项目显示
     */
    inner class AchListAdapter(data: MutableList<AchievementItem>?) :
        BaseMultiItemQuickAdapter<AchievementItem, BaseViewHolder>(data) {
        /**
         * Gap at the outer edges of the grid, read from cm_dp_15 in init.
         */
        private var horizontalMargin = 0
        /**
         * Estimated width of one column, used to cap the icon size.
         */
        private var itemWidth = 0

        /**
         * Binds a row according to its view type. The header branch also wires the level pager and
         * the guide animation.
         */
        override fun convert(helper: BaseViewHolder, item: AchievementItem) {
            when (helper.itemViewType) {
                ITEM_TYPE_ACHIEVEMENT -> {
                    item?.let {
                        val lp = helper.itemView.layoutParams as RecyclerView.LayoutParams
                        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
                        lp.width = ViewGroup.LayoutParams.MATCH_PARENT
                        // Outer columns get the full margin on their screen-edge side and none on
                        // the inner side, and the middle column splits it. Example with a 45 px
                        // margin: left 45/0, middle 22/22, right 0/45.
                        if (item.isGroupStart) {
                            lp.marginStart = horizontalMargin
                            lp.marginEnd = 0
                        } else if (item.isGroupEnd) {
                            lp.marginStart = 0
                            lp.marginEnd = horizontalMargin
                        } else {
                            lp.marginStart = horizontalMargin / 2
                            lp.marginEnd = horizontalMargin / 2
                        }
                        helper.itemView.layoutParams = lp
                        helper.setText(R.id.tv_ach_name, item.name)
                        helper.setText(R.id.tv_ach_date, item.date)

                        // Icon size is the smaller of the column width and 110dp, scaled by the
                        // colour index. Example: with a 330 px column, 110dp at 330 px, and index
                        // 86, the icon is (330 * 0.86).toInt() = 283 px.
                        val baseMaxIconSize = DensityUtils.dpToPx(this@AchievementListUiActivity, 110f).toInt()
                        val maxIconSize = minOf(itemWidth, baseMaxIconSize)
                        val iconScale = when (getColorIndex()) {
                            100 -> 1f
                            93 -> 0.93f
                            86 -> 0.86f
                            else -> 0.7f
                        }
                        val iconSize = (maxIconSize * iconScale).toInt()
                        Glide.with(this@AchievementListUiActivity)
                            .load(item.iconOrType)
                            .override(iconSize)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .encodeQuality(getColorIndex())
                            .into(
                                helper.getView<ImageView>(R.id.iv_ach_icon)
                            )
                        // Unreached icons fade to 0.3. The name fades too unless the badge carries
                        // the progress bar, so the next level to earn keeps full opacity.
                        helper.setGone(R.id.hProgressbar_ach, !item.showProgress)
                        helper.setVisible(R.id.tv_ach_date, item.reached)
                        if (item.reached) {
                            helper.getView<View>(R.id.iv_ach_icon).alpha = 1f
                        } else {
                            helper.getView<View>(R.id.iv_ach_icon).alpha = 0.3f
                        }
                        helper.getView<View>(R.id.tv_ach_name).alpha = 1f
                        val progress = helper.getView<HorizontalRoundProgressView>(
                            R.id.hProgressbar_ach
                        )
                        progress.let {
                            // Progress is set without animation. Badges without a bar are reset to
                            // 0 so a recycled view does not keep an old value.
                            it.setAnimationEnabled(false)
                            if (item.showProgress) {
                                progress.setProgress(item.progress)
                            } else {
                                if (!item.reached) {
                                    helper.getView<View>(R.id.tv_ach_name).alpha = 0.3f
                                }
                                progress.setProgress(0.0f)
                            }
                        }
                    }
                }

                ITEM_TYPE_SECTION -> {
                    item?.let {
                        helper.setText(
                            R.id.tv_ach_cate_title,
                            item.name
                        )
                    }
                }

                ITEM_TYPE_ARROW -> {
                    helper.setImageResource(
                        R.id.iv_ach_arrow,
                        R.drawable.vec_ic_arrow_down
                    )
                }

                ITEM_TYPE_BOTTOM_SPACE -> {
                    val lp = helper.itemView.layoutParams as RecyclerView.LayoutParams
                    // A spacer with no size set falls back to 30dp.
                    lp.height = if (item.bottomSpace > 0) item.bottomSpace else DensityUtils.dpToPx(this@AchievementListUiActivity, 30f).toInt()
                    helper.itemView.layoutParams = lp
                }

                ITEM_TYPE_HEADER_LEVEL_CARD -> {
                    val viewPager = helper.getView<ViewPager2>(R.id.vp2_achi_level)
                    val progressView = helper.getView<BezierProgress>(R.id.bezierProgress_ach_level)
                    // Keeps the lottie view from the latest header bind so that hideGuide can hide
                    // it later.
                    lottieView = helper.getView(R.id.lottie_ach_level)
                    lottieView?.visibility = if (guideVisible) View.VISIBLE else View.GONE
                    // The guide plays once, and when it ends it hides itself and removes its
                    // listeners.
                    if (guideVisible) {
                        lottieView?.let {
                            it.setAnimation(R.raw.ach_level_guide)
                            it.playAnimation()
                            guideShown = true
                            it.setRepeatCount(0)
                            it.addAnimatorListener(object : AnimatorListenerAdapter() {
                                override fun onAnimationEnd(animation: Animator) {
                                    hideGuide()
                                    animation.removeAllListeners()
                                }
                            })
                        }
                    }
                    try {
                        val adapter: LevelPagerAdapter
                        val ad = viewPager.adapter
                        // An existing LevelPagerAdapter is reused, so rebinding the header does
                        // not replace the pager's adapter.
                        if (ad is LevelPagerAdapter) {
                            adapter = ad
                        } else {
                            adapter = LevelPagerAdapter(this@AchievementListUiActivity, levelPages)
                            viewPager.adapter = adapter
                        }
                        levelPagerAdapter = adapter
                        viewPager.offscreenPageLimit = 1

                        // The callback lives in the pager's tag, so a rebind unregisters the
                        // previous callback first. Without that, each rebind would add another
                        // callback and every page change would be handled several times.
                        val existingCallback = viewPager.tag as? ViewPager2.OnPageChangeCallback
                        if (existingCallback != null) {
                            viewPager.unregisterOnPageChangeCallback(existingCallback)
                        }

                        val listener: ViewPager2.OnPageChangeCallback =
                            object : ViewPager2.OnPageChangeCallback() {
                                override fun onPageScrollStateChanged(state: Int) {
                                    super.onPageScrollStateChanged(state)
                                    // Dragging or settling the pager dismisses the guide.
                                    if ((state == ViewPager2.SCROLL_STATE_DRAGGING || state == ViewPager2.SCROLL_STATE_SETTLING) && guideVisible) {
                                        hideGuide()
                                    }
                                }


                                override fun onPageSelected(position: Int) {
                                    super.onPageSelected(position)
                                    // Fills the progress view under the pager for the selected
                                    // page. Pages whose subtitle equals a decoded value get no
                                    // goal icon (-1) and are flagged only when they are the
                                    // current level. Otherwise, pages up to the current level are
                                    // flagged, the current one with a star icon and earlier ones
                                    // with a dot. Later pages use dots and false. Each valid
                                    // selection then updates the background through
                                    // updateLevelCard.
                                    if (position >= 0 && position < levelPages.size) {
                                        val uiData = levelPages[position]
                                        if (StringDecoder.decode("", "") == uiData.getSubtitle()) {
                                            progressView.setData(
                                                R.drawable.shape_white_dot_8dp,
                                                -1,
                                                uiData.getProgress(),
                                                uiData.getTag(),
                                                "",
                                                position == this@AchievementListUiActivity.currentLevel,
                                            )
                                        } else {
                                            if (position <= this@AchievementListUiActivity.currentLevel) {
                                                progressView.setData(
                                                    R.drawable.shape_white_dot_8dp,
                                                    if (position == this@AchievementListUiActivity.currentLevel)
                                                        R.drawable.vec_ic_ach_goal_star
                                                    else
                                                        R.drawable.shape_white_dot_8dp,
                                                    uiData.getProgress(),
                                                    uiData.getTag(),
                                                    uiData.getSubtitle(),
                                                    true
                                                )
                                            } else {
                                                progressView.setData(
                                                    R.drawable.shape_white_dot_8dp,
                                                    R.drawable.shape_white_dot_8dp,
                                                    uiData.getProgress(),
                                                    uiData.getTag(),
                                                    uiData.getSubtitle(),
                                                    false
                                                )
                                            }
                                        }
                                        updateLevelCard(position)
                                    }
                                    // This runs even for positions outside levelPages.
                                    levelPagerAdapter?.updateCurrentPage(position)
                                }
                            }
                        viewPager.registerOnPageChangeCallback(listener)
                        viewPager.tag = listener

                        // Opens the pager on the user's current level without a smooth scroll.
                        viewPager.setCurrentItem(currentLevel, false)
                    } catch (e: IllegalStateException) {
                        // An IllegalStateException during pager setup is printed, and the header
                        // keeps whatever was already bound.
                        e.printStackTrace()
                    }
                }
            }
        }

        init {
            addItemType(
                ITEM_TYPE_ACHIEVEMENT,
                R.layout.item_ach_list_item
            )
            addItemType(
                ITEM_TYPE_SECTION,
                R.layout.item_ach_list_cate_title
            )
            addItemType(
                ITEM_TYPE_ARROW,
                R.layout.item_ach_list_arrow
            )
            addItemType(
                ITEM_TYPE_BOTTOM_SPACE,
                R.layout.item_ach_list_bottom_space
            )
            addItemType(
                ITEM_TYPE_HEADER_LEVEL_CARD,
                R.layout.header_ach_list_level_card
            )

            // Makes taps on the arrow icon arrive as child clicks, which route to onArrowClick.
            addChildClickViewIds(R.id.iv_ach_arrow)
            horizontalMargin = resources.getDimension(R.dimen.cm_dp_15).toInt()
            // Example: a 1080 px screen with a 45 px margin gives (1080 - 90) / 3 = 330 px per
            // column.
            itemWidth = (DeviceUtils.screenWidth(this@AchievementListUiActivity) - horizontalMargin * 2) / spanCount
        }
    }
}
