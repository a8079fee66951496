/*
 * Streams frames from the first back-facing camera through Camera2 with the torch on, and hands
 * each frame to a frame callback as an NV21 byte array converted from YUV_420_888. start() checks
 * permission, reads the camera's characteristics, picks a size and opens the device on a
 * background HandlerThread. The device callback then builds a session with a preview surface and
 * an ImageReader, and the session callback starts a repeating request whose builder is kept for
 * later flash and AE/AWB lock changes. A volatile session flag gates both frame handling and
 * request submission, and a one-permit semaphore orders camera opening against stop().
 */
package com.hr.monitor.camera

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.ImageFormat
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CameraManager
import android.hardware.camera2.CameraMetadata
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.CaptureResult
import android.hardware.camera2.TotalCaptureResult
import android.hardware.camera2.params.OutputConfiguration
import android.hardware.camera2.params.SessionConfiguration
import android.media.Image
import android.media.ImageReader
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import android.util.Range
import android.util.Size

import androidx.core.content.ContextCompat

import com.adjust.sdk.sig.e
import com.hr.monitor.Timber

import java.util.Arrays
import java.util.concurrent.Semaphore
import java.util.concurrent.TimeUnit

/**
 * 使用 Android Camera2 API 的摄像头数据源实现
 *
 * 主要功能：
 * 1. 使用 Camera2 API 获取摄像头帧
 * 2. 支持闪光灯控制（TORCH）以及 AE/AWB 锁定
 * 3. 输出 NV21 格式的 ByteArray
 */
