package feedback.ui

import android.net.Uri
import android.os.Bundle
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import stepcounter.pedometer.stepstracker.R
import unnamed.FeedbackActivityBase
import unnamed.PhotoFileUtils
import java.io.File

/**
 * The feedback page's base as its Kotlin screen sees it, over FeedbackActivityBase: onPreInit()
 * runs before the page is built and bindViews() after; the reasons, the photos (copied into the
 * app's photo folder) and sending are reached through the members below.
 */
abstract class FeedbackActivity : FeedbackActivityBase() {

    private var reasons: Array<ReasonItem> = emptyArray()
    private var reasonListener: FeedbackReasonAdapter.OnReasonSelectedListener? = null
    private var presetAuthority: String? = null
    private var presetMaxCount = -1

    @JvmField
    var source: String = ""

    @JvmField
    var presetContent: String = ""

    @JvmField
    var extraReasonName: String = ""

    @JvmField
    var extraReasonKey: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        onPreInit()
        super.onCreate(savedInstanceState)
        presetAuthority?.let { fileProviderAuthority = it }
        if (presetMaxCount >= 0) {
            maxPhotoCount = presetMaxCount
        }
        bindViews()
    }

    override fun getTrackingName(): String = screenName

    override fun getAdContainerId(): Int = R.id.root

    open fun onPreInit() {
    }

    /** Shows the page's own reasons (set in onPreInit) in place of the default ones. */
    open fun bindViews() {
        if (reasons.isNotEmpty()) {
            reasonRecyclerView?.adapter = FeedbackReasonAdapter(reasons, reasonListener)
        }
        updateAddButton()
    }

    fun getReasons(): Array<ReasonItem> = reasons

    fun setReasons(items: Array<ReasonItem>) {
        reasons = items
    }

    fun setReasonListener(listener: FeedbackReasonAdapter.OnReasonSelectedListener?) {
        reasonListener = listener
    }

    fun setFileAuthority(authority: String?) {
        presetAuthority = authority
        fileProviderAuthority = authority
    }

    fun getFileAuthority(): String? = fileProviderAuthority

    fun setMaxCount(count: Int) {
        presetMaxCount = count
        maxPhotoCount = count
    }

    @Suppress("UNCHECKED_CAST")
    fun getPhotoPaths(): ArrayList<String> = photoPaths as ArrayList<String>

    fun getPhotoList(): RecyclerView? = photoRecyclerView

    fun getSubmitView(): TextView? = submitButton

    fun getPhotoUri(): Uri? = cameraImageUri

    fun setPhotoUri(uri: Uri?) {
        cameraImageUri = uri
    }

    /** Shows the add cell while fewer photos than the most allowed are attached. */
    fun updateAddButton() {
        if (photoRecyclerView?.adapter == null) {
            return
        }
        updatePhotoAddState()
        photoRecyclerView?.adapter?.notifyDataSetChanged()
    }

    /** Copies the picked or taken picture into the photo folder and attaches the copy. */
    open fun addPhoto(uri: Uri) {
        if (getPhotoPaths().size >= maxPhotoCount) {
            return
        }
        val dir = PhotoFileUtils.getPhotoDirectory(this)
        if (!dir.exists()) {
            dir.mkdirs()
        }
        val target = File(dir, "photo_" + System.currentTimeMillis() + ".jpg")
        try {
            val input = contentResolver.openInputStream(uri) ?: return
            input.use { src -> target.outputStream().use { dst -> src.copyTo(dst) } }
        } catch (e: Exception) {
            e.printStackTrace()
            target.delete()
            Toast.makeText(this, R.string.feedback_photo_failed, Toast.LENGTH_SHORT).show()
            return
        }
        getPhotoPaths().add(target.absolutePath)
        updateAddButton()
        updateSubmitState(getInputEditText().text)
    }

    override fun setupPhotoList() {
        updateAddButton()
    }

    override fun onPhotoSelected(uri: Uri) {
        addPhoto(uri)
    }

    override fun submitFeedback(input: String?, items: ArrayList<*>?) {
        @Suppress("UNCHECKED_CAST")
        onSubmit(input, items as MutableList<String?>?)
    }

    open fun onSubmit(content: String?, filePaths: MutableList<String?>?) {
    }

    /** The add cell: take a photo or pick one from the gallery. */
    override fun onAddPhotoClick() {
        AlertDialog.Builder(this)
            .setItems(arrayOf(getString(R.string.take_photo), getString(R.string.choose_from_gallery))) { _, which ->
                if (which == 0) onCameraClick() else onGalleryClick()
            }
            .show()
    }

    open fun onCameraClick() {
        launchCamera()
    }

    open fun onGalleryClick() {
    }
}
