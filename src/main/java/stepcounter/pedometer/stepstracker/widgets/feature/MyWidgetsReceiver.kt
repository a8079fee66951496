/*
 * Turns broadcasts whose action is ACTION_WIDGET into activity launches. A broadcast is dropped if
 * it comes within a second of the last launch. Otherwise its three boolean extras are read. When
 * one is set and the activity on top of ActivityStackManager is the screen that flag targets, that
 * screen is started again, a WIDGET_CLICK event is reported, and the method returns. Every other
 * case falls through to SplashInActivity, which receives all of the incoming extras. The launch
 * timestamp lives in the companion object, so the one-second window spans successive broadcasts
 * even though each one may reach a different receiver instance.
 */
package stepcounter.pedometer.stepstracker.widgets.feature

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.SystemClock
import android.util.Log

import app.startup.ActivityTracker

import app.chart2.ChartData as DataRequest

import app.support.StepUtils as AppUtils
import app.support.ActivityStack as ActivityStackManager

import qf.StringDecoder

import app.todaycard.AppConfig

import ah.EventReporter
import ah.EventType

import stepcounter.pedometer.stepstracker.activity.SplashInActivity
import stepcounter.pedometer.stepstracker.drinkwater.ui.DrinkWaterActivity
import stepcounter.pedometer.stepstracker.drinkwater.ui.DrinkWaterHistoryActivity

