/*
 * Opens the first back-facing camera through the legacy Camera API, configures it for steady raw
 * frame capture, and passes NV21 preview frames to the registered frame callback. start() runs a
 * fixed sequence: find the back camera, open it with retries, choose the preview size, FPS range,
 * format, capture settings and display rotation, apply them in one write, attach the
 * SurfaceTexture, install the buffered frame callback, then start the preview. setSurfaceTexture()
 * must be called before start(); the state callback hears opened, error and closed events. stop()
 * detaches and releases the camera, so start() can run again. The tap methods lock or unlock auto
 * exposure and white balance on the running camera.
 */
package com.hr.monitor.camera

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.ImageFormat
import android.graphics.SurfaceTexture
import android.hardware.Camera
import android.os.SystemClock
import android.view.Surface
import android.view.WindowManager

import com.adjust.sdk.sig.e
import com.hr.monitor.Timber

import java.io.IOException
import kotlin.math.abs

/**
 * Camera1 API implementation.
 *
 * Использует deprecated android.hardware.Camera API.
 */
@Suppress("DEPRECATION")
class Camera1Source(
    private val context: Context
) : ICameraSource {

    companion object {
        // Целевой FPS (30 FPS * 1000 для API Camera1)
        private const val TARGET_FPS = 30 * 1000
    }

    /**
     * Non-null only between a successful open in start() and the next stop(); start() checks it so
     * an open camera is torn down before a new one is opened.
     */
    private var camera: Camera? = null
    /**
     * Set by configurePreviewSize and not cleared by stop(), so getPreviewSize() keeps returning
     * the last chosen size after the camera closes.
     */
    private var currentPreviewSize: CameraSize? = null
    private var frameCallback: ICameraSource.FrameCallback? = null
    private var stateCallback: ICameraSource.StateCallback? = null
    /**
     * start() checks isInitialized and throws if setSurfaceTexture() was never called.
     */
    private lateinit var surfaceTexture: SurfaceTexture
    /**
     * Holds the two arrays handed to the camera as callback buffers; dropped on stop().
     */
    private var previewBuffers: Array<ByteArray>? = null
    /**
     * Display orientation in degrees from configureRotation, passed to setDisplayOrientation only.
     */
    private var rotation: Int = 0

    override fun setStateCallback(callback: ICameraSource.StateCallback?) {
        this.stateCallback = callback
    }

    override fun setFrameCallback(callback: ICameraSource.FrameCallback?) {
        this.frameCallback = callback
    }

    @Throws(IOException::class, InterruptedException::class)
    override fun start() {
        // stop() here also fires onCameraClosed before the new camera is opened.
        if (camera != null) {
            Timber.w("Camera already exists, stopping first")
            stop()
            // Даем системе время на очистку ресурсов
            Thread.sleep(100)
        }

        // Any exception in this block is logged, reported through onCameraError in the catch and
        // rethrown. For the two explicit throws below, onCameraError is therefore called once
        // before the throw and again in the catch.
        try {
            val cameraId = findBackCamera()

            if (cameraId == -1) {
                stateCallback?.onCameraError("Could not find back camera")
                throw RuntimeException("Could not find back camera")
            }

            // Открываем камеру с retry логикой
            camera = openCameraWithRetry(cameraId)

            // The configure helpers change this local copy only; nothing reaches the device until
            // the copy is written back to camera.parameters.
            val params = camera!!.parameters

            // 1. Preview size
            configurePreviewSize(params)

            // 2. FPS range
            configureFpsRange(params)

            // 3. Pixel format (NV21)
            params.previewFormat = ImageFormat.NV21

            // 4. Optimizations
            configurePpgParametersBefore(params)

            // 5. Rotation
            configureRotation(cameraId, params)

            // Применяем параметры камеры
            camera!!.parameters = params

            // SurfaceTexture должен быть установлен перед вызовом start()
            if (!this::surfaceTexture.isInitialized) {
                val error = "SurfaceTexture must be set before starting camera"
                stateCallback?.onCameraError(error)
                throw RuntimeException(error)
            }
            // The preview needs a target before startPreview; the texture receives the image while
            // the byte buffers feed frameCallback.
            camera!!.setPreviewTexture(surfaceTexture)

            // Настройка preview callback с буферами
            setupPreviewCallbackWithBuffer()

            // The buffered callback is installed first, so frames from the start of the preview
            // land in the queued buffers.
            camera!!.startPreview()

            Timber.i("Camera started: ${currentPreviewSize?.width}x${currentPreviewSize?.height}")
            // onCameraOpened fires only once the preview is running.
            stateCallback?.onCameraOpened()

        } catch (e: Exception) {
            Timber.e(e, "Failed to start camera")
            stateCallback?.onCameraError(e.message ?: "Unknown error")
            throw e
        }
    }

    /**
     * With no camera open, stop() only drops the buffers and still fires onCameraClosed.
     */
    override fun stop() {
        camera?.apply {
            try {
                // The preview is stopped before the frame callback and the texture are detached.
                stopPreview()
                // Удаляем preview callback перед освобождением
                setPreviewCallbackWithBuffer(null)
                setPreviewTexture(null)
            } catch (e: Exception) {
                Timber.e(e, "Error stopping camera")
            } finally {
                // release() sits in finally, so the camera is freed even when a teardown call
                // throws; clearing the field lets the next start() open it again.
                release()
                camera = null
            }
        }
        previewBuffers = null
        Timber.i("Camera stopped")
        stateCallback?.onCameraClosed()
    }

    // ==================== Private Methods ====================

    private fun configureRotation(cameraId: Int, params: Camera.Parameters) {
        val windowManager = context.applicationContext.getSystemService(
            Context.WINDOW_SERVICE
        ) as WindowManager

        val screenRotation = windowManager.defaultDisplay.rotation
        val degrees = when (screenRotation) {
            Surface.ROTATION_0 -> 0
            Surface.ROTATION_90 -> 90
            Surface.ROTATION_180 -> 180
            Surface.ROTATION_270 -> 270
            else -> 0
        }

        val info = Camera.CameraInfo()
        Camera.getCameraInfo(cameraId, info)

        // Example: a back camera with sensor orientation 90 on a display at ROTATION_90 gives (360
        // + 90 - 90) % 360 = 0, and at ROTATION_0 gives 90. A front camera with orientation 270 at
        // ROTATION_90 gives (270 + 90) % 360 = 0.
        rotation = if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
            // Задняя камера
            (360 + info.orientation - degrees) % 360
        } else {
            // Фронтальная камера
            (info.orientation + degrees) % 360
        }

        // Called from start() after the camera is opened, so the camera field is set here.
        camera!!.setDisplayOrientation(rotation)
    }

    /**
     * Must be called before start(); the texture is attached only during start().
     */
    override fun setSurfaceTexture(surfaceTexture: SurfaceTexture) {
        this.surfaceTexture = surfaceTexture
    }

    /**
     * Picks the narrowest supported range that contains TARGET_FPS. Example: [15000,30000],
     * [30000,30000] and [7500,30000] have widths 15000, 0 and 22500, so [30000,30000] wins; on
     * equal widths the earlier range stays, because the comparison is strict.
     */
    private fun configureFpsRange(params: Camera.Parameters) {
        val supportedFps = params.supportedPreviewFpsRange

        if (supportedFps.isEmpty()) {
            e.b("No FPS ranges available")
            return
        }

        // Ищем диапазон, содержащий TARGET_FPS с минимальной разницей
        var bestRange: IntArray? = null
        var minDiff = Int.MAX_VALUE

        for (range in supportedFps) {
            val minFps = range[0]
            val maxFps = range[1]
            val diff = maxFps - minFps

            // Диапазон должен содержать целевой FPS
            if (minFps <= TARGET_FPS && maxFps >= TARGET_FPS) {
                if (diff < minDiff) {
                    bestRange = range
                    minDiff = diff
                }
            }
        }

        // Fallback: найти ближайший к целевому
        if (bestRange == null) {
            // Scores each range by the distance of both ends from TARGET_FPS. Example:
            // [15000,24000] scores 15000 + 6000 = 21000 and [10000,20000] scores 20000 + 10000 =
            // 30000, so the first is chosen.
            bestRange = supportedFps.minByOrNull {
                abs(TARGET_FPS - it[1]) + abs(TARGET_FPS - it[0])
            }
        }

        bestRange?.let {
            params.setPreviewFpsRange(it[0], it[1])
            Timber.i("Selected FPS range: ${it[0] / 1000.0} - ${it[1] / 1000.0}")
        }
    }

    /**
     * Each setting is applied only when the device reports the option; otherwise the device
     * default stays in place.
     */
    @SuppressLint("InlinedApi")
    private fun configurePpgParametersBefore(params: Camera.Parameters) {
        // Отключаем стабилизацию
        if (params.isVideoStabilizationSupported) {
            params.videoStabilization = false
        }

        // Отключаем антибандинг
        params.supportedAntibanding?.let { antibanding ->
            if (antibanding.contains(Camera.Parameters.ANTIBANDING_OFF)) {
                params.antibanding = Camera.Parameters.ANTIBANDING_OFF
            }
        }

        // Отключаем цветовые эффекты
        params.supportedColorEffects?.let { colorEffects ->
            if (colorEffects.contains(Camera.Parameters.EFFECT_NONE)) {
                params.colorEffect = Camera.Parameters.EFFECT_NONE
            }
        }

        // Включаем фонарик
        params.supportedFlashModes?.let { flash ->
            if (flash.contains(Camera.Parameters.FLASH_MODE_TORCH)) {
                // The torch is set in the same parameter write that start() applies before the
                // preview, so it turns on with the camera.
                params.flashMode = Camera.Parameters.FLASH_MODE_TORCH
            }
        }

        // Фокус: infinity, иначе fixed, иначе auto
        params.supportedFocusModes?.let { focusModes ->
            if (focusModes.contains(Camera.Parameters.FOCUS_MODE_INFINITY)) {
                params.focusMode = Camera.Parameters.FOCUS_MODE_INFINITY
            } else if (focusModes.contains(Camera.Parameters.FOCUS_MODE_FIXED)) {
                params.focusMode = Camera.Parameters.FOCUS_MODE_FIXED
            } else if (focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
                params.focusMode = Camera.Parameters.FOCUS_MODE_AUTO
            }
        }
    }

    override fun openFlash() {

    }

    override fun setFingerCovered(covered: Boolean) {
    }

    /**
     * Reads the live parameters, sets whichever locks are supported and writes them back. With no
     * camera this does nothing, and failures are logged rather than thrown.
     */
    override fun fixCameraParamsOnTap() {
        camera?.let {
            try {
                val params = it.parameters

                if (params.isAutoExposureLockSupported) {
                    params.autoExposureLock = true
                    Timber.i("Auto exposure locked")
                }

                if (params.isAutoWhiteBalanceLockSupported) {
                    params.autoWhiteBalanceLock = true
                    Timber.i("Auto white balance locked")
                }

                it.parameters = params
            } catch (e: Exception) {
                Timber.e(e, "Failed to fix camera params on tap")
            }
        }
    }

    /**
     * Mirrors fixCameraParamsOnTap and clears the same two locks, under the same conditions.
     */
    override fun releaseCameraParamsLeftTap() {
        camera?.let {
            try {
                val params = it.parameters

                if (params.isAutoExposureLockSupported) {
                    params.autoExposureLock = false
                    Timber.i("Auto exposure unlocked")
                }

                if (params.isAutoWhiteBalanceLockSupported) {
                    params.autoWhiteBalanceLock = false
                    Timber.i("Auto white balance unlocked")
                }

                it.parameters = params
            } catch (e: Exception) {
                Timber.e(e, "Failed to release camera params left tap")
            }
        }
    }

    override fun getCameraTypeName(): String {
        return "Camera1 (Legacy API)"
    }

    override fun getPreviewSize(): CameraSize? {
        return currentPreviewSize
    }

    /**
     * Настраивает preview size.
     * Используем средний из поддерживаемых размеров.
     */
    private fun configurePreviewSize(params: Camera.Parameters) {
        // Takes the middle entry in the order the device lists sizes. Example: with 7 sizes, index
        // 3 is used; with 4 sizes, index 2.
        val sizes = params.supportedPreviewSizes

        if (sizes.isEmpty()) {
            e.b("No preview sizes available")
            return
        }

        // Выбираем средний размер
        val idx = sizes.size / 2
        val size = sizes[idx]

        currentPreviewSize = CameraSize(size.width, size.height)
        params.setPreviewSize(size.width, size.height)

        Timber.i("Selected preview size: ${size.width}x${size.height} (index $idx/${sizes.size})")
    }

    /**
     * Настраивает preview callback с буферами.
     *
     * Буферы должны быть addCallbackBuffer() после обработки.
     */
    private fun setupPreviewCallbackWithBuffer() {
        // Without a chosen size, no frame callback is installed and no frames are delivered.
        val previewSize = currentPreviewSize ?: return

        // Рассчитываем размер буфера:
        // NV21: width * height * 3/2 (Y plane + UV plane)
        val bufferSize = previewSize.width * previewSize.height * 3 / 2

        // Создаем два буфера
        val buffers = Array(2) { ByteArray(bufferSize) }
        // Two buffers let the camera fill one while the other is in frameCallback. For 640x480,
        // each is 640 * 480 * 3 / 2 = 460800 bytes.
        previewBuffers = buffers

        // Добавляем буфера в очередь
        buffers.forEach { buffer ->
            camera!!.addCallbackBuffer(buffer)
        }

        // The camera delivers frames only into queued buffers. Each array is queued again right
        // after onFrame returns and will be overwritten, so a callback that keeps frame data must
        // copy it. The timestamp is taken at delivery time.
        camera!!.setPreviewCallbackWithBuffer { data, cam ->
            if (data != null) {
                // Callback
                frameCallback?.onFrame(
                    data = data,
                    width = previewSize.width,
                    height = previewSize.height,
                    timestamp = SystemClock.elapsedRealtime()
                )

                // ВАЖНО: возвращаем буфер обратно в очередь для переиспользования
                cam?.addCallbackBuffer(data)
            }
        }
    }

    // ======================== Вспомогательные методы ========================

    /**
     * Находит заднюю камеру устройства.
     *
     * @return ID камеры или -1 если не найдена
     */
    private fun findBackCamera(): Int {
        // Returns the first back-facing camera id in index order, or -1 if none is found.
        val numberOfCameras = Camera.getNumberOfCameras()
        val info = Camera.CameraInfo()

        for (i in 0 until numberOfCameras) {
            Camera.getCameraInfo(i, info)
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                return i
            }
        }
        return -1
    }

    /**
     * Открывает камеру с несколькими попытками retry.
     *
     * @param cameraId ID камеры
     * @param maxRetries Максимальное количество попыток
     * @return Camera instance или exception если все попытки failed
     */
    private fun openCameraWithRetry(cameraId: Int, maxRetries: Int = 3): Camera {
        // With the default of 3 attempts, it waits 200 ms after the first failure and 400 ms after
        // the second; there is no wait after the last attempt.
        var lastException: Exception? = null

        repeat(maxRetries) { attempt ->
            try {
                Timber.d("Opening camera, attempt ${attempt + 1}/$maxRetries")
                // This return leaves openCameraWithRetry itself, not just the repeat lambda, so
                // the first successful open ends the retries.
                return Camera.open(cameraId)
            } catch (e: RuntimeException) {
                lastException = e
                Timber.w("Failed to open camera on attempt ${attempt + 1}: ${e.message}")

                // Skips the sleep after the final attempt, so the last exception is thrown at
                // once.
                if (attempt < maxRetries - 1) {
                    // Ожидание растет линейно: 200ms, 400ms, ...
                    val delayMs = (attempt + 1) * 200L
                    Timber.d("Waiting ${delayMs}ms before retry...")
                    Thread.sleep(delayMs)
                }
            }
        }

        // Все попытки неудачны - выбрасываем последнее исключение
        throw lastException ?: RuntimeException("Failed to open camera after $maxRetries attempts")
    }
}
