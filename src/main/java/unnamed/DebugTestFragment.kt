/*
 * Builds a debug screen whose toggles, buttons and test views are wired up in initViews, and whose
 * animations follow the fragment lifecycle. Several switches are bound to boolean preferences, one
 * group of four restores its checked states from preferences and shares a single listener, and
 * other buttons open purchase screens or a dialog. An animated number view gets a delayed task,
 * and a wave view starts right away. Some progress views are hidden at first and handed to a
 * callback that runs when a Lottie composition loads. onPause and onResume pause and resume the
 * wave animator, and onDestroyView cancels the pending number task and stops the wave.
 */
package unnamed

import android.view.View
import android.widget.CompoundButton
import androidx.appcompat.widget.SwitchCompat
import com.airbnb.lottie.LottieAnimationView
import stepcounter.pedometer.stepstracker.R
import stepcounter.pedometer.stepstracker.fragment.debug.DebugViewsCallback
import stepcounter.pedometer.stepstracker.view.AnimatedNumberView
import stepcounter.pedometer.stepstracker.view.WaveAnimationView

class DebugTestFragment : DebugBaseFragment() {
    @JvmField
    var testNumberView: AnimatedNumberView? = null
    @JvmField
    var waveView: WaveAnimationView? = null
    /**
     * Kept in a field so the exact instance posted on testNumberView can later be removed by
     * removeCallbacks in onDestroyView.
     */
    @JvmField
    val numberUpdater = DispatchTask(this)
    override fun getLayoutRes(): Int = R.layout.fragment_debug146

    override fun initViews(view: View) {
        setupSwitch(R.id.switch_debug_show_food_iap_new_process, StringResolver.decode("", ""), false, null)
        view.findViewById<View>(R.id.tv_open_guide).setOnClickListener(IapDemoClickListener())
        view.findViewById<View>(R.id.tv_open_old_iap).setOnClickListener(OldIapClickListener(this))
        view.findViewById<View>(R.id.tv_open_new_iap).setOnClickListener(NewIapClickListener(this))
        view.findViewById<View>(R.id.tv_open_combo_upgrade_user_dialog).setOnClickListener(ComboUpgradeDialogClickListener(this))
        setupSwitch(R.id.sc_force_food_feature_enable, StringResolver.decode("", ""), false, null)
        setupSwitch(R.id.sc_force_show_main_entrance, StringResolver.decode("", ""), false, null)
        setupSwitch(R.id.sc_combo_dialog_upgrade_user_enable, StringResolver.decode("", ""), false, null)
        setupSwitch(R.id.sc_force_show_main_entrance_loading, StringResolver.decode("", ""), false, null)
        setupSwitch(R.id.sc_force_show_combo_upgrade_toast, StringResolver.decode("", ""), false, null)
        val requireContext = requireContext()
        listOf(
            view.findViewById<SwitchCompat>(R.id.sc_debug_combo_txt_reached),
            view.findViewById<SwitchCompat>(R.id.sc_debug_combo_txt_combo_days_zero),
            view.findViewById<SwitchCompat>(R.id.sc_debug_combo_txt_unreached_danger),
            view.findViewById<SwitchCompat>(R.id.sc_debug_combo_txt_unreached_else)
        ).let { switches ->
            val keys = listOf(
                StringResolver.decode("", ""),
                StringResolver.decode("", ""),
                StringResolver.decode("", ""),
                StringResolver.decode("", "")
            )
            // Switches and keys pair by index, so both lists must keep the same order and length;
            // a missing preference reads as false.
            switches.forEachIndexed { index, switchCompat ->
                switchCompat.isChecked = StepUtils.boolPref(requireContext, null, keys[index], false)
            }

            // The listener gets a reference to itself so it can be handed to every switch of the group
            val listenerRef = ListenerHolder2()
            listenerRef.value = SwitchGroupListener(switches, requireContext, keys, listenerRef)
            switches.forEach { switch ->
                switch.setOnCheckedChangeListener(listenerRef.value as CompoundButton.OnCheckedChangeListener)
            }
        }
        view.findViewById<View>(R.id.btn_combo_break_notify).setOnClickListener(ComboBreakNotifyClickListener(this))
        // 测试数字动画
        testNumberView = view.findViewById<AnimatedNumberView>(R.id.anv_test).apply {
            setValueIfChanged(17, false) // Set initial animation target
            setCurrentTextColor(defaultColor)
            setFontStyle(
                context.resources.getDimension(R.dimen.cm_sp_14),
                IntentDispatcher.getInstance().getTypeface(context)
            )
            // Posted only once here, three seconds after setup; onDestroyView removes it if it is
            // still pending.
            postDelayed(this@DebugTestFragment.numberUpdater, 3000L) // Start auto-update
        }
        val fLWaveProgress: View = view.findViewById(R.id.fl_wave_progress)
        val btnTestProgress5: View = view.findViewById(R.id.btn_test_progress5)
        val btnTestProgress20: View = view.findViewById(R.id.btn_test_progress20)
        val btnTestProgress90: View = view.findViewById(R.id.btn_test_progress90)
        val btnTestProgress100: View = view.findViewById(R.id.btn_test_progress100)
        val lottieFireShape: LottieAnimationView = view.findViewById(R.id.lottie_fire_shape)

        // These five views start hidden and are passed to the composition-loaded callback below.
        fLWaveProgress.visibility = View.GONE
        btnTestProgress5.visibility = View.GONE
        btnTestProgress20.visibility = View.GONE
        btnTestProgress90.visibility = View.GONE
        btnTestProgress100.visibility = View.GONE
        val context = context
        val waveHeight = 0f
        // Uses the cm_dp_4 dimension in pixels when a context and its resources exist; otherwise
        // it falls back to 8 pixels.
        val amplitude = if (context != null) {
            val res = context.getResources()
            res?.getDimension(R.dimen.cm_dp_4) ?: 8f
        }
        else {
            8f
        }
        waveView = view.findViewById(R.id.waveView)
        waveView?.apply {
            setWaveHeight(waveHeight.toFloat())    // 波浪高度
            setAmplitude(amplitude.toFloat()) // 波浪振幅，单位像素。
            setFrequency(1.2f)   // 波浪频率
            setSpeed(1.0f)       // 波浪移动速度
            startWave()
        }

        // Clearing earlier listeners first leaves only the callback built here registered on this
        // animation view.
        lottieFireShape.removeAllLottieOnCompositionLoadedListener()
        val callback = DebugViewsCallback(
            this,
            fLWaveProgress,
            btnTestProgress5,
            btnTestProgress20,
            btnTestProgress90,
            btnTestProgress100
        )
        lottieFireShape.addLottieOnCompositionLoadedListener(callback)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancels the delayed number task so it cannot run on a view that has been torn down.
        testNumberView?.removeCallbacks(numberUpdater)
        waveView?.stopWave()
    }

    override fun onPause() {
        super.onPause()
        waveView?.let { wave ->
            wave.animator?.pause()
            wave.isAnimating = false
        }
    }

    override fun onResume() {
        super.onResume()
        waveView?.let { wave ->
            wave.animator?.resume()
            wave.isAnimating = true
        }
    }
}
