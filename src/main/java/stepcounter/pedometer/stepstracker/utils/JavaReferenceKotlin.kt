/*
 * Companion functions that bridge app work into coroutines: saving an update-check result,
 * forwarding purchase events to the IAP server log, logging why earlier app processes stopped, and
 * replaying reached achievements. Each function stands alone and shares no state with the others,
 * except that the achievement pass reads and grows the shared registry map in
 * AchievementFeedbackUtils. Settings are written through StepUtils, and other components are told
 * about changes through IntentDispatcher broadcasts. Every function is suspend, so callers must
 * run it from a coroutine.
 */
package stepcounter.pedometer.stepstracker.utils

import android.app.ActivityManager
import android.app.ApplicationExitInfo
import android.content.Context
import android.content.Intent
import com.android.billingclient.api.Purchase
import java.util.Collections
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import stepcounter.pedometer.stepstracker.MainActivity
import stepcounter.pedometer.stepstracker.billing.IapServerLogUtil
import unnamed.AchievementNotifier
import unnamed.AndroidApiHelper
import unnamed.BaseActivity
import unnamed.IntentDispatcher
import unnamed.LogHelper
import unnamed.PermissionChecker
import unnamed.ProductInfo
import app.achievement.Achievement as Report
import unnamed.StepUtils
import unnamed.StringUtil
import unnamed.SubscriptionOffer
import unnamed.UpdateCheckData
import unnamed.Milestone as WeightEvent

