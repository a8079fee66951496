/*
 * Runs a feedback form where the user picks reasons, types text, sets a star rating and attaches
 * photos from the camera or gallery, then sends everything as an email. The inherited
 * FeedbackActivity hosts the views and calls back into onPreInit, bindViews, onSubmit, addPhoto,
 * removePhoto and updateSubmitState, while this class keeps the warning label and submit colour in
 * step with whether any content exists. After a send, the sent flag makes onStart post a delayed
 * message, and handleMessage turns it into a thank-you or result dialog. Camera and storage
 * permission flows pass through a result launcher, a local broadcast, the app settings screen and
 * dialogs. The companion object writes the Intent extras that onPreInit reads back.
 */
package stepcounter.pedometer.stepstracker.feedback

import activityhooks.ActivityHooks
import activityinit.ActivityInitializer
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Message
import android.provider.MediaStore
import android.text.Editable
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import broadcast.LocalBroadcaster
import com.bumptech.glide.Glide
import contract.RequestPermissionContract
import app.dialogs.CameraPermissionDialog
import app.dialogs.FeedbackPermissionDialog
import app.dialogs.ResultCallback
import feedbackresult.FeedbackResultDialog
import feedbackresult.FeedbackResultListener
import feedback.ui.FeedbackActivity
import feedback.ui.FeedbackReasonAdapter
import feedback.ui.ReasonItem
import listener.BuildFlags
import app.dialog.BaseFragment
import app.dimen.KeyboardUtils
import app.heartrate.zone.AppUtils
import app.receiver.ReceiverHolder
import app.receiver.WeakHandler
import screen.ScreenUtils
import app.startup.ActivityTracker
import stepcounter.pedometer.stepstracker.BaseActivity
import stepcounter.pedometer.stepstracker.MainActivity
import stepcounter.pedometer.stepstracker.R
import app.startup2.StringDecoder
import support.Analytics
import app.support.AnalyticsLogger
import app.support.AppSessionTracker
import app.support.CacheFileUtils
import app.support.FeedbackMailer
import app.support.ShakeAnimations
import app.support.StepUtils
import textstyle.HighlightTextHelper
import unnamed.FeedbackThanksDialog
import unnamed.ToastHelper
import app.feedback.QuitArgs
import tracking.EventQueue
import java.io.File

/**
 * Receives local broadcasts through ReceiverHolder into onReceive and delayed messages through
 * WeakHandler into handleMessage. Permission dialog results arrive in onDenied and onGranted, and
 * taps on the background containers arrive in onClick.
 */
