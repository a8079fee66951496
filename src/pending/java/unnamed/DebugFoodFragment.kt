/*
 * Builds a debug screen for the food scanning feature. initViews binds two stored text fields and
 * two switches through base-class helpers, starts a skeleton loading animation, and attaches a
 * listener to each debug button; most of these listeners receive the fragment itself. The fragment
 * also serves as a FoodResultListener and FoodResultProvider. showResponse displays and logs a
 * component's JSON and then clears pendingResult, while getPendingResult and getFoodResult hand
 * back the current fields. It handles no text commands and ignores onFoodAnalyzed.
 */
package unnamed

import android.util.Log
import android.view.View
import android.widget.Toast
import com.elrivel.foodanalyzer.api.models.FoodAnalysisResult
import stepcounter.pedometer.common.widget.SkeletonLayout
import stepcounter.pedometer.stepstracker.R
import stepcounter.pedometer.stepstracker.fragment.debug.DebugSyncClickListener

class DebugFoodFragment : BaseDebugFragment(), FoodResultListener, FoodResultProvider {
    override fun getLayoutRes(): Int = R.layout.fragment_debug141

    private val lazyLoader = Lazy2(GestureAnimatorListener(this, 3))
    /**
     * Returned by getPendingResult and reset to null at the end of showResponse, so
     * getPendingResult returns null after any showResponse call.
     */
    private var pendingResult: FoodComponent? = null

    /**
     * Returning false reports every command as unhandled.
     */
    override fun handleCommand(command: String): Boolean {
        return false
    }

    override fun initViews(view: View) {
        // Each edit text is bound by view id to a key through the base-class helper.
        setupEditText(R.id.et_scan_time_out, StringResolver.resolve("", ""))
        setupEditText(R.id.et_response_code, StringResolver.resolve("", ""))
        view.findViewById<View>(R.id.btn_input_barcode)
            .setOnClickListener(InputBarcodeClickListener(this))
        view.findViewById<View>(R.id.btn_api_debug).setOnClickListener(ApiDebugClickListener(this))
        view.findViewById<View>(R.id.btn_debug_gen_test_data)
            .setOnClickListener(DebugSyncClickListener(this))
        // Passes no listener, unlike the switch set up at the end of this method, and gives false
        // as the third argument.
        setupSwitch(R.id.switch_force_subscribe, StringResolver.resolve("", ""), false, null)

        val skeletonLayout = view.findViewById<SkeletonLayout>(R.id.skeleton_layout)
        // Start the skeleton animation if it is not running yet
        if (!skeletonLayout.isAnimating) {
            // animationStartTime is reset to 0 together with the flag. postInvalidateOnAnimation
            // then requests a redraw on the next animation frame, so drawing starts without
            // waiting for some other invalidate.
            skeletonLayout.isAnimating = true
            skeletonLayout.animationStartTime = 0L
            skeletonLayout.postInvalidateOnAnimation()
        }

        view.findViewById<View>(R.id.btn_camera).setOnClickListener(ScanButtonClickListener(
            this))

        view.findViewById<View>(R.id.btn_camera_install).setOnClickListener(CameraInstallClickListener(
            this))
        view.findViewById<View>(R.id.btn_scan_history).setOnClickListener(ScanHistoryClickListener(
            this))

        // These two listeners receive only an index, not the fragment.
        view.findViewById<View>(R.id.btn_debug_midday_food_scan_notification)
            .setOnClickListener(ClickHandler2(0))
        view.findViewById<View>(R.id.btn_debug_splash_ad_recall_notification)
            .setOnClickListener(ClickHandler2(1))

        // The indices do not follow the button order: calories is 4, then name 0, serving 1,
        // ingredient 2 and counts 3.
        view.findViewById<View>(R.id.btn_debug_edit_food_calories)
            .setOnClickListener(ActionClickListener2(this, 4))
        view.findViewById<View>(R.id.btn_debug_edit_food_name)
            .setOnClickListener(ActionClickListener2(this, 0))
        view.findViewById<View>(R.id.btn_debug_edit_food_serving)
            .setOnClickListener(ActionClickListener2(this, 1))
        view.findViewById<View>(R.id.btn_debug_add_food_ingredient)
            .setOnClickListener(ActionClickListener2(this, 2))
        view.findViewById<View>(R.id.btn_debug_edit_food_counts)
            .setOnClickListener(ActionClickListener2(this, 3))

        view.findViewById<View>(R.id.btn_toast_0).setOnClickListener(ShowMessageOnClick(this))
        view.findViewById<View>(R.id.btn_toast_1).setOnClickListener(ToastClickListener(this))
        view.findViewById<View>(R.id.btn_toast_2).setOnClickListener(Toast2ClickListener(this))
        view.findViewById<View>(R.id.btn_toast_3).setOnClickListener(Toast3ClickListener(this))

        view.findViewById<View>(R.id.btn_dialog_1).setOnClickListener(Dialog1ClickListener(this))
        view.findViewById<View>(R.id.btn_dialog_2).setOnClickListener(Dialog2ClickListener(this))
        view.findViewById<View>(R.id.btn_dialog_3).setOnClickListener(Dialog3ClickListener(this))
        view.findViewById<View>(R.id.btn_dialog_4).setOnClickListener(Dialog4ClickListener(this))
        view.findViewById<View>(R.id.btn_dialog_5).setOnClickListener(Dialog5ClickListener(this))

        view.findViewById<View>(R.id.btn_dialog_order_upgrade_user)
            .setOnClickListener(OrderUpgradeClickListener(this))

        // The only switch here with a listener; it gets the fragment and index 0.
        setupSwitch(
            R.id.sc_force_food_feature_enable,
            StringResolver.resolve("", ""),
            false,
            ForceFoodFeatureSwitchListener(this, 0)
        )
    }

    /**
     * Left empty, so any analysis result delivered here is dropped.
     */
    override fun onFoodAnalyzed(result: FoodAnalysisResult) {}

    private var foodResult: FoodAnalysisResult? = null
    /**
     * Returns the field as it stands; this class never assigns foodResult itself.
     */
    override fun getFoodResult(): FoodAnalysisResult? {
        return foodResult
    }
    /**
     * isFromBind is not read. toJson is called twice, once for the toast and once for the log
     * line, and pendingResult is cleared only after both.
     */
    override fun showResponse(component: FoodComponent, isFromBind: Boolean) {
        Toast.makeText(activity, component.toJson().toString(), Toast.LENGTH_SHORT).show()

        val tag = StringResolver.resolve("", "")
        val json = component.toJson()
        Log.i(tag, StringResolver.resolve("", "") + json)
        pendingResult = null
    }
    override fun getPendingResult(): FoodComponent? {
        return pendingResult
    }
}