class JavaReferenceKotlin {
    companion object {
        @JvmStatic
        suspend fun checkAndSaveVer(activity: MainActivity, version: Int) {
            val context = activity.applicationContext
            val appVersion = version.toString()
            // The load runs on the IO dispatcher, and the function resumes in the caller's context
            // to write the setting and send the broadcasts.
            val data: UpdateCheckData? = withContext(Dispatchers.IO) {
                UpdateCheckData.load(context, appVersion)
            }
            // A null load means nothing is saved and no broadcast is sent; otherwise the setting
            // is written before both broadcasts go out.
            if (data != null) {
                StepUtils.stringSetting(context, StringUtil.decode("", ""), data.value, "")
                IntentDispatcher.getInstance(context).sendBroadcast(Intent(StringUtil.decode("", "")))
                IntentDispatcher.getInstance(context).sendBroadcast(Intent(StringUtil.decode("", "")))
            }
        }

        @JvmStatic
        suspend fun checkSendIapEventByRemoveAd(context: Context, purchase: Purchase, skuDetail: ProductInfo) {
            // A one-time purchase passes its product's oneTimeOffer and a null subscription offer;
            // the subscription variant below passes the arguments the other way round.
            IapServerLogUtil.sendIapEvent(context, StringUtil.decode("", ""), purchase, null, skuDetail.oneTimeOffer)
        }

        @JvmStatic
        suspend fun checkSendIapEventByRemoveAdSubs(subOff: SubscriptionOffer, context: Context, purchase: Purchase) {
            IapServerLogUtil.sendIapEvent(context, StringUtil.decode("", ""), purchase, subOff, null)
        }

        @JvmStatic
        suspend fun checkStopReason2FeedbackLog(activity: BaseActivity, appContext: Context) {
            val processName = StringUtil.decode("", "")
            val processName1 = processName + StringUtil.decode("", "")
            val manager = activity.getSystemService(StringUtil.decode("", "")) as? ActivityManager

            // Both pids default to -1 when nothing was stored, and -1 skips the matching
            // exit-reason lookup below.
            val oldPid: Int = StepUtils.intPref(-1, appContext, null, StringUtil.decode("", ""))
            val mainPid: Int = StepUtils.intPref(-1, appContext, null, StringUtil.decode("", ""))
            try {
                // These pids were saved by the previous run's call to this function, so they must
                // be read before the writes after the try block overwrite them.
                if (-1 != oldPid && manager != null) {
                    val list = AndroidApiHelper.getProcessExitReasonsForPackageAndPid(manager, appContext.packageName, oldPid)
                    if (list != null) {
                        var appProcessSet = false
                        // Only the first ApplicationExitInfo whose process name matches is logged;
                        // the flag stops later matches for the same pid from adding more lines.
                        for (info in list.filterIsInstance<ApplicationExitInfo>()) {
                            if (!appProcessSet && info.processName == processName) {
                                LogHelper.getInstance().appendLog(appContext, StringUtil.decode("", "") + info.reason)
                                appProcessSet = true
                            }
                        }
                    }
                }

                if (-1 != mainPid && manager != null) {
                    val list = AndroidApiHelper.getProcessExitReasonsForPackageAndPid(manager, appContext.packageName, mainPid)
                    if (list != null) {
                        var mainProcessSet = false
                        for (info in list.filterIsInstance<ApplicationExitInfo>()) {
                            // The main-process pass compares against processName1, the base name
                            // plus a decoded suffix, so the two passes match different processes.
                            if (!mainProcessSet && info.processName == processName1) {
                                LogHelper.getInstance().appendLog(appContext, StringUtil.decode("", "") + info.reason)
                                mainProcessSet = true
                            }
                        }
                    }
                }
            } catch (th: Throwable) {
                th.printStackTrace()
            }

            // Stores this process's pid so the next call can look up why it exited.
            StepUtils.intPref(-1, appContext, android.os.Process.myPid(), StringUtil.decode("", ""))

            // pid of the ":main" process, or -1 when it is not running
            val mainProcessPid = try {
                val services = appContext.applicationContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager?
                services?.runningAppProcesses?.find {
                    it.processName == "stepcounter.pedometer.stepstracker:main"
                }?.pid ?: -1
            } catch (th: Throwable) {
                th.printStackTrace()
                -1
            }
            // A stored -1 means no ":main" process was running or the lookup failed, and the next
            // call then skips the main-process pass.
            StepUtils.intPref(-1, appContext, mainProcessPid, StringUtil.decode("", ""))

        }

        @JvmStatic
        suspend fun triggerCheckAchievementReach(type: Int, context: Context) {
            // Types 6 and 7 clear every stored report before they are read back, so getAll may
            // return fewer or no reports.
            if (type == 6 || type == 7) {
                Report.clearAll(context)
            }
            val dailyReports: List<Report> = Report.getAll(context)
            var broadcasted = false
            for (report in dailyReports) {
                val stateAndDate = report.readState(StringUtil.decode("", ""), true)

                // The casts assume readState returns a Boolean at index 0 and a Long at index 1;
                // any other type throws ClassCastException.
                val isReached = stateAndDate[0] as Boolean
                var triggeredDateMs = stateAndDate[1] as Long
                // update triggered date
                if (isReached && report.kind() != 5) {
                    // Example: a stored date of 1000 becomes 999; a date of 0 or less becomes the
                    // current time minus 2 ms.
                    if (triggeredDateMs > 0) {
                        triggeredDateMs -= 1
                    } else {
                        triggeredDateMs = System.currentTimeMillis()
                        triggeredDateMs -= 2
                    }

                    // Writes the same time to reach slots progress-1 down to 0; with progress 0
                    // the loop body never runs.
                    for (i in report.progress-1 downTo 0) {
                        report.setReachTime(i, triggeredDateMs)
                    }
                }

                if (isReached) {
                    val longTriggerAchievementList = AchievementFeedbackUtils.registry
                    val achievementKind = report.kind()
                    // The registry maps a kind to the progress values already handled; for
                    // example, the first kind 2, progress 3 creates [3], and a later identical
                    // report is skipped.
                    if (longTriggerAchievementList.containsKey(achievementKind)) {
                        if (longTriggerAchievementList.get(report.kind())?.contains(report.progress) == true) {
                            // Skipping here also skips this report's reset, release and unlock
                            // steps below.
                            continue
                        } else try {
                            longTriggerAchievementList[report.kind()]?.add(report.progress)
                        }catch (e: IndexOutOfBoundsException){
                            e.printStackTrace()
                        }
                    } else {
                        AchievementFeedbackUtils.registry[report.kind()] =
                            Collections.synchronizedList(mutableListOf(report.progress))
                    }

                    StepUtils.showAchievement(context, report.kind(), report.progress, false)

                    // Kind 5 sends an extra notice only for progress 7 or 6.
                    if (report.kind() == 5 && report.progress == 7) {
                        AchievementNotifier.sendBroadcastMessage(context, "")
                    } else if (report.kind() == 5 && report.progress == 6) {
                        IntentDispatcher.getInstance(context).sendBroadcast(Intent(StringUtil.decode("", "")))
                    }

                    // Records that at least one achievement was shown, so one summary broadcast is
                    // sent after the loop.
                    broadcasted = true
                }
                // reset report
                with(report) {
                    // Reset and release run for every report that reaches this point, reached or
                    // not, and before touched() is checked below.
                    reset()
                    release()
                }
                StringUtil.decode("", "")
                StringUtil.decode("", "")
                StringUtil.decode("", "")
                StringUtil.decode("", "")
                StringUtil.decode("", "")
                // try to unlock the achievement
                val result = WeightEvent.UnlockAllAchieve
                // Kind 5 unlocks only at progress 0, 3, 4, 5 or 6, while other kinds need
                // touched(); both paths need PermissionChecker.isGranted.
                if (isReached && report.kind() != 5 && report.touched() && PermissionChecker.isGranted(context)) {
                    AchievementNotifier.unlockAchievement(context, result, false)
                } else if (isReached && report.kind() == 5 && (report.progress == 6 || report.progress == 3 || report.progress == 4 || report.progress == 5 || report.progress == 0) && PermissionChecker.isGranted(context)) {
                    AchievementNotifier.unlockAchievement(context, result, false)
                }
            }

            if (broadcasted) {
                IntentDispatcher.getInstance(context).sendBroadcast(Intent(StringUtil.decode("", "")))
            }

            // Type 1 sends one more broadcast with an extra, and the broadcast after it is sent on
            // every call.
            if (type == 1) {
                IntentDispatcher.getInstance(context).sendBroadcast(Intent(StringUtil.decode("", "")).putExtra(
                        StringUtil.decode("", ""), StringUtil.decode("", "")
                    ))
            }

            IntentDispatcher.getInstance(context).sendBroadcast(Intent(StringUtil.decode("", "")))
        }
    }
}
