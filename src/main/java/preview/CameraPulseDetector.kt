package preview

import android.app.Activity
import android.graphics.SurfaceTexture
import android.os.Handler
import android.os.Looper
import android.view.SurfaceHolder
import app.camera.ControlListener
import app.camera.ProgressListener
import com.hr.monitor.camera.CameraSourceFactory
import com.hr.monitor.camera.ICameraSource
import com.hr.monitor.nativeprocessor.NativeHeartRateProcessor
import java.util.concurrent.Executors

/**
 * Reads the pulse from the back camera with a finger on it: the frames of a camera source
 * (com.hr.monitor.camera) go to the native heart-rate processor, whose finger, liveness and
 * result callbacks reach the screen's [ControlListener] on the main thread. The camera previews
 * into an off-screen texture (the source takes a SurfaceTexture).
 */
class CameraPulseDetector(
    private val activity: Activity,
    private val holder: SurfaceHolder,
    private val listener: ControlListener
) : ProgressListener, ICameraSource.FrameCallback, ICameraSource.StateCallback {

    private val mainHandler = Handler(Looper.getMainLooper())
    private val cameraThread = Executors.newSingleThreadExecutor()
    private val cameraSource: ICameraSource =
        CameraSourceFactory.create(activity, CameraSourceFactory.getAvailableTypes().first())
    private val processor = NativeHeartRateProcessor()
    private val texture = SurfaceTexture(0)
    private val samples = ArrayList<Float>()

    private var recordFrom = -1L
    private var destroyed = false

    init {
        cameraSource.setFrameCallback(this)
        cameraSource.setStateCallback(this)
        processor.onFingerCoveredCallback = {
            cameraSource.setFingerCovered(true)
            cameraSource.fixCameraParamsOnTap()
            mainHandler.post { if (!destroyed) listener.release() }
        }
        processor.onFingerLeftCallback = {
            cameraSource.setFingerCovered(false)
            cameraSource.releaseCameraParamsLeftTap()
            mainHandler.post { if (!destroyed) listener.pause() }
        }
        processor.onLivenessStatusCallback = { living ->
            if (!living) mainHandler.post { if (!destroyed) listener.onNext() }
        }
        processor.onResultCallback = { _, rr, avgHr ->
            mainHandler.post {
                if (!destroyed) {
                    synchronized(samples) {
                        if (recordFrom >= 0 && rr > 0f) samples.add(rr)
                    }
                    if (avgHr > 0f) listener.setMode(Math.round(avgHr))
                }
            }
        }
    }

    override fun start(time: Long) {
        synchronized(samples) {
            recordFrom = time
            samples.clear()
        }
    }

    override fun stop() {
        cameraThread.execute {
            cameraSource.stop()
            synchronized(processor) { processor.destroy() }
        }
    }

    override fun release() {
        synchronized(samples) {
            recordFrom = -1L
            samples.clear()
        }
    }

    override fun setVolume(volume: Int) {
    }

    override fun reset() {
        release()
        cameraThread.execute {
            try {
                cameraSource.stop()
                synchronized(processor) {
                    processor.destroy()
                    processor.initialize()
                }
                cameraSource.setSurfaceTexture(texture)
                cameraSource.start()
                cameraSource.openFlash()
            } catch (e: Exception) {
                mainHandler.post { if (!destroyed) listener.pause() }
            }
        }
    }

    override fun getSamples(): List<Float> = synchronized(samples) { ArrayList(samples) }

    /** Stops everything for good (the screen is closing). */
    fun destroy() {
        destroyed = true
        mainHandler.removeCallbacksAndMessages(null)
        cameraThread.execute {
            cameraSource.stop()
            synchronized(processor) { processor.destroy() }
            texture.release()
        }
        cameraThread.shutdown()
    }

    override fun onFrame(data: ByteArray, width: Int, height: Int, timestamp: Long) {
        synchronized(processor) { processor.pushFrameData(data, width, height, timestamp) }
    }

    override fun onCameraOpened() {
    }

    override fun onCameraError(error: String) {
        mainHandler.post { if (!destroyed) listener.pause() }
    }

    override fun onCameraClosed() {
    }
}
