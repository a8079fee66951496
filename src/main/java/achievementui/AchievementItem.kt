package achievementui

import com.chad.library.adapter.base.entity.MultiItemEntity

/** One row or cell of the achievement list: a level header, a section title, an achievement, an arrow or a space. */
class AchievementItem : MultiItemEntity {
    override var itemType: Int = 0
    var typeId: Int = 0
    var index: Int = 0
    var name: CharSequence? = null
    var date: String? = null
    /** The icon of an achievement cell; for an arrow row, the achievement type it opens. */
    var iconOrType: Int = 0
    var reached: Boolean = false
    var showProgress: Boolean = false
    var progress: Float = 0f
    var isGroupStart: Boolean = false
    var isGroupEnd: Boolean = false
    var bottomSpace: Int = 0
}
