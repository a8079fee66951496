package unnamed

import android.app.Activity
import android.content.Context
import android.graphics.Typeface

/**
 * The typefaces of the app's texts. The app ships no font files, so they come from the platform's
 * sans-serif family: regular, medium and bold weights.
 */
class FontManager private constructor() {
    private val regular: Typeface = Typeface.create("sans-serif", Typeface.NORMAL)
    private val medium: Typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
    private val bold: Typeface = Typeface.create("sans-serif", Typeface.BOLD)

    /** As the animation helper of a screen: its running animator set, what it animates, and a status waiting for it. */
    constructor(owner: Any?) : this()

    @JvmField var kind: Any? = null
    @JvmField var animator: Any? = null
    @JvmField var pendingStatus: Any? = null

    fun start(set: android.animation.AnimatorSet, kind: String) {
        (animator as android.animation.Animator?)?.cancel()
        animator = set
        this.kind = kind
        set.start()
    }

    fun finish(animation: android.animation.Animator) {
        if (animator === animation) {
            animator = null
            kind = null
        }
    }

    fun getTypeface(): Typeface = regular
    fun getTypeface(context: Context?): Typeface = regular
    fun getRegularTypeface(context: Context?): Typeface = regular
    fun regularTypeface(context: Context?): Typeface = regular
    fun typefaceRegular(context: Context?): Typeface = regular
    fun getNormalTypeface(context: Context?): Typeface = regular
    fun normalTypeface(context: Context?): Typeface = regular
    fun getDefaultTypeface(context: Context?): Typeface = regular
    fun getBodyTypeface(context: Context?): Typeface = regular
    fun getTextTypeface(context: Context?): Typeface = regular
    fun getLabelTypeface(context: Context?): Typeface = regular
    fun getUnitTypeface(context: Context?): Typeface = regular
    fun getSecondaryTypeface(context: Context?): Typeface = regular
    fun loadSecondaryFont(activity: Activity?): Typeface = regular

    fun getMediumTypeface(context: Context?): Typeface = medium
    fun getSelectedTypeface(context: Context?): Typeface = medium
    fun selectedTypeface(context: Context?): Typeface = medium
    fun getNumberTypeface(context: Context?): Typeface = medium
    fun getPrimaryTypeface(context: Context?): Typeface = medium
    fun getTitleTypeface(context: Context?): Typeface = medium
    fun getSpanTypeface(context: Context?): Typeface = medium
    fun getHighlightTypeface(context: Context?): Typeface = medium
    fun getEmphasisTypeface(context: Context?): Typeface = medium
    fun getFontFamily(context: Context?): Typeface = medium
    fun loadPrimaryFont(activity: Activity?): Typeface = medium

    /** The typeface of the chosen one of two buttons, and of the other. */
    fun activeTypeface(context: Context?): Typeface = medium
    fun inactiveTypeface(context: Context?): Typeface = regular

    fun getBoldTypeface(context: Context?): Typeface = bold
    fun boldTypeface(context: Context?): Typeface = bold
    fun typefaceBold(context: Context?): Typeface = bold

    companion object {
        @JvmField
        val lock = Any()

        @JvmField
        val shared = Any()

        @JvmField
        val sharedLock = Any()

        private val sharedInstance: FontManager by lazy { FontManager() }

        @JvmStatic
        fun getInstance(): FontManager = sharedInstance

        @JvmStatic
        fun instance(): FontManager = sharedInstance

        fun regularTypeface(context: Context?): Typeface = sharedInstance.regularTypeface(context)

        fun mediumTypeface(context: Context?): Typeface = sharedInstance.getMediumTypeface(context)
    }
}
