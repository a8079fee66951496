/*
 * Acts as an invisible relay for launch intents. It accepts only intents whose action equals
 * launchAction and logs an analytics event tagged with the source extra. It then either forwards
 * to a widget list, water or water history screen that is already open, or falls back to
 * SplashInActivity. Each route starts the target through StepUtils.startActivitySafely and then
 * finishes this activity. Extra keys, actions, package names and event names all come from
 * StringDecoder.decode.
 */
package stepcounter.pedometer.stepstracker.activity

import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import app.chart2.ChartData
import app.todaycard.AppConfig
import app.startup2.StringDecoder
import screen.ScreenUtils
import stepcounter.pedometer.stepstracker.drinkwater.ui.DrinkWaterActivity
import stepcounter.pedometer.stepstracker.drinkwater.ui.DrinkWaterHistoryActivity
import stepcounter.pedometer.stepstracker.widgets.feature.WidgetsListActivity
import app.startup.ActivityTracker
import app.support.ActivityStack
import utils.Analytics
import app.support.StepUtils

class EmptyActivity : AppCompatActivity() {
    companion object {
        @JvmField
        val launchAction: String = StringDecoder.decode("", "")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ScreenUtils.adapt(this)
        if (StepUtils.isDebugEnabled()) Log.e(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        // Intents with no action, or with a different action, return here without forwarding and
        // without calling finish.
        val intent = intent ?: return
        val action = intent.action ?: return
        if (action != launchAction)return

        val jump_history_show = intent.getBooleanExtra(StringDecoder.decode("", ""), false)
        val jump_widget_list = intent.getBooleanExtra(StringDecoder.decode("", ""), false)
        val jump_drink = intent.getBooleanExtra(StringDecoder.decode("", ""), false)
        if (StepUtils.isDebugEnabled()) {
            Log.e(
                StringDecoder.decode("", ""),
                StringDecoder.decode("", "") + jump_history_show
                        + StringDecoder.decode("", "") + jump_widget_list + StringDecoder.decode("", "") + jump_drink
            )
        }
        // A missing source extra becomes an empty string, so it can be joined into the analytics
        // label and forwarded as an extra.
        var widgetfrom = intent.getStringExtra(StringDecoder.decode("", ""))
        if (widgetfrom == null) {
            widgetfrom = ""
        }
        val fromCss = intent.getBooleanExtra(StringDecoder.decode("", ""), false)
        if (StepUtils.isDebugEnabled()) {
            Log.e(
                StringDecoder.decode("", ""),
                StringDecoder.decode("", "") + widgetfrom + StringDecoder.decode("", "") + fromCss
            )
        }
        // The label is a decoded prefix, the source, an underscore and one of two decoded suffixes
        // chosen by fromCss.
        Analytics.logEvent(
            this,
            StringDecoder.decode("", ""),
            StringDecoder.decode("", "") + widgetfrom + "_" + if (fromCss) StringDecoder.decode("", "")
            else StringDecoder.decode("", "")
        )
        // A jump flag alone does not forward anything; the matching screen must already be in
        // ActivityStack, or control drops to the splash route. The flags are tested in the order
        // widget list, water, history, so the first match wins when several are set.
        if (jump_widget_list ||
            jump_drink || jump_history_show) {
            val hasWidgetListContext =
                ActivityStack.getInstance().hasActivity(WidgetsListActivity::class.java)
            val hasWaterContext =
                ActivityStack.getInstance().hasActivity(DrinkWaterActivity::class.java)

            val hasWaterRecordContext =
                ActivityStack.getInstance().hasActivity(DrinkWaterHistoryActivity::class.java)
            if (StepUtils.isDebugEnabled()) {
                Log.i(
                    StringDecoder.decode("", ""), StringDecoder.decode("", "") + hasWidgetListContext
                            + StringDecoder.decode("", "") + hasWaterContext + StringDecoder.decode("", "") + hasWaterRecordContext
                )
            }
            // actionMode is set before any branch is tested, so it stays set even when no branch
            // matches and the splash route runs.
            SplashInActivity.actionMode = StringDecoder.decode("", "")
            if (jump_widget_list &&hasWidgetListContext) {
                val fromWidget = intent.getStringExtra(StringDecoder.decode("", ""))
                if (StepUtils.isDebugEnabled()) {
                    Log.e(StringDecoder.decode("", ""), StringDecoder.decode("", "") + fromWidget + StringDecoder.decode("", "") + widgetfrom)
                }
                // The source string and the separate widget extra read just above are both
                // forwarded to the widget list.
                val mintent =
                    Intent(this, WidgetsListActivity::class.java).setPackage(StringDecoder.decode("", ""))
                mintent.putExtra(StringDecoder.decode("", ""), widgetfrom)
                mintent.putExtra(StringDecoder.decode("", ""), fromWidget)
                StepUtils.startActivitySafely(this, mintent)
                // pendingN is set on each of the three forwarding routes but not on the splash
                // route.
                ActivityTracker.pendingN = true
                Analytics.logEvent(
                    this,
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "")
                )
                this.finish()
                return
            }
            if (jump_drink && hasWaterContext) {
                if (StepUtils.isDebugEnabled()) {
                    Log.e(
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", "")
                    )
                }
                val mintent =
                    Intent(this, DrinkWaterActivity::class.java).setPackage(StringDecoder.decode("", ""))
                mintent.putExtra(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "")
                )
                StepUtils.startActivitySafely(this, mintent)
                ActivityTracker.pendingN = true
                Analytics.logEvent(this, StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                this.finish()
                return
            }
            if (jump_history_show && hasWaterRecordContext) {
                if (StepUtils.isDebugEnabled()) {
                    Log.e(
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", "")
                    )
                }
                val currentTime = System.currentTimeMillis()
                // The unit flag from AppConfig and the current time seed the ChartData that is
                // passed to the history screen as an extra.
                val spDrinkWaterIsMl =
                    AppConfig.getBoolean(this, false)
                val drinkWaterChartData = ChartData(this, spDrinkWaterIsMl, false, currentTime, 0, 4)
                val mintent = Intent(
                    this,
                    DrinkWaterHistoryActivity::class.java
                ).setPackage(StringDecoder.decode("", ""))
                mintent.putExtra(StringDecoder.decode("", ""), drinkWaterChartData)
                mintent.putExtra(
                    StringDecoder.decode("", ""), StringDecoder.decode("", "")
                )
                StepUtils.startActivitySafely(this, mintent)
                ActivityTracker.pendingN = true
                Analytics.logEvent(this, StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                this.finish()
                return
            }
        }
        if (StepUtils.isDebugEnabled()) {
            Log.e(
                StringDecoder.decode("", ""),
                StringDecoder.decode("", "")
            )
        }
        val mintent = Intent(this, SplashInActivity::class.java)
        mintent.action = StringDecoder.decode("", "")
        mintent.setPackage(StringDecoder.decode("", ""))
        mintent.putExtra(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        // putExtras copies every original extra after the one put above, so an incoming extra with
        // the same key replaces it.
        mintent.putExtras(intent)
        // NEW_TASK is added only on the splash route; the three forwarding routes start their
        // targets without extra flags.
        mintent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        StepUtils.startActivitySafely(this, mintent)
        this.finish()
    }
}
