package stepcounter.pedometer.stepstracker.foodScan

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.camera.view.PreviewView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.fragment.app.Fragment
import com.elrivel.foodanalyzer.api.models.FoodAnalysisResult
import com.elrivel.foodanalyzer.camera.CameraXHelper
import stepcounter.pedometer.stepstracker.BaseActivity
import stepcounter.pedometer.stepstracker.R
import stepcounter.pedometer.stepstracker.foodScan.fragment.FoodRecentFragment
import stepcounter.pedometer.stepstracker.foodScan.fragment.bottom.FoodScanBaseFragment
import stepcounter.pedometer.stepstracker.foodScan.fragment.bottom.FoodScanLoadingFragment
import unnamed.BarcodeEntryDialog
import unnamed.BarcodeScanFragment
import unnamed.BarcodeScanFragment2
import unnamed.BaseFragment
import unnamed.ConfigViewModel
import unnamed.BarcodeTaskService
import unnamed.CodecUtils
import unnamed.FoodResultView
import unnamed.MessageHandlerCallback
import unnamed.ScanLeaveCallback
import unnamed.ScanLeaveDialog
import unnamed.ScanListener
import unnamed.ScanRetryListener
import unnamed.StringDecoder
import unnamed.submitFood

/**
 * The food scan (for subscribers; the way in checks it): take or pick a photo of a meal, or scan
 * or type a barcode, or pick a recent food. A scan becomes a task of [BarcodeTaskService]; its
 * progress and result show in the bottom sheet, from which the food is recorded in the diary.
 */