class MyWidgetsReceiver : BroadcastReceiver() {
    /**
     * Example of the time check: if lastLaunchTime is 5000 and elapsedRealtime() is 5600, the gap
     * is 600 ms, so the broadcast is dropped. This check runs before the action test, so a
     * broadcast with any action is ignored inside the window. A dropped broadcast does not move
     * lastLaunchTime, so the window is always measured from the last real launch.
     */
    override fun onReceive(context: Context, intent: Intent) {
        // Ignore launches that come within one second of the previous one
        if (0L != SystemClock.elapsedRealtime() && SystemClock.elapsedRealtime() - lastLaunchTime < 1000) {
            // Logging here and below happens only when AppUtils.isDebug() returns true, so it
            // never changes which activity is started.
            if (AppUtils.isDebug()) {
                Log.e(
                    StringDecoder.decode("PnkjaRZnDHRz", "testflag"),
                    StringDecoder.decode("PnkjaRZnDHQdUgJjA2kZZRU6EeWWmraH-efnuZaHz-jRq5KL1Obhqg==", "testflag")
                )
            }
            return
        }
        // Any other action returns without launching anything and without touching lastLaunchTime.
        if (intent.action != ACTION_WIDGET) {
            return
        }

        // The key for this extra is not one of the companion constants. Each of the three flags
        // defaults to false when its extra is absent.
        val isWidgetNeedBack =
            intent.getBooleanExtra(
                StringDecoder.decode("EXUaZB5lNmsLeThjCmkMazh3WGRVZStfEHIMbhhfHGkAdBtyeQ==", "testflag"),
                false
            )
        // The key is decoded from the same literal as EXTRA_FROM_WIDGETS_LIST.
        val isFromWidgetsList =
            intent.getBooleanExtra(
                StringDecoder.decode("EXUaZB5lNmsLeThjCmkMazh3WGRVZStfAG86bBpzdA==", "testflag"),
                false
            )
        // The key is decoded from the same literal as EXTRA_FROM_WIDGETS_DRINK.
        val isFromWidgetsDrinkWater =
            intent.getBooleanExtra(
                StringDecoder.decode("EXUaZB5lNmsLeThjCmkMazh3WGRVZStfEHIMbhhpGmc=", "testflag"),
                false
            )

        if (AppUtils.isDebug()) {
            Log.e(
                StringDecoder.decode("PnkjaRZnDHRz", "testflag"),
                StringDecoder.decode("HG4mZRFlAHYLOkdpFUQdaQlreWlBdDByDT0=", "testflag") + isWidgetNeedBack +
                    StringDecoder.decode("XyAdcyZvPmkKZwJ0KmkcdD0=", "testflag") + isFromWidgetsList +
                    StringDecoder.decode("nLz4aQFEG2kAaw5uAT0=", "testflag") + isFromWidgetsDrinkWater
            )
        }

        // The direct relaunch is considered only when at least one flag is true. With all three
        // false, control goes straight to the splash launch.
        if (isFromWidgetsList || isFromWidgetsDrinkWater || isWidgetNeedBack) {
            val topActivity: Activity? = ActivityStackManager.getInstance().getTopActivity()
            // A null top activity, or a flag whose target screen is not on top, falls through to
            // the splash launch below. The three checks run in order (list, water, history), and
            // the first match wins.
            if (topActivity != null) {
                if (isFromWidgetsList && topActivity is WidgetsListActivity) {
                    // Both strings may be null when the extras are missing. They are forwarded as
                    // they are, under the same keys they were read from.
                    val pkgName: String? =
                        intent.getStringExtra(StringDecoder.decode("BGkQZxd0NnQXcGU=", "testflag"))
                    val className: String? =
                        intent.getStringExtra(StringDecoder.decode("BGkQZxd0NmYcb20=", "testflag"))
                    if (AppUtils.isDebug()) {
                        Log.e(
                            StringDecoder.decode("PnkjaRZnDHRz", "testflag"),
                            StringDecoder.decode(
                                "HG4mZRFlAHYLOkd3D2QIZRPluZfaoffp1bWAnNvm6ICaocLlw4KGvOLl75mOt9zo2qzZv7Xl0btYIANyHG09",
                                "testflag"
                            ) + className + StringDecoder.decode("XyAAeQJlPQ==", "testflag") + pkgName
                        )
                    }
                    // The intent is limited to one package through setPackage, so only a matching
                    // component in that package can receive it.
                    val widgetsListIntent =
                        Intent(context, WidgetsListActivity::class.java)
                            .setPackage(
                                StringDecoder.decode(
                                    "AHQRcBFvHG4aZRUuFmULbwplRWVALix0EXAWdAFhF2sWcg==",
                                    "testflag"
                                )
                            )
                    widgetsListIntent.putExtra(StringDecoder.decode("BGkQZxd0NnQXcGU=", "testflag"), pkgName)
                    widgetsListIntent.putExtra(StringDecoder.decode("BGkQZxd0NmYcb20=", "testflag"), className)
                    AppUtils.startActivitySafely(context, widgetsListIntent)
                    // Each direct relaunch sets ActivityTracker.pendingN before reporting the
                    // click. The splash path sets neither pendingN nor the event.
                    ActivityTracker.pendingN = true
                    // 添加【小组件】按钮点击量
                    EventReporter.report(context, EventType.WIDGET_CLICK)
                    // Recording the time only after the start call means the one-second window
                    // counts from this launch.
                    lastLaunchTime = SystemClock.elapsedRealtime()
                    return
                }

                if (isFromWidgetsDrinkWater && topActivity is DrinkWaterActivity) {
                    if (AppUtils.isDebug()) {
                        Log.e(
                            StringDecoder.decode("PnkjaRZnDHRz", "testflag"),
                            StringDecoder.decode(
                                "HG4mZRFlAHYLOkfl8J2JsNPpkLXXnPfm6ICMocXlxYKcvPjl-pmBt93o2qyOv-jl6bs=",
                                "testflag"
                            )
                        )
                    }
                    val drinkWaterIntent =
                        Intent(context, DrinkWaterActivity::class.java)
                            .setPackage(
                                StringDecoder.decode(
                                    "AHQRcBFvHG4aZRUuFmULbwplRWVALix0EXAWdAFhF2sWcg==",
                                    "testflag"
                                )
                            )
                    // The same key and value are also put on the history and splash intents, so
                    // all three target screens receive an identical marker.
                    drinkWaterIntent.putExtra(
                        StringDecoder.decode("H2EBbhFoNmYcb20=", "testflag"),
                        StringDecoder.decode("H2YGbx9fHmkKZwJ0", "testflag")
                    )
                    AppUtils.startActivitySafely(context, drinkWaterIntent)
                    ActivityTracker.pendingN = true
                    // 添加【小组件】按钮点击量
                    EventReporter.report(context, EventType.WIDGET_CLICK)
                    lastLaunchTime = SystemClock.elapsedRealtime()
                    return
                }

                if (isWidgetNeedBack && topActivity is DrinkWaterHistoryActivity) {
                    if (AppUtils.isDebug()) {
                        Log.e(
                            StringDecoder.decode("PnkjaRZnDHRz", "testflag"),
                            StringDecoder.decode(
                                "HG4mZRFlAHYLOkfl8J2JsNNyVHBdcivp1bWAnNvm6ICaocLlw4KGvOLl75mOt9zo2qzZv7Xl0bs=",
                                "testflag"
                            )
                        )
                    }
                    // The request is built from the current wall-clock time and an AppConfig
                    // setting read with a false default, along with fixed arguments. It is passed
                    // as an extra on the history intent below.
                    var req = DataRequest(
                        context,
                        AppConfig.getBoolean(context, false), false, System.currentTimeMillis(), 0,
                        4
                    )

                    val drinkWaterHistoryIntent =
                        Intent(context, DrinkWaterHistoryActivity::class.java)
                            .setPackage(
                                StringDecoder.decode(
                                    "AHQRcBFvHG4aZRUuFmULbwplRWVALix0EXAWdAFhF2sWcg==",
                                    "testflag"
                                )
                            )
                    // Intent.putExtra accepts only certain value types, such as Parcelable or
                    // Serializable, so the request object must match one of those overloads.
                    drinkWaterHistoryIntent.putExtra(StringDecoder.decode("EGgVcgZfDWEaYQ==", "testflag"), req)
                    drinkWaterHistoryIntent.putExtra(
                        StringDecoder.decode("H2EBbhFoNmYcb20=", "testflag"),
                        StringDecoder.decode("H2YGbx9fHmkKZwJ0", "testflag")
                    )
                    AppUtils.startActivitySafely(context, drinkWaterHistoryIntent)
                    ActivityTracker.pendingN = true
                    // 添加【小组件】按钮点击量
                    EventReporter.report(context, EventType.WIDGET_CLICK)
                    lastLaunchTime = SystemClock.elapsedRealtime()
                    return
                }
            }
        }

        if (AppUtils.isDebug()) {
            Log.e(
                StringDecoder.decode("PnkjaRZnDHRz", "testflag"),
                StringDecoder.decode(
                    "HG4mZRFlAHYLOkfl_aCLuN3nqq7UoNjp1bWMndHp6Z6aocLp8agIYxppEWkSeYC86-W5mdq37OjJrICQ3OX-qJqhtQ==",
                    "testflag"
                )
            )
        }
        // This is the fallback for every broadcast that passed the action check but matched none
        // of the three branches.
        val startSplashInIntent =
            Intent(context, SplashInActivity::class.java)
        startSplashInIntent.setPackage(
            StringDecoder.decode("AHQRcBFvHG4aZRUuFmULbwplRWVALix0EXAWdAFhF2sWcg==", "testflag")
        )
        startSplashInIntent.putExtra(
            StringDecoder.decode("H2EBbhFoNmYcb20=", "testflag"),
            StringDecoder.decode("H2YGbx9fHmkKZwJ0", "testflag")
        )
        // Every extra from the incoming broadcast is copied, including the three flags. Because
        // this runs after the putExtra above, an incoming extra with the same key replaces that
        // value.
        startSplashInIntent.putExtras(intent)
        // A BroadcastReceiver's context is not an Activity, and Android requires
        // FLAG_ACTIVITY_NEW_TASK to start an activity from a non-Activity context.
        startSplashInIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        AppUtils.startActivitySafely(context, startSplashInIntent)
        lastLaunchTime = SystemClock.elapsedRealtime()
    }

    companion object {
        @JvmField
        val ACTION_WIDGET: String = StringDecoder.decode(
            "AHQRcBFvHG4aZRUuFmULbwplRWVALix0EXAWdAFhF2sWclpBMVQgTyBfJEwvQyRfMEl1R3dU",
            "testflag"
        )
        /** Extra: the tap comes from a locked widget, which leads to the widgets list. */
        @JvmField
        val EXTRA_FROM_WIDGETS_LIST: String = StringDecoder.decode("EXUaZB5lNmsLeThjCmkMazh3WGRVZStfAG86bBpzdA==", "testflag")

        /** Extra: the tap comes from the water widget, which leads to the water screen. */
        @JvmField
        val EXTRA_FROM_WIDGETS_DRINK: String = StringDecoder.decode("EXUaZB5lNmsLeThjCmkMazh3WGRVZStfEHIMbhhpGmc=", "testflag")

        /**
         * This field is held in the companion object, so it is shared by every receiver instance
         * for the life of the process. It starts at 0 and is written only after a launch is
         * attempted.
         */
        private var lastLaunchTime = 0L
    }
}