class MyFeedbackSendActivity : FeedbackActivity(),
    ReceiverHolder.ReceiverCallback,
    BaseFragment.Callback,
    View.OnClickListener,
    WeakHandler.HandlerCallback,
    ResultCallback {

    /**
     * Built in onPreInit and shown by updateWarningView while the form holds no content.
     */
    lateinit var warningText: CharSequence
    private lateinit var warningView: TextView
    /**
     * Shown by updateWarningView in place of warningText once the form holds any content.
     */
    lateinit var confirmText: CharSequence


    /**
     * Created in onCreate, registered with LocalBroadcaster for a single action, and unregistered
     * in onDestroy.
     */
    private lateinit var receiver: ReceiverHolder<MyFeedbackSendActivity>
    /**
     * Created in onCreate, so onStart and onStop check isInitialized before posting or removing
     * MSG_CHECK.
     */
    lateinit var handler: WeakHandler<MyFeedbackSendActivity>

    /**
     * Created on the first empty submit and reused for every later shake.
     */
    private var warningAnimator: ObjectAnimator? = null
    /**
     * Set once the email is handed off, so that returning to this screen schedules the post-send
     * dialog in onStart. It is cleared in onResume and handleMessage and is kept across recreation
     * through the saved instance state.
     */
    private var sent = false
    @JvmField
    var extraBundle: Bundle? = null
    /**
     * Set when onDenied sends the user to the app settings, so the next onResume checks the
     * permission once more and then clears it.
     */
    private var showDialogOnResume = false
    /**
     * Filled from Intent extras in onPreInit, as are text, reason and reasonTag; each becomes
     * empty when the extra is absent.
     */
    private var tag = ""
    private var text = ""
    private var reason = ""
    private var reasonTag = ""
    /**
     * True from onPause or onStop until onResume; while it is set, handleMessage drops MSG_CHECK.
     */
    private var paused = false
    /**
     * The only message id that handleMessage acts on.
     */
    private val MSG_CHECK = 11


    // ---------------- Permission Launcher ----------------

    private val permissionLauncher = registerForActivityResult(
        RequestPermissionContract()
    ) { granted ->
        handlePermissionResult(this, granted)
    }

    /**
     * Must match the check in onRequestPermissionsResult; results that carry other codes are
     * ignored there.
     */
    private val PERMISSION_REQUEST_CODE = 101

    /**
     * Fallback used when no activity resolves the direct picker Intent. It wraps the Intent in an
     * untitled chooser, and any exception is printed and swallowed, so a failure leaves the screen
     * unchanged.
     */
    private fun openChooser(requestCode: Int) {
        try {
            val chooserIntent = Intent(StringDecoder.decode("", "")).apply {
                type = StringDecoder.decode("", "")
                addCategory(StringDecoder.decode("", ""))
            }
            startActivityForResult(Intent.createChooser(chooserIntent, null), requestCode)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Ignores the isCameraGranted argument and re-reads AppUtils.hasPermission. When the
     * permission is missing and no CameraPermissionDialog is showing, the dialog opens with
     * canRequest set to the inverse of the rationale check, so a false rationale leads onDenied to
     * open the app settings.
     */
    private fun handlePermissionResult(
        activity: MyFeedbackSendActivity,
        isCameraGranted: Boolean?
    ) {

        val isGranted = AppUtils.hasPermission()
        if (isGranted) {
            activity.launchCamera()
        } else if (!activity.isFragmentShown()) {
            val showRequestPermission =
                ActivityCompat.shouldShowRequestPermissionRationale(activity, StringDecoder.decode("", ""))
            activity.showDialogFragment(!showRequestPermission)
        }
    }

    /**
     * Called from onGalleryClick below API 33 and from the registered broadcast. The result comes
     * back to onRequestPermissionsResult under request code 101.
     */
    private fun requestStoragePermission() {
        try {
            ActivityCompat.requestPermissions(
                this,
                arrayOf(StringDecoder.decode("", "")),
                PERMISSION_REQUEST_CODE
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Runs last in onCreate and mirrors onSaveInstanceState. The saved reason flags are applied
     * only when their count equals the current reason count, so a changed reason list keeps its
     * defaults. Saved photo paths are appended to the current list, and the adapter is then
     * refreshed.
     */
    private fun restoreState(savedInstanceState: Bundle?) {
        if (savedInstanceState == null) {
            return
        }
        val keyChecks = EXTRA_CHECKED_STATES
        val array = savedInstanceState.getBooleanArray(keyChecks)
        // Example: six saved flags against six current reasons are applied by index; six saved
        // flags against seven current reasons are ignored.
        if (array != null && array.size == getReasons().size) {
            var i = 0
            for (wrong in getReasons()) {
                wrong.selected = array[i++]
            }
        }
        val imgs = savedInstanceState.getStringArrayList(EXTRA_REASON_LIST)
        if (imgs != null && imgs.size > 0) {
            getPhotoPaths().addAll(imgs)
            getPhotoList()?.adapter?.notifyDataSetChanged()
        }
        // Restores the pending photo URI, which may be null.
        setPhotoUri(savedInstanceState.getParcelable(EXTRA_IMAGE_URI))
        val keySent = EXTRA_SENT_FLAG
        sent = savedInstanceState.getBoolean(keySent)
    }

    /**
     * Reads the launch extras and builds the reason list: five fixed items, an uninstall item
     * inserted before the last one when the tag contains the marker, and a custom item appended
     * when the reason text is not empty. Both added items start selected. Example with both
     * present: general, not accurate, purchase, other, uninstall, utility, custom, giving seven
     * items.
     */
    override fun onPreInit() {
        val saved = intent
        tag = saved.getStringExtra(StringDecoder.decode("", "")).orEmpty()
        text = saved.getStringExtra(StringDecoder.decode("", "")).orEmpty()
        reason = saved.getStringExtra(StringDecoder.decode("", "")).orEmpty()
        reasonTag = saved.getStringExtra(StringDecoder.decode("", "")).orEmpty()
        extraBundle = saved.getBundleExtra(StringDecoder.decode("", ""))

        warningText = HighlightTextHelper.highlight(
            this,
            getString(R.string.feedback_alert1),
            R.drawable.ic_feedback_warning,
            0
        )

        confirmText = getString(R.string._confirm_btn)

        val rs = mutableListOf(
            ReasonItem(
                getString(R.string.feedback_reason_general),
                StringDecoder.decode("", "")
            ),
            ReasonItem(
                getString(R.string.Reason_Not_Accurate),
                StringDecoder.decode("", "")
            ),
            ReasonItem(
                getString(R.string.feedback_inapp_purchase),
                StringDecoder.decode("", "")
            ),
            ReasonItem(
                getString(R.string.feedback_other_reason),
                StringDecoder.decode("", "")
            ),
            ReasonItem(
                getString(R.string.feedback_utility),
                StringDecoder.decode("", "")
            )
        )

        if (tag.contains(StringDecoder.decode("", ""))) {
            // With the five fixed items, pos is 4, so the uninstall item lands just before the
            // utility item.
            val pos = rs.size - 1
            val uninstall = ReasonItem(
                getString(R.string.uninstall_reason_detail_please),
                StringDecoder.decode("", "")
            )
            uninstall.selected = true
            rs.add(pos, uninstall)
        }

        if (reason.isNotEmpty()) {
            // An index equal to the size appends the custom item at the end.
            val pos = rs.size
            val custom = ReasonItem(reason, reasonTag)
            custom.selected = true
            rs.add(pos, custom)
        }

        setReasons(rs.toTypedArray())

        // Any change in reason selection refreshes the submit colour and the warning label.
        setReasonListener(object : FeedbackReasonAdapter.OnReasonSelectedListener {
            override fun onReasonSelected(position: Int) {
                updateSubmitState(getInputEditText().editableText)
            }
        })
        setFileAuthority(StringDecoder.decode("", ""))
        setMaxCount(6)
    }

    /**
     * super.bindViews runs first, and then the warning label is filled. updateWarningView then
     * picks the text and colour from the current form state.
     */
    override fun bindViews() {
        super.bindViews()

        warningView = findViewById(R.id.tv_warning)
        warningView.text = HighlightTextHelper.highlight(
            this,
            getString(R.string.feedback_alert1),
            R.drawable.ic_feedback_warning,
            0,
        )

        updateWarningView()

        val input = getInputEditText()
        if (input != null) {
            input.setText(text)
            // The keyboard is raised only for prefilled text, after a 200 ms delay through
            // focusEditTextDelayed.
            if (text.isNotEmpty()) {
                focusEditTextDelayed(this, input)
            }
        }
        // Taps on the background containers go to onClick, which hides the keyboard.
        findViewById<ViewGroup>(R.id.root).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.ctl_1).setOnClickListener(this)
    }
    // update waring view with textColor and text
    private fun updateWarningView() {
        // updateWarningView is also called from onCreate and updateSubmitState, which can run
        // before warningView is assigned.
        if (!::warningView.isInitialized) {
            return
        }
        warningView.let {
            // Shows the warning only when no reason is selected, the raw text is shorter than 6
            // characters, no photo is attached and the star value is 0; any one of these being
            // present switches the label to the confirm text.
            if(countCheckedItems() == 0 && getInputEditText().text.length < 6 && getPhotoPaths().size == 0 && getRateLayout().getStarValue() == 0){
                it.setTextColor(
                    ContextCompat.getColor(
                        this,
                        R.color.red_e02020
                    )
                )
                it.text = warningText
            }else{
                it.setTextColor(
                    ContextCompat.getColor(
                        this,
                        R.color.red_eb4e2b
                    )
                )
                it.text = confirmText
            }
        }
    }

    /**
     * Refuses to send and shakes the warning when hasContent is false. Otherwise the body is built
     * as an optional rating label, then the selected reason labels, then a newline and the typed
     * content. File paths are turned into FileProvider URIs and everything goes to FeedbackMailer
     * with the tag.
     */
    override fun onSubmit(content: String?, filePaths: MutableList<String?>?) {
        Analytics.logEvent(
            this,
            StringDecoder.decode("", ""),
            StringDecoder.decode("", "")
        )
        updateWarningView()
        if (!hasContent()) {
            if (warningAnimator == null) {
                warningAnimator = ShakeAnimations.createShakeAnimator(warningView)
            }
            warningAnimator?.start()
            return
        }

        // The rating label is added only while the rate layout is visible.
        val hasRate = getRateLayout().visibility == View.VISIBLE
        val textBuilder = StringBuilder()
        val screenStateBuilder = StringBuilder()
        if (hasRate) {
            val score = getRateLayout().getStarValue()
            // Scores fall into three buckets: 0, 1 to 4, and 5 or above, each adding a different
            // label.
            when (score) {
                0 -> screenStateBuilder.append(StringDecoder.decode("", ""))
                1, 2, 3, 4 -> screenStateBuilder.append(StringDecoder.decode("", ""))
                else -> screenStateBuilder.append(StringDecoder.decode("", ""))
            }
        }

        for (item in getReasons()) {
            if (item.selected) {
                // The separator is added only when something precedes the label, so the first
                // entry has no leading separator.
                if (screenStateBuilder.isNotEmpty()) {
                    screenStateBuilder.append(StringDecoder.decode("", ""))
                }
                screenStateBuilder.append(item.label)
                Analytics.logEvent(
                    this,
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "") + item.label
                )
            }
        }

        val joined = screenStateBuilder.toString()
        // Strips one trailing separator-like suffix from the joined labels before they go into the
        // body.
        val finalResult = if (screenStateBuilder.endsWith(StringDecoder.decode("", ""))) {
            screenStateBuilder.removeSuffix(StringDecoder.decode("", "")).toString()
        } else {
            joined
        }
        textBuilder.append(finalResult)
        // A null content adds no newline, so the body holds only the labels.
        if (content != null) {
            textBuilder.append("\n")
            textBuilder.append(content)
        }

        AnalyticsLogger.logEventWithValues(
            this,
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            screenStateBuilder.toString() + "" + tag
        )

        val uris = ArrayList<Uri>()
        val authority = getFileAuthority()
        // When the authority or the path list is null, the email is sent without attachments.
        if (authority != null && filePaths != null) {
            for (path in filePaths) {
                val file = File(path)
                val u = FileProvider.getUriForFile(this, authority, file)
                uris.add(u)
            }
        }

        FeedbackMailer.sendFeedbackEmail(this, textBuilder.toString(), uris, tag)
        ActivityTracker.schedulePendingS()
        // Picked up by onStart when the user returns from the mail app.
        sent = true
    }

    /**
     * Acts only on MSG_CHECK while the screen is visible and not destroyed. For a tag containing
     * the marker, it passes the bundle with finish-on-exit set to a thanks dialog. For any other
     * tag, it shows a result dialog whose dismissal flushes EventQueue, resets the shared flags
     * and finishes the activity. It does not re-check sent, so the message posted in onStart still
     * runs after onResume clears the flag.
     */
    override fun handleMessage(msg: Message?) {
        if (msg == null) {
            return
        }
        if (msg.what != MSG_CHECK) {
            return
        }
        if (paused || isDestroyed) {
            return
        }

        if (tag.contains(StringDecoder.decode("", ""))) {
            var bundle = QuitArgs.putFinishOnExit(extraBundle, true)
            var action = QuitArgs.getQuitAction(extraBundle)
            // The shared flags are reset here only when no quit action was supplied.
            if (action.length == 0) {
                BaseActivity.suppressTimer = false
                MainActivity.forceRefresh = true
            }
            val fb = FeedbackThanksDialog(1)
            fb.show(this, bundle)
        } else {
            FeedbackResultDialog(this, object : FeedbackResultListener {
                override fun onPositive() {
                }

                override fun onNegative() {
                }

                override fun onDismiss() {
                    EventQueue.getInstance().flush()
                    BaseActivity.suppressTimer = false
                    MainActivity.forceRefresh = true
                    finish()
                }
            }, 1).show()
        }
        // Cleared so a later onStart does not schedule the dialog again.
        sent = false
    }

    /**
     * Only the one action that the filter in onCreate registers triggers a storage permission
     * request; other actions are ignored.
     */
    override fun onReceive(context: Context?, action: String, intent: Intent?) {
        if (StringDecoder.decode("", "") == action) {
            requestStoragePermission()
        }
    }

    /**
     * Name under which this screen is reported to tracking.
     */
    override fun getTrackingName(): String {
        return StringDecoder.decode("", "")
    }

    override fun onEvent(event: BaseFragment.Event?) {
    }

    /**
     * When canRequest is true, it opens the app settings and flags onResume to re-check the
     * permission on return. Otherwise it asks the system for the permission again through the
     * launcher.
     */
    override fun onDenied(canRequest: Boolean) {
        if (canRequest) {
            AppUtils.openAppSettings(this)
            showDialogOnResume = true
        } else {
            permissionLauncher.launch(StringDecoder.decode("", ""))
        }
    }

    override fun onGranted(storage: Boolean) {
    }

    // On Camera Click
    override fun onCameraClick() {
        // When the feature check fails, it only records the request and returns without opening
        // the camera or asking for the permission.
        if(!StepUtils.isPermissionFeature(this)) {
            AppSessionTracker.trackPermissionRequest(this)
            return
        }
        if (AppUtils.hasPermission()) {
            launchCamera()
        } else {
            // Skips the request while a CameraPermissionDialog is already showing, so dialogs do
            // not stack.
            if (!isFragmentShown()) {
                permissionLauncher.launch(StringDecoder.decode("", ""))
            }
        }
    }

    /**
     * On API 33 and above, it delegates to pickImageWithType. Below that, it targets the external
     * image store URI and falls back to openChooser when nothing resolves. Exceptions are only
     * logged.
     */
    private fun pickImage(activity: Activity, code: Int) {
        val api = Build.VERSION.SDK_INT
        if (api >= Build.VERSION_CODES.TIRAMISU) {
            pickImageWithType(activity, code)
            return
        }
        try {
            ActivityTracker.schedulePendingS()
            val pick = Intent(StringDecoder.decode("", "")).apply {
                setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, StringDecoder.decode("", ""))
            }
            if (pick.resolveActivity(packageManager) != null) {
                activity.startActivityForResult(pick, code)
            } else {
                openChooser(code)
            }
        } catch (e: Exception) {
            Log.e(StringDecoder.decode("", ""), StringDecoder.decode("", "") + e.message)
        }
    }

    /**
     * Builds the picker Intent from a MIME type alone, with no data URI, and uses the same chooser
     * fallback and logging as pickImage.
     */
    private fun pickImageWithType(activity: Activity, code: Int) {
        try {
            val pick = Intent(StringDecoder.decode("", "")).apply {
                type = StringDecoder.decode("", "")
            }
            if (pick.resolveActivity(packageManager) != null) {
                activity.startActivityForResult(pick, code)
            } else {
                openChooser(code)
            }
        } catch (e: Exception) {
            Log.e(StringDecoder.decode("", ""), StringDecoder.decode("", "") + e.message)
        }
    }

    /**
     * Taps on the root or ctl_1 hide the keyboard. EventQueue is flushed when the root's measured
     * height differs from the screen height.
     */
    override fun onClick(v: View?) {
        if (v == null) {
            return
        }
        val vid = v.id
        if (vid == R.id.root || vid == R.id.ctl_1) {
            KeyboardUtils.hideKeyboard(v.context, getInputEditText())
            val root = findViewById<View>(R.id.root)
            val h = ScreenUtils.getScreenHeight()
            if (root.measuredHeight != h) {
                EventQueue.getInstance().flush()
            }
        }
    }

    /**
     * Order matters here. super.onCreate runs first, the timer is suppressed until onDestroy or a
     * post-send dialog resets it, the receiver and handler are created, and restoreState runs last
     * so saved selections overwrite the defaults.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityInitializer.attach(this)
        ActivityHooks.attach(this)
        BaseActivity.suppressTimer = true

        if (BuildFlags.debugMode) {
            if (savedInstanceState != null) {
                Toast.makeText(
                    this,
                    StringDecoder.decode("", ""),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
        // Cache clearing runs only on a fresh start, not when the activity is recreated with saved
        // state.
        if (savedInstanceState == null) {
            showIntro()
        }

        AnalyticsLogger.logEventWithValues(
            this,
            StringDecoder.decode("", ""),
            tag,
            ""
        )
        updateWarningView()

        receiver = ReceiverHolder(this)
        val filter = IntentFilter(StringDecoder.decode("", ""))
        LocalBroadcaster.getInstance(this).registerReceiver(receiver, filter)
        handler = WeakHandler(this)
        restoreState(savedInstanceState)
    }

    private fun showIntro() {
        CacheFileUtils.clearCacheAsync(this)
    }

    /**
     * Undoes onCreate: it re-enables the timer, unregisters the receiver, detaches the keyboard
     * listener and drops every pending handler message.
     */
    override fun onDestroy() {
        super.onDestroy()
        BaseActivity.suppressTimer = false
        Log.d(
            StringDecoder.decode("", ""),
            StringDecoder.decode("", "")
        )
        LocalBroadcaster.getInstance(this).unregisterReceiver(receiver)
        val keyboard = getInputEditText()
        (keyboard as KeyboardEditText).setOnKeyboardListener(null)
        if (::handler.isInitialized) {
            handler.removeCallbacksAndMessages(null)
        }
    }

    override fun onLowMemory() {
        // Frees Glide's in-memory image cache before the framework handles the low-memory call.
        Glide.get(this).clearMemory()
        super.onLowMemory()
        Log.d(
            StringDecoder.decode("", ""),
            StringDecoder.decode("", "")
        )
    }

    override fun onPause() {
        super.onPause()
        paused = true
    }

    /**
     * Handles only request code 101 with a non-empty result. A grant opens the picker with code
     * 1002. A denial shows FeedbackPermissionDialog, whose second argument is true when the
     * rationale check returns false and false otherwise.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (grantResults.isNotEmpty() && requestCode == PERMISSION_REQUEST_CODE) {
            val hasPermission = grantResults[0] == PackageManager.PERMISSION_GRANTED
            if (hasPermission) {
                pickImage(this, 1002)
            } else {
                val show = ActivityCompat.shouldShowRequestPermissionRationale(this, StringDecoder.decode("", ""))
                if (!show) {
                    FeedbackPermissionDialog(
                        this,
                        true,
                        StringDecoder.decode("", ""),
                        false,
                        null
                    )
                        .show()
                } else {
                    FeedbackPermissionDialog(
                        this,
                        false,
                        StringDecoder.decode("", ""),
                        false,
                        null
                    )
                        .show()
                }
            }
        }
    }

    /**
     * Clears paused and sent, and dismisses any CameraPermissionDialog once the permission is
     * held. After a trip to the settings screen, it either opens the camera or shows the dialog
     * with canRequest true, and it does this only once.
     */
    override fun onResume() {
        super.onResume()
        paused = false
        sent = false

        if (AppUtils.hasPermission()) {
            refreshFragment()
        }

        if(showDialogOnResume){
            if (AppUtils.hasPermission()) {
                launchCamera()
            } else {
                if (!isFragmentShown()) {
                    showDialogFragment(true)
                }
            }
            showDialogOnResume = false
        }

    }

    // Helping Methods

    private fun isFragmentShown(): Boolean {
        // Looks up the dialog by CameraPermissionDialog's simple class name; refreshFragment uses
        // the same tag.
        val fm = supportFragmentManager
        val fragment = fm.findFragmentByTag(CameraPermissionDialog::class.java.simpleName)
        return fragment != null
    }

    /**
     * Shows a CameraPermissionDialog built with canRequest; its choice comes back to onDenied or
     * onGranted.
     */
    private fun showDialogFragment(canRequest: Boolean) {
        val dialog = CameraPermissionDialog.create(
            canRequest
        )
        val fm = supportFragmentManager
        dialog.showSafely(fm)
    }


    /**
     * Dismisses the permission dialog if present; it is called from onResume once the permission
     * is granted.
     */
    private fun refreshFragment() {
        val fragment = supportFragmentManager.findFragmentByTag(CameraPermissionDialog::class.java.simpleName) as CameraPermissionDialog?
        fragment?.dismissSafely()
    }

    /**
     * Counts the selected reasons; an empty list gives 0.
     */
    private fun countCheckedItems(): Int {
        var count = 0
        for (item in getReasons()) {
            if (item.selected) {
                count++
            }
        }

        return count
    }

    /**
     * Writes the keys that restoreState reads: reason flags in list order, photo paths, the
     * pending photo URI and the sent flag.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        val reasons = getReasons()
        val states = BooleanArray(reasons.size)
        var idx = 0
        for (r in reasons) {
            states[idx++] = r.selected
        }
        outState.putBooleanArray(EXTRA_CHECKED_STATES, states)
        outState.putStringArrayList(EXTRA_REASON_LIST, getPhotoPaths())
        outState.putParcelable(EXTRA_IMAGE_URI, getPhotoUri())
        outState.putBoolean(EXTRA_SENT_FLAG, sent)
    }

    /**
     * Posts MSG_CHECK 100 ms after a send. onResume has run by then, so paused is false when
     * handleMessage checks it.
     */
    override fun onStart() {
        super.onStart()
        if (sent && ::handler.isInitialized) {
            handler.sendEmptyMessageDelayed(MSG_CHECK, 100)
        }
        Analytics.logEvent(
            this,
            StringDecoder.decode("", ""),
            StringDecoder.decode("", "")
        )
    }

    /**
     * Removes any MSG_CHECK that is still pending, so no dialog opens while the screen is stopped.
     */
    override fun onStop() {
        super.onStop()
        paused = true
        if (::handler.isInitialized) {
            handler.removeMessages(MSG_CHECK)
        }
    }

    /**
     * Scrolls to the last photo 600 ms after posting, giving the adapter time to lay out the new
     * item. Example: 3 items scroll to position 2, and an empty adapter scrolls to 0.
     */
    private fun scrollToLastItem() {
        try {
            val recyclerView = getPhotoList()
            if (recyclerView != null) {
                val adapter = recyclerView.adapter
                if (adapter != null) {
                    var lastPosition = 0
                    if (adapter.itemCount >= 1) {
                        lastPosition = adapter.itemCount - 1
                    }
                    val activity = this
                    val list = getPhotoList()
                    list?.postDelayed({ scrollToPosition(activity, lastPosition) }, 600)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Out-of-range indexes are ignored. A removal refreshes the add button, the list and the
     * submit state, in that order.
     */
    override fun removePhoto(index: Int) {
        if (index >= 0 && index < getPhotoPaths().size) {
            getPhotoPaths().removeAt(index)
            updateAddButton()
            getPhotoList()?.adapter?.notifyDataSetChanged()
            updateSubmitState(getInputEditText().text)
        }
    }

    /**
     * The scroll follows super.addPhoto so the item count already includes the new photo.
     */
    override fun addPhoto(uri: Uri) {
        super.addPhoto(uri)
        scrollToLastItem()
    }

    /**
     * From API 33 on, it picks without a storage permission check. Below that, it requests the
     * permission first when it is missing, and the result arrives in onRequestPermissionsResult.
     */
    override fun onGalleryClick() {
        if (Build.VERSION.SDK_INT >= 33) {
            pickImage(this, 1002)
            return
        }
        val perm = ContextCompat.checkSelfPermission(this, StringDecoder.decode("", ""))
        if (perm != PackageManager.PERMISSION_GRANTED) {
            requestStoragePermission()
        } else {
            pickImage(this, 1002)
        }
    }

    private fun scrollToPosition(activity: MyFeedbackSendActivity, position: Int) {
        activity.getPhotoList()?.smoothScrollToPosition(position)
    }

    /**
     * Delays focus by 200 ms; a failure to post is printed and ignored.
     */
    private fun focusEditTextDelayed(activity: Activity, et: EditText) {
        try {
            et.postDelayed({ showKeyboard(et, activity) }, 200)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Makes the field focusable, focuses it, raises the soft keyboard through the system service
     * if the cast succeeds, and moves the cursor to the end of any text.
     */
    private fun showKeyboard(editText: EditText, activity: Activity) {
        editText.isFocusable = true
        editText.isFocusableInTouchMode = true
        editText.requestFocus()
        val service = activity.applicationContext.getSystemService(StringDecoder.decode("", ""))
        val imm = service as? InputMethodManager
        imm?.showSoftInput(editText, 0)
        if (editText.text != null && !editText.text.toString().isEmpty()) {
            editText.setSelection(editText.text.length)
        }
    }

    /**
     * True when any one of these holds: trimmed text of at least 6 characters, an attached photo,
     * a selected reason or a star value above 0. Example: "  hello " trims to 5 characters, so on
     * its own it does not count.
     */
    private fun hasContent(): Boolean {
        val hasImgs = getPhotoPaths().isNotEmpty() && getPhotoPaths().size > 0
        val txt = getInputEditText().text
        val textLen = txt.trim().length >= 6
        val checked = countCheckedItems()
        val hasRate = getRateLayout().getStarValue() > 0
        return textLen || hasImgs || (checked > 0) || hasRate
    }

    /**
     * The submit view always stays visible and clickable, and only its colour signals readiness;
     * onSubmit makes the real check through hasContent.
     */
    override fun updateSubmitState(editable: Editable?) {
        val submit = getSubmitView()
        val ready = hasContent()
        if (submit != null) {
            submit.visibility = View.VISIBLE
            submit.isClickable = true
            if (ready) {
                submit.setTextColor(
                    ContextCompat.getColor(
                        this,
                        R.color.white
                    )
                )
            } else {
                submit.setTextColor(
                    ContextCompat.getColor(
                        this,
                        R.color.white_50
                    )
                )
            }
        }
        updateWarningView()
    }

    /**
     * Holds the saved-state keys shared by onSaveInstanceState and restoreState, the launcher
     * aliases and the entry points that build the launching Intent.
     */
    companion object FeedbackLauncher {

        @JvmField
        val EXTRA_CHECKED_STATES = StringDecoder.decode("", "")
        @JvmField
        val EXTRA_REASON_LIST = StringDecoder.decode("", "")
        @JvmField
        val EXTRA_IMAGE_URI = StringDecoder.decode("", "")
        @JvmField
        val EXTRA_SENT_FLAG = StringDecoder.decode("", "")

        // The launcher under the names the other screens use for it.
        @JvmField
        val Companion = unnamed.FeedbackLauncher()
        /**
         * This alias and the next two refer to the same launcher object.
         */
        @JvmField
        val launcher = Companion
        @JvmField
        val instance = Companion
        @JvmField
        val feedbackLauncher = Companion
        /**
         * Created once with argument 0 and shared through this field.
         */
        @JvmField
        val toastHelper = ToastHelper(0)

        /**
         * Same as launch: no bundle, text or reason, and code 0.
         */
        fun start(ctx: Context, tag: String) {
            launch(ctx, tag)
        }

        /**
         * Lets callers prefill text and a custom reason, which onPreInit adds as a selected item;
         * the code is always 0.
         */
        fun launchWithExtras(
            ctx: Context,
            tag: String,
            bundle: Bundle? = null,
            text: String = "",
            reason: String = "",
            reasonTag: String = ""
        ) {
            launchInternal(ctx, tag, bundle, text, reason, reasonTag, 0)
        }

        fun launch(ctx: Context, tag: String) {
            launchWithCode(ctx, tag, 0)
        }

        /**
         * Passes empty text and reason and no bundle, so onPreInit builds only the fixed reasons.
         */
        fun launchWithCode(ctx: Context, tag: String, code: Int) {
            launchInternal(ctx, tag, null, "", "", "", code)
        }

        /**
         * A non-empty reason becomes a selected custom item at the end of the list.
         */
        fun launchWithReason(ctx: Context, tag: String, reason: String, reasonTag: String, code: Int) {
            launchInternal(ctx, tag, null, "", reason, reasonTag, code)
        }

        /**
         * Every public entry point ends here. It writes the tag, text, reason, reasonTag, bundle
         * and code as extras, and the start goes through StepUtils.startActivitySafely.
         */
        fun launchInternal(
            ctx: Context,
            tag: String,
            bundle: Bundle?,
            text: String,
            reason: String,
            reasonTag: String,
            code: Int
        ) {
            val i = Intent(ctx, MyFeedbackSendActivity::class.java).apply {
                putExtra(StringDecoder.decode("", ""), tag)
                putExtra(StringDecoder.decode("", ""), text)
                putExtra(StringDecoder.decode("", ""), reason)
                putExtra(StringDecoder.decode("", ""), reasonTag)
                putExtra(StringDecoder.decode("", ""), bundle)
                putExtra(StringDecoder.decode("", ""), code)
            }
            StepUtils.startActivitySafely(ctx, i)
        }
    }


}