class CameraScanActivity : BaseActivity(), ScanLeaveCallback, ScanListener, ScanRetryListener,
    FoodScanBaseFragment.ScanSheetHost, MessageHandlerCallback {

    /** Runs delayed scan steps; message 1 starts the frame analysis again. */
    @JvmField val scanHandler: Handler = unnamed.CountdownHandler(this, Looper.getMainLooper())
    @JvmField var cameraHelper: CameraXHelper? = null
    /** The fragment of the bottom sheet (the loading sheet of a task). */
    @JvmField var bottomSheetFragment: Fragment? = null
    /** A worker that decodes a picture, interrupted when the screen closes. */
    @JvmField var scanThread: Thread? = null

    /** The scan tasks of this screen. */
    private val taskManager by lazy { BarcodeTaskService(applicationContext) }
    private var mode = MODE_MEAL
    private var scanningEnabled = true
    private var currentTaskId: String? = null
    /** The state the camera pages observe: scanning allowed, and a scan running. */
    private val scanViewModel by lazy { ViewModelProvider(this).get(ConfigViewModel::class.java) }
    /** The pages: meal photo, barcode, recent foods (in the order of the modes). */
    private val pages = arrayOfNulls<BaseFragment>(3)

    val host: CameraScanActivity get() = this

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_camera_scan)
        cameraHelper = CameraXHelper(this, findViewById<PreviewView>(R.id.preview))
        findViewById<View>(R.id.iv_close).setOnClickListener { @Suppress("DEPRECATION") onBackPressed() }
        findViewById<View>(R.id.tab_meal).setOnClickListener { selectMode(MODE_MEAL) }
        findViewById<View>(R.id.tab_barcode).setOnClickListener { selectMode(MODE_BARCODE) }
        findViewById<View>(R.id.tab_recent).setOnClickListener { selectMode(MODE_RECENT) }
        findViewById<View>(R.id.btn_shutter).setOnClickListener { takePicture() }
        findViewById<View>(R.id.ll_default_photo).setOnClickListener { pickPhoto() }
        findViewById<View>(R.id.btn_enter_barcode).setOnClickListener { showBarcodeEntry() }
        addPages()
        selectMode(MODE_MEAL)
        if (hasCameraPermission()) {
            cameraHelper?.bindCamera()
        }
    }

    /** Adds the three pages once (after a restart the fragment manager has them already). */
    private fun addPages() {
        val fm = supportFragmentManager
        val transaction = fm.beginTransaction()
        for (i in pages.indices) {
            val tag = PAGE_TAG + i
            var page = fm.findFragmentByTag(tag) as? BaseFragment
            if (page == null) {
                page = when (i) {
                    MODE_MEAL -> BarcodeScanFragment2()
                    MODE_BARCODE -> BarcodeScanFragment()
                    else -> FoodRecentFragment()
                }
                transaction.add(R.id.fl_page_container, page, tag)
            }
            pages[i] = page
        }
        transaction.commitNow()
    }

    /** The dialog to type a barcode in. */
    fun showBarcodeEntry() {
        BarcodeEntryDialog().showFragment(supportFragmentManager)
    }

    fun hasCameraPermission(): Boolean =
        ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED

    /** Asks for the camera; once it was refused for good, the app settings open instead. */
    fun requestCameraPermission() {
        if (hasCameraPermission()) {
            cameraHelper?.bindCamera()
            return
        }
        val asked = getSharedPreferences(PREFS, MODE_PRIVATE).getBoolean(KEY_CAMERA_ASKED, false)
        if (asked && !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null))
            runCatching { startActivity(intent) }
            return
        }
        getSharedPreferences(PREFS, MODE_PRIVATE).edit().putBoolean(KEY_CAMERA_ASKED, true).apply()
        ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.CAMERA), REQUEST_CAMERA)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == REQUEST_CAMERA) {
            publishCameraPermission()
            if (hasCameraPermission()) cameraHelper?.bindCamera()
        }
    }

    override fun onResume() {
        super.onResume()
        publishCameraPermission()
    }

    /** Tells the camera pages whether the camera may be used, and whether it was refused for good. */
    private fun publishCameraPermission() {
        val granted = hasCameraPermission()
        scanViewModel.setTrueFlag(granted)
        val asked = getSharedPreferences(PREFS, MODE_PRIVATE).getBoolean(KEY_CAMERA_ASKED, false)
        scanViewModel.emptyState.value = when {
            granted || !asked -> null
            else -> !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)
        }
    }

    override fun onDestroy() {
        scanHandler.removeCallbacksAndMessages(null)
        scanThread?.interrupt()
        cameraHelper?.release()
        super.onDestroy()
    }

    private fun selectMode(newMode: Int) {
        mode = newMode
        findViewById<View>(R.id.view_meal_indicator).visibility = if (newMode == MODE_MEAL) View.VISIBLE else View.INVISIBLE
        findViewById<View>(R.id.view_barcode_indicator).visibility = if (newMode == MODE_BARCODE) View.VISIBLE else View.INVISIBLE
        findViewById<View>(R.id.view_recent_indicator).visibility = if (newMode == MODE_RECENT) View.VISIBLE else View.INVISIBLE
        findViewById<View>(R.id.btn_enter_barcode).visibility = if (newMode == MODE_BARCODE) View.VISIBLE else View.GONE
        findViewById<View>(R.id.btn_shutter).visibility = if (newMode == MODE_RECENT) View.GONE else View.VISIBLE
        findViewById<View>(R.id.ll_default_photo).visibility = if (newMode == MODE_RECENT) View.GONE else View.VISIBLE
        cameraHelper?.setAnalyzing(newMode == MODE_BARCODE && scanningEnabled)
        val fm = supportFragmentManager
        if (fm.isStateSaved) return
        val transaction = fm.beginTransaction()
        pages.forEachIndexed { i, page ->
            if (page != null) {
                if (i == newMode) transaction.show(page) else transaction.hide(page)
            }
        }
        transaction.commitNow()
        pages.forEachIndexed { i, page ->
            if (i == newMode) page?.onPageSelected() else page?.hidePage()
        }
    }

    /** The shutter: a picture of the meal (or of a barcode) from the camera. */
    private fun takePicture() {
        val helper = cameraHelper ?: return
        helper.takePicture { bitmap ->
            if (bitmap == null) {
                Toast.makeText(this, R.string.camera_not_available, Toast.LENGTH_SHORT).show()
            } else {
                onPicture(bitmap)
            }
        }
    }

    /** Picks a picture of the meal from the gallery. */
    private fun pickPhoto() {
        val intent = Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
        runCatching { startActivityForResult(intent, REQUEST_CODE) }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode != REQUEST_CODE || resultCode != RESULT_OK) return
        val uri = data?.data ?: return
        val bitmap = runCatching { contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) } }.getOrNull()
        if (bitmap == null) {
            Toast.makeText(this, R.string.food_scan_picture_unreadable, Toast.LENGTH_SHORT).show()
            return
        }
        findViewById<ImageView>(R.id.photo_preview).setImageBitmap(bitmap)
        onPicture(bitmap)
    }

    private fun onPicture(bitmap: Bitmap) {
        if (mode == MODE_BARCODE) {
            // the picture's barcode is read with Tasks.await, which must not run on the main thread
            Thread {
                val taskId = taskManager.submitImage(null, bitmap, bitmap)
                runOnUiThread { startTask(taskId) }
            }.start()
        } else {
            startTask(taskManager.submitFood(bitmap, bitmap))
        }
    }

    /** A barcode typed in or found: its nutrients are asked for. */
    fun startBarcodeScan(barcode: String?, picture: Bitmap?) {
        startTask(taskManager.submitImage(barcode, picture, picture))
    }

    private fun startTask(taskId: String) {
        currentTaskId = taskId
        scanViewModel.setToggleEnabled(true)
        val fragment = FoodScanLoadingFragment()
        fragment.arguments = Bundle().apply { putString(StringDecoder.decode("", ""), taskId) }
        showSheet(fragment)
    }

    private fun showSheet(fragment: Fragment) {
        if (supportFragmentManager.isStateSaved || supportFragmentManager.isDestroyed) return
        supportFragmentManager.beginTransaction().replace(R.id.bottom_sheet_fragment_container, fragment).commit()
        bottomSheetFragment = fragment
    }

    private fun removeSheet() {
        val fragment = bottomSheetFragment ?: return
        if (!supportFragmentManager.isStateSaved) {
            supportFragmentManager.beginTransaction().remove(fragment).commit()
        }
        bottomSheetFragment = null
    }

    /** A sheet ended: a recorded food opens the diary; a failed or timed-out scan can be taken again. */
    override fun onSheetFinished(fragment: FoodScanBaseFragment, code: Int, taskId: String?) {
        removeSheet()
        scanViewModel.setToggleEnabled(false)
        if (code == 0) {
            finishScan(true, taskId)
        } else {
            val task = taskId?.let { taskManager.getTask(it) }
            taskManager.cancelTask(taskId)
            if (task != null && !supportFragmentManager.isStateSaved) {
                // the scan-failed sheet; "try again" or closing it resumes the scan
                with(CodecUtils) { task.toBundle() }.showSafely(supportFragmentManager)
            } else {
                resumeScanning()
            }
        }
    }

    /** Ends the scan; after a recorded food the diary opens. */
    fun finishScan(recorded: Boolean, taskId: Any?) {
        if (recorded) {
            ScanHistoryActivity.start(this)
        }
        finish()
    }

    fun setScanningEnabled(enabled: Boolean) {
        scanningEnabled = enabled
        cameraHelper?.setAnalyzing(enabled && mode == MODE_BARCODE)
    }

    fun resumeScanning() {
        setScanningEnabled(true)
    }

    fun onScanFailedDialogDismissed() {
        resumeScanning()
    }

    fun getPendingScans(): BarcodeTaskService = taskManager

    override fun handleMessage(msg: Message) {
        if (msg.what == 1) resumeScanning()
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        val task = currentTaskId?.let { taskManager.getTask(it) }
        if (task != null && bottomSheetFragment is FoodScanLoadingFragment) {
            ScanLeaveDialog().showSafely(supportFragmentManager)
            return
        }
        super.onBackPressed()
    }

    /** The scan screen as its sheets see it. */
    val scanView: FoodResultView = object : FoodResultView {
        override fun getDetails(): BarcodeTaskService = taskManager
        override fun getTitle(): String = currentTaskId?.let { taskManager.getTask(it)?.title } ?: ""
        override fun clearResult() { currentTaskId = null }
        override fun hide() { removeSheet() }
        override fun isEmpty(): Boolean = currentTaskId == null
        override fun setBounds(bounds: Rect) {}
        override fun setLoading(loading: Boolean) { setScanningEnabled(!loading) }
        override fun setProgress(progress: Float) {}
        override fun setStatusText(text: String) {}
        override fun setVisible(visible: Boolean) {
            findViewById<View>(R.id.bottom_sheet_container)?.visibility = if (visible) View.VISIBLE else View.GONE
        }
        override fun isVisible(): Boolean = findViewById<View>(R.id.bottom_sheet_container).visibility == View.VISIBLE
        override fun showFoodResult(result: FoodAnalysisResult) {
            result.id?.let { ScanDetailActivity.openScanDetail(it, this@CameraScanActivity, false) }
        }
        override fun showResult(text: String, image: Bitmap?, overlay: Bitmap?, flag: Boolean?) {
            image?.let { findViewById<ImageView>(R.id.photo_preview).setImageBitmap(it) }
        }
        override fun getCount(): Int = taskManager.tasks.size
        override fun getSelectedIndex(): Int = mode
    }

    companion object {
        const val DEFAULT_VALUE = 0
        const val DEFAULT_MODE = 0
        const val INIT_MARKER = 0
        const val REQUEST_CODE = 1001
        const val REQUEST_CAMERA = 1002
        private const val PAGE_TAG = "food_scan_page_"
        private const val PREFS = "food_scan"
        private const val KEY_CAMERA_ASKED = "camera_asked"
        const val MODE_MEAL = 0
        const val MODE_BARCODE = 1
        const val MODE_RECENT = 2
    }
}
