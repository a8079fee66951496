/*
 * Refreshes the list, sets the manager's placement id and shows the loaded rewarded ad if one
 * exists.
 */
package stepcounter.pedometer.stepstracker.widgets.feature

import unnamed.AdLoaderCallback
import unnamed.AdRewardListener
import unnamed.RewardedAdManager

internal fun WidgetsListActivity.handleRewardAdLoaded()
{
    refreshList()
    val manager = RewardedAdManager.instance
    val placementId = WidgetsListActivity.buildPlacementId()
    RewardedAdManager.placementId = placementId
    val appContext = applicationContext
    try
    {
        manager.rewardedAd?.show(this, AdRewardListener(2, appContext, manager))
    }
    catch (e: Exception)
    {
        e.printStackTrace()
        // If showing fails, the ad is cleared and a non-null callback is told the reward failed.
        manager.clearAd()
        (manager.callback as AdLoaderCallback?)?.onRewardResult(false)
        e.printStackTrace()
    }
}
