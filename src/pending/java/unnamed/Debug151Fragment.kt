/*
 * Debug screen that wires the controls in its layout. Several switches go through the inherited
 * setupSwitch helper with a default value and an optional callback, and one switch is bound
 * directly to DebugFlags. Each button gets its own listener object that receives this fragment or
 * its context.
 */
package unnamed

import android.view.View
import androidx.appcompat.widget.SwitchCompat
import stepcounter.pedometer.stepstracker.R

class Debug151Fragment() : BaseDebugFragment() {
    lateinit var faqSwitch: SwitchCompat

    override fun getLayoutRes(): Int {
        return R.layout.fragment_debug151
    }

    override fun initViews(view: View) {
        // The view's context is taken once and passed to the listeners that need a Context rather
        // than the fragment.
        val context = view.getContext()
        this.faqSwitch = view.findViewById<SwitchCompat>(R.id.sw_show_faq)
        setupSwitch(R.id.sw_rate, StringDecoder.decode("", ""), false, null)
        setupSwitch(R.id.sw_show_rate, StringDecoder.decode("", ""), false, null)
        val rateSwitch: SwitchCompat = view.findViewById<SwitchCompat>(R.id.sw_show_rate)
        val bug2Button = view.findViewById<View>(R.id.btn_feedback)
        bug2Button.setOnClickListener(FeedbackClickListener(context, this))
        // Unlike the other setupSwitch calls, this one defaults to on and passes
        // TaskRunnable(this, 1) as its callback.
        setupSwitch(R.id.sw_counter_notification_channel, StringDecoder.decode("", ""), true, TaskRunnable(this, 1))
        val samsung16Button = view.findViewById<View>(R.id.btn_samsung16)
        samsung16Button.setOnClickListener(Samsung16ClickListener(this))
        val notifyButton = view.findViewById<View>(R.id.btn_notify)
        notifyButton.setOnClickListener(NotifyClickListener(this))
        val channelButton = view.findViewById<View>(R.id.btn_channel)
        channelButton.setOnClickListener(ChannelClickListener(this))
        val samsungDialogButton = view.findViewById<View>(R.id.btnSamsungDialog)
        samsungDialogButton.setOnClickListener(SamsungDialogClickListener(this))
        val pixelDialogButton = view.findViewById<View>(R.id.btnPixelDialog)
        pixelDialogButton.setOnClickListener(ActionClickListener3(this))
        val pixelToastButton = view.findViewById<View>(R.id.btnPixelDialogToastSuccess)
        pixelToastButton.setOnClickListener(PixelToastClickListener(context))
        setupSwitch(R.id.sc_force_food_feature_enable, StringDecoder.decode("", ""), false, null)
        val starringSwitch = view.findViewById<SwitchCompat>(R.id.sc_splash_new_and_active_waiting)
        // This switch bypasses setupSwitch: its initial state is read from
        // DebugFlags.splashNewAndActiveWaiting and changes go to DebugToggleListener(3).
        starringSwitch.setChecked(DebugFlags.splashNewAndActiveWaiting)
        starringSwitch.setOnCheckedChangeListener(DebugToggleListener(3))
        val openFoodScanSplashButton = view.findViewById<View>(R.id.btn_debug_splash_new_food_scan)
        openFoodScanSplashButton.setOnClickListener(OpenSplashListener(this))
        val switchAuthorButton = view.findViewById<View>(R.id.btnTargetSwitch)
        switchAuthorButton.setOnClickListener(TargetSwitchClickListener(this))
        // The holder carries the tvTargetSelect view into TargetSelectClickListener, which is
        // constructed with the holder rather than with the view itself.
        val targetViewHolder = ListenerHolder2()
        targetViewHolder.view = view.findViewById<View?>(R.id.tvTargetSelect)
        val selectAuthorButton = view.findViewById<View>(R.id.btnTargetSelect)
        selectAuthorButton.setOnClickListener(TargetSelectClickListener(this, targetViewHolder))
        val workmanagerButton = view.findViewById<View>(R.id.btn_workmanager_hello)
        workmanagerButton.setOnClickListener(WorkManagerClickListener(this))
    }
}
