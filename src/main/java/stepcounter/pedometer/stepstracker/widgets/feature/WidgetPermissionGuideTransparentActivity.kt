package stepcounter.pedometer.stepstracker.widgets.feature

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import unnamed.StringUtils
import stepcounter.pedometer.stepstracker.BaseActivity
import stepcounter.pedometer.stepstracker.R
import listener.ClickListener
import app.startup2.StringDecoder
import app.support.LayoutUtils
import app.support.StepUtils

class WidgetPermissionGuideTransparentActivity : BaseActivity() {
    companion object {
        /**
         * Utility method to start this Activity from any context.
         * @param context The context from which to start the Activity.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, WidgetPermissionGuideTransparentActivity::class.java))
        }

        /** The same, under the name the debug screen calls. */
        fun launch(context: Context) = start(context)
    }

    override fun getAdUnitId(): String {
        return StringDecoder.decode("", "")
    }

    // --- Lifecycle Methods ---

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        // --- Window and Display Setup ---
        // Hides the title bar and makes the window full-screen.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )

        StepUtils.enableShowOnLockScreen(this)
        super.onCreate(savedInstanceState)


        LayoutUtils.applyNavigationBarColor(this, getColor(R.color.dark_121212))
        setContentView(R.layout.activity_widget_permission_guide_transparent)

        val tv1 = findViewById<TextView>(R.id.tv_title)
        val tv2 = findViewById<TextView>(R.id.tv_content)
        tv1.text = getString(2131887241, getString(2131887315))

        val rawText = getString(2131887318)
        tv2.text = StringUtils.replace(
            StringUtils.replace(rawText, StringDecoder.decode("", ""), ""),
            StringDecoder.decode("", ""),
            ""
        )

        findViewById<View>(R.id.tv_got_it).setOnClickListener(object : ClickListener() {
            override fun onViewClick(view: View) {
                finish()
            }
        })
    }
}