class Camera2Source(
    private val context: Context
) : ICameraSource {

    companion object {
        /**
         * Used as both ends of the AE target FPS range, so the request asks for a fixed rate
         * rather than a span.
         */
        private const val TARGET_FPS = 30

        // Camera open lock timeout
        private const val CAMERA_OPEN_TIMEOUT_MS = 2500L
    }

    // ==================== Camera2 API 状态 ====================

    private var cameraManager: CameraManager? = null
    /**
     * Set in onOpened and cleared on disconnect, error or stop(); start() treats a non-null value
     * as a running camera that must be stopped first.
     */
    private var cameraDevice: CameraDevice? = null
    /**
     * Assigned only in onConfigured; onClosed clears it only when the closing session is this same
     * one.
     */
    private var captureSession: CameraCaptureSession? = null
    /**
     * Recreated for each session in createCaptureSession with at most two images in flight, and
     * closed in stop().
     */
    private var imageReader: ImageReader? = null

    /**
     * The one builder from startPreview that openFlash, fixCameraParamsOnTap and
     * releaseCameraParamsLeftTap change and resubmit, so their settings pile up on each other;
     * e.g. after a tap lock, a later openFlash request still carries the AE/AWB locks. It is null
     * before preview starts and after stop(), and those calls then return early.
     */
    private var currentRequestBuilder: CaptureRequest.Builder? = null

    // ==================== 手指检测状态 ====================

    /**
     * 手指是否覆盖摄像头的标志
     */
    private var isFingerCovered = false

    // ==================== 状态管理 ====================

    private val cameraOpenCloseLock = Semaphore(1)

    // ==================== 状态回调 ====================

    private var frameCallback: ICameraSource.FrameCallback? = null
    /**
     * Receives onCameraOpened only once the first repeating request is accepted, onCameraError
     * from every failure path, and onCameraClosed at the end of each stop().
     */
    private var stateCallback: ICameraSource.StateCallback? = null

    // ==================== 帧处理 ====================

    private var frameCount = 0L
    /**
     * Sensor timestamp of the first delivered frame in nanoseconds; 0 means not yet set. stop()
     * resets it so the next run's frame times start again at 0 ms.
     */
    private var startTimestamp = 0L
    /**
     * Chosen in configurePreviewSize and used for the ImageReader, the texture buffer and the NV21
     * conversion; while null, no session is built and frames are skipped.
     */
    private var previewSize: CameraSize? = null

    // 上次输出捕获参数日志的时间
    private var lastLogTime = 0L

    // surfaceTexture 用于提供 preview Surface
    private var surfaceTexture: android.graphics.SurfaceTexture? = null
    /**
     * Wraps surfaceTexture for one session and is released in stop().
     */
    private var previewSurface: android.view.Surface? = null

    // 复用的 NV21 缓冲区，避免每帧分配大数组
    private var nv21Buffer: ByteArray? = null

    // ==================== 相机特性 ====================

    private var cameraId: String? = null
    /**
     * Read once per start() for the chosen camera; every feature query below falls back to an
     * empty array when a key is missing.
     */
    private var cameraCharacteristics: CameraCharacteristics? = null
    /**
     * Both flags come from the capability list in checkManualControlSupport; supportsManualSensor
     * decides whether the ISO and exposure ranges are logged.
     */
    private var supportsManualControl = false
    private var supportsManualSensor = false


    // ==================== 线程管理 ====================

    private var backgroundThread: HandlerThread? = null
    /**
     * Looper of backgroundThread; it carries the device callbacks, the image listener, the capture
     * callbacks and, below API 28, the session callbacks.
     */
    private var backgroundHandler: Handler? = null

    /**
     * 轻量级会话状态标志
     *
     * 用于在图像回调和发送请求前快速判断会话是否仍然有效。
     */
    @Volatile
    private var isSessionActive = false

    // ==================== Camera2 状态回调 ====================

    /**
     * 相机设备状态回调：监听相机开启/断开/错误
     */
    private val cameraStateCallback = object : CameraDevice.StateCallback() {
        // Releases the permit openCamera took before building the session, so a stop() waiting on
        // the semaphore can go on; createCaptureSession runs here on the background thread.
        override fun onOpened(device: CameraDevice) {
            Timber.i("Camera opened")
            cameraDevice = device
            cameraOpenCloseLock.release()
            createCaptureSession()
        }

        // The device is closed and dropped, and the client only hears an error; no session or
        // preview is built.
        override fun onDisconnected(device: CameraDevice) {
            Timber.w("Camera disconnected")
            cameraOpenCloseLock.release()
            device.close()
            cameraDevice = null
            stateCallback?.onCameraError("Camera disconnected")
        }

        override fun onError(device: CameraDevice, error: Int) {
            // Maps the known device error codes to messages, and any other code is reported with
            // its number appended.
            val errorMsg = when (error) {
                CameraDevice.StateCallback.ERROR_CAMERA_IN_USE -> "Camera in use"
                CameraDevice.StateCallback.ERROR_MAX_CAMERAS_IN_USE -> "Max cameras in use"
                CameraDevice.StateCallback.ERROR_CAMERA_DISABLED -> "Camera disabled"
                CameraDevice.StateCallback.ERROR_CAMERA_DEVICE -> "Camera device error"
                CameraDevice.StateCallback.ERROR_CAMERA_SERVICE -> "Camera service error"
                else -> "Unknown error: $error"
            }
            Timber.e("Camera error: $errorMsg")
            cameraOpenCloseLock.release()
            device.close()
            cameraDevice = null
            stateCallback?.onCameraError(errorMsg)
        }
    }

    /**
     * 捕获会话状态回调：创建会话时调用
     */
    private val captureSessionCallback = object : CameraCaptureSession.StateCallback() {
        // The session and flag must be set before startPreview, because safeSetRepeatingRequest
        // reads captureSession and returns false while it is null.
        override fun onConfigured(session: CameraCaptureSession) {
            Timber.i("Capture session configured")
            captureSession = session
            isSessionActive = true
            startPreview()
        }

        // No session is stored and no request is built, so currentRequestBuilder stays null and
        // the flash and lock calls do nothing.
        override fun onConfigureFailed(session: CameraCaptureSession) {
            Timber.e("Capture session configuration failed")
            isSessionActive = false
            stateCallback?.onCameraError("Capture session configuration failed")
        }

        /**
         * session 就绪，当前没有待处理的请求
         */
        override fun onReady(session: CameraCaptureSession) {
            Timber.d("Capture session ready - idle but valid")
        }

        /**
         * session 正在处理请求
         */
        override fun onActive(session: CameraCaptureSession) {
            Timber.d("Capture session active - processing requests")
            // Re-asserts the flag each time the session starts work on requests.
            isSessionActive = true  // 确保状态正确
        }

        /**
         * session 关闭回调：清除对已关闭 session 的引用
         */
        override fun onClosed(session: CameraCaptureSession) {
            Timber.i("Capture session closed")
            // 只有当前 session 匹配时才清理（避免误清新 session）
            if (captureSession == session) {
                captureSession = null
                isSessionActive = false
            }
        }
    }

    /**
     * 捕获请求回调：每次捕获完成时调用
     */
    private val captureCallback = object : CameraCaptureSession.CaptureCallback() {
        // Logs the sensor values the camera used, at most once per second.
        override fun onCaptureCompleted(
            session: CameraCaptureSession,
            request: CaptureRequest,
            result: TotalCaptureResult
        ) {
            // 仅记录实际使用的参数（每秒最多一次）
            val currentTime = System.currentTimeMillis()
            // Strictly more than 1000 ms must have passed since the last log line.
            if (currentTime - lastLogTime > 1000) {
                lastLogTime = currentTime
                val actualExposureTime = result.get(CaptureResult.SENSOR_EXPOSURE_TIME)
                val actualISO = result.get(CaptureResult.SENSOR_SENSITIVITY)
                // Nanoseconds to milliseconds, e.g. 33_333_333 ns logs as 33.33 ms; a missing
                // value logs as 0.00.
                val exposureMs = actualExposureTime?.let { it / 1_000_000.0 } ?: 0.0
                Timber.d("Actual capture params - ISO: $actualISO, Exposure: %.2fms", exposureMs)
            }
        }
    }

    /**
     * 图像可用监听器：接收处理每一帧图像
     */
    private val imageAvailableListener = ImageReader.OnImageAvailableListener { reader ->
        var image: Image? = null
        // Runs on the background handler thread, so the frame callback is called on that thread
        // too.
        try {
            // 检查 session 是否仍然有效，无效时直接丢弃图像
            if (!isSessionActive) {
                // Even while inactive the newest image is acquired and closed, so the reader's two
                // buffers are not left held.
                val discardedImage = reader.acquireLatestImage()
                discardedImage?.close()
                return@OnImageAvailableListener
            }

            // acquireLatestImage returns the newest queued image and drops older ones, so frames
            // pile up only as far as the callback falls behind; it can return null.
            image = reader.acquireLatestImage()
            if (image == null) return@OnImageAvailableListener

            // 再次检查 session 有效性（在处理期间可能已被关闭）
            if (!isSessionActive) return@OnImageAvailableListener

            // 预览尺寸未知时跳过该帧
            val size = previewSize ?: return@OnImageAvailableListener

            // 计算时间戳
            if (startTimestamp == 0L) {
                // The first frame sets the base, so timestamps count from 0 for each run.
                startTimestamp = image.timestamp
            }
            // Integer division truncates, e.g. a 33_366_000 ns gap gives 33 ms.
            val timestampMs = (image.timestamp - startTimestamp) / 1_000_000L  // ns to ms

            // 转换为 NV21 格式
            val nv21Data = yuv420ToNv21(image, size.width, size.height)

            // 直接在当前线程回调
            frameCallback?.onFrame(
                nv21Data,
                size.width,
                size.height,
                timestampMs
            )

            // Counted only after onFrame returns without throwing.
            frameCount++
        } catch (e: IllegalStateException) {
            // 捕获 buffer inaccessible 错误
            e.printStackTrace()
            // Thrown when the image's buffers are no longer readable; the frame is dropped and the
            // next one goes ahead.
            Timber.w("Image buffer inaccessible, skipping frame")
        } catch (e: Exception) {
            Timber.e(e, "Error processing image")
        } finally {
            // Closing in finally frees the reader slot on every path, including the early return
            // at the second session check.
            image?.close()
        }
    }

    // ==================== ICameraSource 接口实现 ====================

    override fun setFrameCallback(callback: ICameraSource.FrameCallback?) {
        this.frameCallback = callback
    }

    override fun setStateCallback(callback: ICameraSource.StateCallback?) {
        this.stateCallback = callback
    }

    /**
     * Read only when the session is built in onOpened; if it is still null then, an error is
     * reported and no session is created.
     */
    override fun setSurfaceTexture(surfaceTexture: android.graphics.SurfaceTexture) {
        this.surfaceTexture = surfaceTexture
    }

    /**
     * Only the checks, the characteristics lookup, the size choice and the open request run on the
     * caller's thread; the session and preview follow in callbacks.
     */
    override fun start() {
        Timber.i("Starting Camera2Source...")

        // 如果摄像头已经存在，先停止
        if (cameraDevice != null) {
            // The restart calls stop(), which also reports onCameraClosed, and then sleeps 100 ms
            // on the caller's thread.
            Timber.w("Camera already exists, stopping first")
            stop()
            Thread.sleep(100)
        }

        // 检查相机权限
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // Returns before any thread is started or any camera state is touched.
            Timber.e("Camera permission not granted")
            stateCallback?.onCameraError("Camera permission not granted")
            return
        }

        // 获取 CameraManager
        val manager = context.applicationContext
            .getSystemService(Context.CAMERA_SERVICE) as? CameraManager

        if (manager == null) {
            Timber.e("Cannot get CameraManager")
            stateCallback?.onCameraError("Cannot get CameraManager")
            return
        }
        // Stored for findBackCamera and openCamera, which both read the field.
        cameraManager = manager

        // 启动后台线程
        startBackgroundThread()

        // CameraAccessException comes from the characteristics lookup or openCamera; a
        // SecurityException rethrown by openCamera lands in the generic catch.
        try {
            // 获取后置摄像头 ID
            cameraId = findBackCamera()
            if (cameraId == null) {
                Timber.e("No back camera found")
                stateCallback?.onCameraError("No back camera found")
                return
            }

            // 获取摄像头特性
            cameraCharacteristics = cameraManager?.getCameraCharacteristics(cameraId!!)
            // Must run before configurePreviewSize and openCamera, since everything after reads
            // cameraCharacteristics.
            checkManualControlSupport()

            // 确定预览大小
            configurePreviewSize()

            // 打开摄像头
            openCamera()
        } catch (e: CameraAccessException) {
            Timber.e(e, "Camera access exception")
            stateCallback?.onCameraError("Camera access error: ${e.message}")
        } catch (e: Exception) {
            Timber.e(e, "Failed to start camera")
            stateCallback?.onCameraError("Failed to start camera: ${e.message}")
        }
    }

    /**
     * Order matters: the flag is cleared first so the listener drops frames, then the semaphore
     * waits for any open in progress, then the session, device, reader and surface are closed, and
     * only then is the thread stopped.
     */
    override fun stop() {
        Timber.i("Stopping Camera2Source...")
        isSessionActive = false  // 首先设置标志，阻止 imageAvailableListener 继续处理

        try {
            // Blocks with no timeout; openCamera holds the permit until onOpened, onDisconnected
            // or onError releases it.
            cameraOpenCloseLock.acquire()

            // 停止重复请求
            try {
                // Can throw once the session is already closed; the error is logged and closing
                // goes on.
                captureSession?.stopRepeating()
            } catch (e: Exception) {
                Timber.w(e, "Error stopping repeating request")
            }

            // 等待挂起的回调完成
            try {
                // Gives a frame that is already being handled a short time to finish before its
                // buffers are closed.
                Thread.sleep(50)  // 给 RenderThread 时间完成当前帧处理
            } catch (e: InterruptedException) {
                Timber.w(e, "Interrupted while waiting for RenderThread")
            }

            // 先关闭 captureSession
            captureSession?.close()
            // Nulled here so the onClosed that follows finds no match, and so the request helpers
            // see no session.
            captureSession = null
            // With no builder, openFlash and the lock calls return early until a new preview is
            // started.
            currentRequestBuilder = null

            // 最后关闭 cameraDevice
            cameraDevice?.close()
            // The device is closed only after its session.
            cameraDevice = null

            // 关闭 ImageReader 和 Surface
            imageReader?.close()
            // Closing the reader ends its images, which a frame still in the listener may then
            // report through the IllegalStateException branch.
            imageReader = null
            previewSurface?.release()
            previewSurface = null

        } catch (e: InterruptedException) {
            Timber.e(e, "Interrupted while closing camera")
        } finally {
            // Released in finally, so an interrupted acquire or close still returns the permit.
            cameraOpenCloseLock.release()
        }

        // Runs after the camera is closed, so any callbacks still posted to the looper are handled
        // before the thread ends.
        stopBackgroundThread()

        // Cleared so the next run counts frames and measures times from zero.
        frameCount = 0
        startTimestamp = 0

        Timber.i("Camera2Source stopped")
        // Sent on every stop(), including the restart stop inside start() and a stop with nothing
        // open.
        stateCallback?.onCameraClosed()
    }

    override fun getCameraTypeName(): String {
        return "Camera2 API"
    }

    override fun getPreviewSize(): CameraSize? {
        return previewSize
    }

    /**
     * Only the flag is kept; no capture setting is changed here.
     */
    override fun setFingerCovered(isCovered: Boolean) {
        Timber.i("setFingerCovered called: $isCovered (current: $isFingerCovered)")
        // 只记录状态，不修改相机参数
        if (isFingerCovered != isCovered) {
            isFingerCovered = isCovered
        }
    }

    /**
     * Sets TORCH on the shared builder and resubmits it; startPreview already asked for TORCH, so
     * this mainly re-sends it with whatever other changes the builder holds.
     */
    override fun openFlash() {
        try {
            val builder = currentRequestBuilder ?: run {
                Timber.w("Cannot open flash: builder is null")
                return
            }

            // 使用会话状态标志检查（避免访问已释放的资源）
            if (!isSessionReadyForRequest()) {
                Timber.w("Cannot open flash: session not ready for request")
                return
            }

            builder.set(CaptureRequest.FLASH_MODE, CameraMetadata.FLASH_MODE_TORCH)
            Timber.i("Flash mode set to TORCH")

            val captureRequest = builder.build()
            // On failure, safeSetRepeatingRequest has already cleared isSessionActive, so later
            // calls stop at the readiness check until a new session is configured.
            if (!safeSetRepeatingRequest(captureRequest, captureCallback, backgroundHandler)) {
                Timber.w("openFlash: setRepeatingRequest failed, flash may not turn on")
            }
        } catch (e: Exception) {
            Timber.e(e, "Failed to open flash")
        }
    }

    /**
     * Locks AE and AWB on the shared builder; the locks stay in every later request built from it
     * until releaseCameraParamsLeftTap clears them.
     */
    override fun fixCameraParamsOnTap() {
        try {
            val builder = currentRequestBuilder ?: run {
                Timber.w("Cannot fix params: builder is null")
                return
            }

            if (!isSessionReadyForRequest()) {
                Timber.w("Cannot fix params: session not ready for request")
                return
            }

            // 锁定 AE
            builder.set(CaptureRequest.CONTROL_AE_LOCK, true)
            Timber.i("Auto exposure locked")

            // 锁定 AWB
            builder.set(CaptureRequest.CONTROL_AWB_LOCK, true)
            Timber.i("Auto white balance locked")

            // The request is rebuilt from the changed builder and replaces the running repeating
            // request.
            val request = builder.build()
            if (!safeSetRepeatingRequest(request, captureCallback, backgroundHandler)) {
                Timber.w("fixCameraParamsOnTap: setRepeatingRequest failed, preview may freeze")
            }
        } catch (e: CameraAccessException) {
            Timber.e(e, "Failed to fix camera params on tap")
        } catch (e: Exception) {
            Timber.e(e, "Failed to fix camera params on tap")
        }
    }

    /**
     * Clears both locks on the shared builder; the other settings from startPreview, such as
     * TORCH, remain.
     */
    override fun releaseCameraParamsLeftTap() {
        try {
            val builder = currentRequestBuilder ?: run {
                Timber.w("Cannot release params: builder is null")
                return
            }

            if (!isSessionReadyForRequest()) {
                Timber.w("Cannot release params: session not ready for request")
                return
            }

            // 解锁 AE
            builder.set(CaptureRequest.CONTROL_AE_LOCK, false)
            Timber.i("Auto exposure unlocked")

            // 解锁 AWB
            builder.set(CaptureRequest.CONTROL_AWB_LOCK, false)
            Timber.i("Auto white balance unlocked")

            // The request is rebuilt and resubmitted the same way as in fixCameraParamsOnTap.
            val request = builder.build()
            if (!safeSetRepeatingRequest(request, captureCallback, backgroundHandler)) {
                Timber.w("releaseCameraParamsLeftTap: setRepeatingRequest failed, preview may freeze")
            }
        } catch (e: CameraAccessException) {
            Timber.e(e, "Failed to release camera params left tap")
        } catch (e: Exception) {
            Timber.e(e, "Failed to release camera params left tap")
        }
    }

    // ==================== 私有方法 ====================

    /**
     * 检查相机2是否支持手动控制
     */
    private fun checkManualControlSupport() {
        // A missing capability list counts as empty, so both flags end up false.
        val capabilities = cameraCharacteristics?.get(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES) ?: IntArray(0)
        supportsManualControl = capabilities.contains(CameraMetadata.REQUEST_AVAILABLE_CAPABILITIES_MANUAL_POST_PROCESSING)
        supportsManualSensor = capabilities.contains(CameraMetadata.REQUEST_AVAILABLE_CAPABILITIES_MANUAL_SENSOR)

        Timber.i("Manual control support: $supportsManualControl")
        Timber.i("Manual sensor support: $supportsManualSensor")
        if (supportsManualSensor) {
            val isoRange = cameraCharacteristics?.get(CameraCharacteristics.SENSOR_INFO_SENSITIVITY_RANGE)
            val exposureRange = cameraCharacteristics?.get(CameraCharacteristics.SENSOR_INFO_EXPOSURE_TIME_RANGE)
            Timber.i("ISO range: $isoRange")
            Timber.i("Exposure time range: $exposureRange")
        }
    }

    /**
     * 配置自动模式（自动曝光、自动白平衡，均不锁定）
     */
    private fun configureAutoMode(builder: CaptureRequest.Builder) {
        // AE is turned on and unlocked; for AWB the first of AUTO, DAYLIGHT and FLUORESCENT that
        // the device lists is used, e.g. a device listing only DAYLIGHT and FLUORESCENT gets
        // DAYLIGHT.
        Timber.i("Using AUTO mode with optimizations")
        builder.set(CaptureRequest.CONTROL_AE_MODE, CameraMetadata.CONTROL_AE_MODE_ON)
        builder.set(CaptureRequest.CONTROL_AE_LOCK, false)

        // AWB 根据支持的模式设置（AUTO 优先）
        val supportedAwbModes = cameraCharacteristics?.get(CameraCharacteristics.CONTROL_AWB_AVAILABLE_MODES) ?: IntArray(0)
        when {
            supportedAwbModes.contains(CameraMetadata.CONTROL_AWB_MODE_AUTO) -> {
                builder.set(CaptureRequest.CONTROL_AWB_MODE, CameraMetadata.CONTROL_AWB_MODE_AUTO)
                builder.set(CaptureRequest.CONTROL_AWB_LOCK, false)
                Timber.i("AWB mode: AUTO")
            }
            supportedAwbModes.contains(CameraMetadata.CONTROL_AWB_MODE_DAYLIGHT) -> {
                builder.set(CaptureRequest.CONTROL_AWB_MODE, CameraMetadata.CONTROL_AWB_MODE_DAYLIGHT)
                builder.set(CaptureRequest.CONTROL_AWB_LOCK, false)
                Timber.i("AWB mode: DAYLIGHT")
            }
            supportedAwbModes.contains(CameraMetadata.CONTROL_AWB_MODE_FLUORESCENT) -> {
                builder.set(CaptureRequest.CONTROL_AWB_MODE, CameraMetadata.CONTROL_AWB_MODE_FLUORESCENT)
                builder.set(CaptureRequest.CONTROL_AWB_LOCK, false)
                Timber.i("AWB mode: FLUORESCENT")
            }
            else -> {
                // AUTO is set even when the device does not list it, which includes the case where
                // the key is missing and the list is empty.
                builder.set(CaptureRequest.CONTROL_AWB_MODE, CameraMetadata.CONTROL_AWB_MODE_AUTO)
                builder.set(CaptureRequest.CONTROL_AWB_LOCK, false)
                Timber.i("AWB mode: AUTO (fallback)")
            }
        }
    }

    /**
     * 配置 PPG 检测的 CaptureRequest 基础参数模式
     * - 闪光灯模式: TORCH（持续照明）
     * - 对焦模式: OFF（手动锁定在无穷远），不支持时使用 CONTINUOUS_VIDEO
     * - 目标帧率: 30 FPS
     * - AUTO 模式（自动曝光、自动白平衡）
     */
    private fun configurePpgCaptureRequestBefore(builder: CaptureRequest.Builder) {
        // 开闪光灯（FLASH_MODE_TORCH）
        builder.set(CaptureRequest.FLASH_MODE, CameraMetadata.FLASH_MODE_TORCH)
        // Every setting below goes into the one builder startPreview stores, so later flash and
        // lock calls start from these values.
        Timber.i("Flash mode: TORCH")

        // 关焦（手动对焦，锁定在无穷远）
        val supportedAfModes = cameraCharacteristics?.get(CameraCharacteristics.CONTROL_AF_AVAILABLE_MODES) ?: IntArray(0)
        // With AF off, a focus distance of 0.0 diopters is infinity in Camera2; devices without AF
        // OFF get continuous video focus and no distance.
        if (supportedAfModes.contains(CameraMetadata.CONTROL_AF_MODE_OFF)) {
            builder.set(CaptureRequest.CONTROL_AF_MODE, CameraMetadata.CONTROL_AF_MODE_OFF)
            builder.set(CaptureRequest.LENS_FOCUS_DISTANCE, 0.0f)  // 0.0 = 无穷远
            Timber.i("AF mode: OFF (focus at infinity)")
        } else {
            // Fallback：如果不支持 OFF，使用连续视频对焦
            builder.set(CaptureRequest.CONTROL_AF_MODE, CameraMetadata.CONTROL_AF_MODE_CONTINUOUS_VIDEO)
            Timber.i("AF mode: CONTINUOUS_VIDEO (fallback)")
        }

        // 固定帧率（30FPS）
        builder.set(CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE, Range(TARGET_FPS, TARGET_FPS))
        // Range(30, 30) asks AE to hold exactly 30 fps.
        Timber.i("Target FPS: $TARGET_FPS")

        // 配置 AUTO 模式（自动曝光、自动白平衡）
        configureAutoMode(builder)

        // 降噪模式: OFF
        builder.set(CaptureRequest.NOISE_REDUCTION_MODE, CameraMetadata.NOISE_REDUCTION_MODE_OFF)

        // 边缘增强: OFF
        builder.set(CaptureRequest.EDGE_MODE, CameraMetadata.EDGE_MODE_OFF)

        // 视频稳定化: OFF
        builder.set(CaptureRequest.CONTROL_VIDEO_STABILIZATION_MODE, CameraMetadata.CONTROL_VIDEO_STABILIZATION_MODE_OFF)

        // 光学防抖: OFF（仅在支持时设置）
        val supportedOisModes = cameraCharacteristics?.get(CameraCharacteristics.LENS_INFO_AVAILABLE_OPTICAL_STABILIZATION)
            ?: IntArray(0)
        // OIS is only set when the device lists OFF; otherwise the template's value stays.
        if (supportedOisModes.contains(CameraMetadata.LENS_OPTICAL_STABILIZATION_MODE_OFF)) {
            builder.set(CaptureRequest.LENS_OPTICAL_STABILIZATION_MODE, CameraMetadata.LENS_OPTICAL_STABILIZATION_MODE_OFF)
        }

        // 色彩效果: OFF，不支持时使用第一个可用效果
        val supportedEffects = cameraCharacteristics?.get(CameraCharacteristics.CONTROL_AVAILABLE_EFFECTS) ?: IntArray(0)
        // OFF is preferred, then the first listed effect; with an empty list, no effect mode is
        // set and the template default stays.
        when {
            supportedEffects.contains(CameraMetadata.CONTROL_EFFECT_MODE_OFF) -> {
                builder.set(CaptureRequest.CONTROL_EFFECT_MODE, CameraMetadata.CONTROL_EFFECT_MODE_OFF)
                Timber.i("Color effect: OFF (NONE)")
            }
            supportedEffects.isNotEmpty() -> {
                builder.set(CaptureRequest.CONTROL_EFFECT_MODE, supportedEffects[0])
                Timber.i("Color effect: ${supportedEffects[0]} (fallback, OFF not supported)")
            }
        }
    }


    /**
     * 配置预览大小
     */
    private fun configurePreviewSize() {
        // If the map or the YUV sizes are missing, previewSize keeps whatever it held before (null
        // on a first start); openCamera still runs, and createCaptureSession then builds nothing.
        val map = cameraCharacteristics?.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP)
        if (map == null) {
            e.b("Cannot get stream configuration map")
            return
        }

        // Sizes are asked for YUV_420_888, the same format the ImageReader uses.
        val sizes: Array<Size>? = map.getOutputSizes(ImageFormat.YUV_420_888)
        if (sizes == null) {
            e.b("No YUV_420_888 output sizes available")
            return
        }

        // 选择中间大小的预览
        val selectedSize = sizes[sizes.size / 2]
        // The pick is whatever sits at index size/2 in the returned order, e.g. 9 sizes gives
        // index 4 and 10 gives index 5; an empty array makes index 0 throw, which start() reports
        // as a failure.
        previewSize = CameraSize(selectedSize.width, selectedSize.height)
        Timber.i("Selected preview size: ${selectedSize.width}x${selectedSize.height} (index ${sizes.size / 2}/${sizes.size})")
    }

    /**
     * 创建捕获会话
     */
    private fun createCaptureSession() {
        // With no preview size it returns without a session or any error callback.
        val size = previewSize ?: return

        // 先创建 ImageReader 用于接收帧数据
        imageReader = ImageReader.newInstance(
            size.width,
            size.height,
            ImageFormat.YUV_420_888,
            2  // 最多同时持有 2 帧
        )
        // Frames are delivered on the background handler thread.
        imageReader!!.setOnImageAvailableListener(imageAvailableListener, backgroundHandler)

        // 使用外部提供的 SurfaceTexture 创建 preview Surface
        val tex = surfaceTexture
        // The reader made above is kept and later closed in stop().
        if (tex == null) {
            Timber.e("SurfaceTexture is null, cannot create preview surface")
            stateCallback?.onCameraError("SurfaceTexture not set")
            return
        }
        // The texture buffer matches the reader size, so both outputs of the request share one
        // resolution.
        tex.setDefaultBufferSize(size.width, size.height)
        previewSurface = android.view.Surface(tex)

        // 创建 surfaces 列表：preview + imageReader
        val surfaces = listOf(
            previewSurface!!,
            imageReader!!.surface
        )

        try {
            // Android 9+ (API 28) 使用 OutputConfiguration 和 SessionConfiguration
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // Each surface gets its own OutputConfiguration in list order.
                val outputConfigs: ArrayList<OutputConfiguration> = surfaces.mapTo(ArrayList()) { OutputConfiguration(it) }
                // On API 28 and up the session callbacks run on the main executor, so onConfigured
                // and startPreview run on the main thread there; below that they run on the
                // background handler.
                val sessionConfig = SessionConfiguration(
                    SessionConfiguration.SESSION_REGULAR,
                    outputConfigs,
                    context.mainExecutor,
                    captureSessionCallback
                )
                // If the device is already null, no session is requested and no callback follows.
                cameraDevice?.createCaptureSession(sessionConfig)
            } else {
                // API 28 以下使用旧 API
                @Suppress("DEPRECATION")
                cameraDevice?.createCaptureSession(
                    surfaces,
                    captureSessionCallback,
                    backgroundHandler
                )
            }
        } catch (e: Exception) {
            // Errors thrown while the session is being set up land here; a failure reported later
            // comes through onConfigureFailed.
            Timber.e(e, "Failed to create capture session")
            stateCallback?.onCameraError("Failed to create capture session: ${e.message}")
        }
    }

    /**
     * 安全地启动预览
     */
    private fun startPreview() {
        // Builds the preview request with both surfaces as targets, applies the fixed capture
        // settings, stores the builder for later changes and submits it as the repeating request.
        try {
            val builder = cameraDevice?.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW) ?: return

            // 添加 preview surface 作为输出目标
            builder.addTarget(previewSurface!!)

            // 添加 ImageReader surface 用于接收帧
            builder.addTarget(imageReader!!.surface)

            // 统一配置 CaptureRequest：帧率、闪光灯、对焦、AE、AWB、图像质量
            configurePpgCaptureRequestBefore(builder)

            // Stored before submitting, so the builder can be reused even if this first submission
            // fails.
            currentRequestBuilder = builder

            // 使用统一方法启动预览
            val request = builder.build()
            // onCameraOpened is sent only when the repeating request is accepted, so clients learn
            // of an open camera only once frames can flow.
            if (safeSetRepeatingRequest(request, captureCallback, backgroundHandler)) {
                Timber.i("Preview started")
                stateCallback?.onCameraOpened()
            } else {
                Timber.e("Preview failed to start: setRepeatingRequest returned false")
                stateCallback?.onCameraError("Failed to start preview: setRepeatingRequest failed")
            }
        } catch (e: Exception) {
            Timber.e(e, "Failed to start preview")
            stateCallback?.onCameraError("Failed to start preview: ${e.message}")
        }
    }

    /**
     * 查找后置摄像头
     */
    private fun findBackCamera(): String? {
        // Returns the first back-facing id in cameraIdList order; with no such camera it returns
        // null.
        cameraManager?.cameraIdList?.forEach { id ->
            val characteristics = cameraManager!!.getCameraCharacteristics(id)
            val facing = characteristics.get(CameraCharacteristics.LENS_FACING)
            if (facing == CameraMetadata.LENS_FACING_BACK) {
                // forEach is inline, so this return leaves findBackCamera itself.
                return id
            }
        }
        return null
    }

    /**
     * 检查 session 是否可以安全地执行 capture request
     *
     * 关键检查点：
     * 1. captureSession 是否存在
     * 2. cameraDevice 是否存在
     * 3. session 是否仍然关联当前 device（防止 stale session）
     * 4. backgroundHandler 及其 looper thread 是否存活
     * 5. isSessionActive 标志是否为 true
     */
    private fun isSessionReadyForRequest(): Boolean {
        // Checks in order session, device, that the session belongs to the current device, the
        // handler and its thread, then the flag; the first failure is logged and false is
        // returned.
        val session = captureSession ?: run {
            Timber.w("Session check: captureSession is null")
            return false
        }
        val device = cameraDevice ?: run {
            Timber.w("Session check: cameraDevice is null")
            return false
        }
        // 验证 session 仍然关联当前 device（防止 stale session）
        if (session.device != device) {
            Timber.w("Session check: session.device != cameraDevice (stale session)")
            return false
        }
        // 验证 handler thread 仍然存活
        val handler = backgroundHandler ?: run {
            Timber.w("Session check: backgroundHandler is null")
            return false
        }
        // After stopBackgroundThread the looper thread has ended, which this catches while the
        // handler field is still set.
        if (!handler.looper.thread.isAlive) {
            Timber.w("Session check: handler thread is dead")
            return false
        }
        // 验证会话状态标志
        if (!isSessionActive) {
            Timber.w("Session check: isSessionActive is false")
            return false
        }
        return true
    }

    /**
     * 等待并打开摄像头
     */
    private fun openCamera() {
        // Waits up to 2500 ms for the permit; the permit is then held until a device callback
        // releases it. On timeout the camera is not opened.
        if (!cameraOpenCloseLock.tryAcquire(CAMERA_OPEN_TIMEOUT_MS, TimeUnit.MILLISECONDS)) {
            e.b("Timeout waiting to lock camera opening")
            return
        }

        try {
            // The device callbacks arrive on the background handler.
            cameraManager?.openCamera(
                cameraId!!,
                cameraStateCallback,
                backgroundHandler
            )

        } catch (e: SecurityException) {
            // No device callback will come after this exception, so the permit is returned here
            // before the exception goes to start()'s catch.
            cameraOpenCloseLock.release()
            throw e
        }
    }

    /**
     * 安全的 setRepeatingRequest 封装
     * 用于捕获与会话关闭竞态导致的异常
     *
     * @return true 如果成功，false 如果失败
     */
    private fun safeSetRepeatingRequest(
        request: CaptureRequest,
        callback: CameraCaptureSession.CaptureCallback,
        handler: Handler?
    ): Boolean {
        // Replaces the session's current repeating request; with no session it returns false
        // without touching the flag.
        val session = captureSession ?: run {
            Timber.w("safeSetRepeatingRequest: captureSession is null")
            return false
        }
        return try {
            session.setRepeatingRequest(request, callback, handler)
            Timber.d("safeSetRepeatingRequest: success")
            true
        } catch (e: Exception) {
            // Any exception, not only IllegalStateException, is caught here.
            Timber.e(e, "safeSetRepeatingRequest: IllegalStateException - session invalid")
            // 立即标记 session 无效，避免后续再次访问
            isSessionActive = false
            // Clearing the flag makes isSessionReadyForRequest and the image listener refuse work
            // until a new session is configured.
            false
        }
    }

    /**
     * 启动后台线程
     */
    private fun startBackgroundThread() {
        // Any old thread is asked to quit without being joined before a new one takes its place.
        backgroundThread?.quitSafely()
        backgroundThread = HandlerThread("Camera2Background").also { it.start() }
        // A new Handler is bound to the new looper, so older handlers are not reused.
        backgroundHandler = Handler(backgroundThread!!.looper)
    }

    /**
     * 停止后台线程
     */
    private fun stopBackgroundThread() {
        // quitSafely lets the messages already due run, and join waits for the thread to end; if
        // interrupted, both fields keep their values.
        backgroundThread?.quitSafely()
        try {
            backgroundThread?.join()
            backgroundThread = null
            backgroundHandler = null
        } catch (e: InterruptedException) {
            Timber.e(e, "Error stopping background thread")
        }
    }

    /**
     * 将 YUV_420_888 Image 转换为 NV21 ByteArray
     *
     * - Y 平面使用 bulk copy（ByteBuffer.get(byte[])）
     * - 处理 rowStride 变化：当 rowStride != width 时逐行拷贝
     * - 按 U 平面的 rowStride/pixelStride 取 UV 并以 VU 交错写入
     * - 验证索引以避免 ArrayIndexOutOfBoundsException，缺失数据填 0
     */
    private fun yuv420ToNv21(image: Image, width: Int, height: Int): ByteArray {
        // Planes 0, 1 and 2 are read as Y, U and V.
        val planes = image.planes
        val yBuffer = planes[0].buffer
        val uBuffer = planes[1].buffer
        val vBuffer = planes[2].buffer

        // Example for 640x480: ySize 307200, uvSize 153600, total 460800 bytes.
        val ySize = width * height
        val uvSize = width * height / 2
        val nv21Size = ySize + uvSize

        // 复用缓冲区，避免每帧分配大数组
        val out = nv21Buffer?.takeIf { it.size == nv21Size } ?: ByteArray(nv21Size)
        // The same array is returned for every frame of the same size, so the frame callback gets
        // bytes the next frame overwrites and must copy them if it keeps them.
        nv21Buffer = out

        // The V plane is read with the U plane's row and pixel strides, so both planes are taken
        // to share one layout.
        val yRowStride = planes[0].rowStride
        val uvRowStride = planes[1].rowStride
        val uvPixelStride = planes[1].pixelStride

        // copy Y plane with row stride handling
        yBuffer.rewind()
        // rewind sets the position to 0, so remaining is the readable length from the start of the
        // plane.
        val yBufCapacity = yBuffer.capacity()
        val yBufRemaining = yBuffer.remaining()
        // With padded rows, e.g. width 640 and rowStride 704, row r is read from r*704 and written
        // to r*640, which drops the 64 padding bytes.
        if (yRowStride != width) {
            // rowStride 与 width 不同时，需要逐行拷贝（跳过 padding）
            for (row in 0 until height) {
                val yOutPos = row * width
                // Output rows past the end of the array stop the copy.
                if (yOutPos >= out.size) break
                val yReadPos = row * yRowStride
                if (yReadPos < yBufCapacity) {
                    yBuffer.position(yReadPos)
                    val remainingInBuffer = yBuffer.remaining()
                    // The last row of a plane can hold fewer bytes than rowStride, so at most the
                    // bytes left are copied.
                    val toCopy = minOf(width, remainingInBuffer, out.size - yOutPos)
                    if (toCopy > 0) {
                        yBuffer.get(out, yOutPos, toCopy)
                        // 如果剩余数据不足一行，填充 0
                        if (toCopy < width && yOutPos + width <= out.size) {
                            // A short row is padded with zeros to the full width.
                            Arrays.fill(out, yOutPos + toCopy, yOutPos + width, 0.toByte())
                        }
                    } else {
                        // 缓冲区空，填充 0
                        val fillWidth = minOf(width, out.size - yOutPos)
                        Arrays.fill(out, yOutPos, yOutPos + fillWidth, 0.toByte())
                    }
                } else {
                    // 读取位置超出缓冲区，填充 0
                    val fillWidth = minOf(width, out.size - yOutPos)
                    Arrays.fill(out, yOutPos, yOutPos + fillWidth, 0.toByte())
                }
            }
        } else {
            // rowStride == width，可以直接批量拷贝
            if (yBufRemaining >= ySize && ySize <= out.size) {
                // Unpadded rows make the Y plane one run, copied in a single call.
                yBuffer.get(out, 0, ySize)
            } else {
                // 安全检查：确保不会越界
                val available = minOf(yBufRemaining, out.size)
                // Copies as much as both the buffer and ySize allow, and pads the rest of the Y
                // region with zeros.
                val toCopy = minOf(ySize, available)
                if (toCopy > 0) {
                    yBuffer.get(out, 0, toCopy)
                    if (toCopy < ySize) {
                        Arrays.fill(out, toCopy, ySize, 0.toByte())
                    }
                }
            }
        }

        // Process UV data
        uBuffer.rewind()
        // Both chroma buffers are rewound so they are read from their start.
        vBuffer.rewind()

        // After rewind, remaining is the buffer's limit, so taking the minimum with capacity gives
        // the same value.
        val uSize = minOf(uBuffer.remaining(), uBuffer.capacity())
        val vSize = minOf(vBuffer.remaining(), vBuffer.capacity())
        
        // 如果 UV buffer 无效，填充零值并返回
        if (uSize <= 0 || vSize <= 0) {
            Timber.w("UV buffer size invalid: uSize=$uSize, vSize=$vSize")
            // With no chroma data, the whole chroma region is zeroed and only luma is kept.
            Arrays.fill(out, ySize, nv21Size, 0.toByte())
            return out
        }
        
        // Each frame copies the U and V planes into new arrays, so indexing below works on plain
        // arrays.
        val uBytes = ByteArray(uSize)
        val vBytes = ByteArray(vSize)
        try {
            // 安全地读取 buffer 数据
            if (uBuffer.remaining() >= uSize) {
                // The whole plane is read, since uSize equals remaining here.
                uBuffer.get(uBytes)
            } else if (uBuffer.remaining() > 0) {
                val available = uBuffer.remaining()
                uBuffer.get(uBytes, 0, available)
                // 填充剩余部分为 0
                Arrays.fill(uBytes, available, uSize, 0.toByte())
            }
            
            if (vBuffer.remaining() >= vSize) {
                vBuffer.get(vBytes)
            } else if (vBuffer.remaining() > 0) {
                val available = vBuffer.remaining()
                vBuffer.get(vBytes, 0, available)
                // 填充剩余部分为 0
                Arrays.fill(vBytes, available, vSize, 0.toByte())
            }
        } catch (e: Exception) {
            Timber.e(e, "Error reading UV buffer data")
            // 如果读取失败，填充零值
            Arrays.fill(out, ySize, nv21Size, 0.toByte())
            return out
        }

        // Chroma is half size in each direction, e.g. 640x480 gives 320x240 samples.
        val uvWidth = width / 2
        val uvHeight = height / 2
        // Chroma is written right after the Y region, which is where NV21 places it.
        var uvIndex = ySize

        // 按 pixelStride/rowStride 取 UV，以 V、U 顺序交错写入（NV21）
        for (row in 0 until uvHeight) {
            // Example with rowStride 640 and pixelStride 2: row 1, column 3 reads byte 640 + 6 =
            // 646 from each plane.
            val uvRowStartOffset = row * uvRowStride
            for (col in 0 until uvWidth) {
                val byteIndex = uvRowStartOffset + col * uvPixelStride
                // The index must be valid in both planes and two output bytes must still fit; for
                // 640x480, 320*240 pairs fill exactly the 153600 chroma bytes.
                if (byteIndex >= 0 && byteIndex < uSize && byteIndex < vSize && uvIndex < nv21Size - 1) {
                    // V is written before U, which is the NV21 byte order.
                    out[uvIndex++] = vBytes[byteIndex]
                    out[uvIndex++] = uBytes[byteIndex]
                } else {
                    // 索引无效时跳过该位置
                    uvIndex += 2
                }
            }
        }

        return out
    }

}
