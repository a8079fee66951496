package com.hr.monitor.camera

import android.graphics.SurfaceTexture

import java.io.IOException

/**
 * Общий интерфейс для работы с камерой.
 * Camera1 и Camera2 реализации.
 */
interface ICameraSource {

    /**
     * Callback для получения кадров с камеры.
     * Вызывается для каждого обработанного кадра.
     *
     * @param data NV21 format byte array
     * @param width Ширина кадра
     * @param height Высота кадра
     * @param timestamp Временная метка кадра
     */
    interface FrameCallback {
        /**
         * In Camera1Source, data is a reused buffer that is valid only during this call, so copy
         * it to keep it. The timestamp is elapsedRealtime milliseconds taken at delivery.
         */
        fun onFrame(data: ByteArray, width: Int, height: Int, timestamp: Long)
    }

    /**
     * Callback для событий состояния камеры.
     */
    interface StateCallback {
        fun onCameraOpened()
        /**
         * Camera1Source may call this twice for one failed start, before the exception is
         * rethrown.
         */
        fun onCameraError(error: String)
        /**
         * Camera1Source calls this on every stop, including when nothing was open and when start
         * restarts an open camera.
         */
        fun onCameraClosed()
    }

    /**
     * Устанавливает SurfaceTexture для preview.
     */
    fun setSurfaceTexture(surfaceTexture: SurfaceTexture)

    /**
     * Устанавливает callback для получения кадров.
     */
    fun setFrameCallback(callback: FrameCallback?)

    /**
     * Устанавливает callback для событий состояния.
     */
    fun setStateCallback(callback: StateCallback?)

    /**
     * Открывает камеру и начинает преview.
     * Должен быть вызван после [setSurfaceTexture].
     */
    @Throws(IOException::class, InterruptedException::class)
    fun start()

    /**
     * Запускает камеру для работы с прожектором.
     */
    fun openFlash()

    /**
     * Устанавливает флаг покрытия камеры пальцем.
     */
    fun setFingerCovered(covered: Boolean)

    /**
     * Фиксирует параметры камеры при нажатии.
     * Фиксирует экспазицию и баланс белого.
     */
    fun fixCameraParamsOnTap()

    /**
     * Освобождает параметры камеры при отпускании.
     * Освобождает экспазицию и баланс белого.
     */
    fun releaseCameraParamsLeftTap()

    /**
     * Останавливает камеру и удаляет preview callbacks.
     */
    fun stop()

    /**
     * Получает текущий размер preview.
     * Доступно только после [start].
     */
    fun getPreviewSize(): CameraSize?

    /**
     * Получает название реализации камеры для логирования.
     */
    fun getCameraTypeName(): String
}
