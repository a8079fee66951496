package achievementui

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.backup.LevelCardState
import unnamed.AchievementLevelHeaderFragment

/** The level pages of the achievement list's header: one AchievementLevelHeaderFragment a level. */
class LevelPagerAdapter(
    activity: FragmentActivity,
    private val levels: List<LevelCardState>
) : FragmentStateAdapter(activity) {

    var currentPage = -1
        private set

    override fun getItemCount(): Int = levels.size

    override fun createFragment(position: Int): Fragment {
        val fragment = AchievementLevelHeaderFragment()
        fragment.arguments = Bundle().apply { putInt(AchievementLevelHeaderFragment.levelKey, position) }
        return fragment
    }

    /** Remembers the page the user settled on. */
    fun updateCurrentPage(position: Int) {
        currentPage = position
    }
}
