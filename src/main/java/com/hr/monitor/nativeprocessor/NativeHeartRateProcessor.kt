/*
 * Native heart-rate processor that wraps a FrameProcessorNative and the handle its nativeInit
 * returns, and forwards frames, queries and settings to native code only while that handle is
 * nonzero. Before initialize, or after destroy, pushFrameData, setCallbackInterval and reset do
 * nothing and heartRate returns -1. Each callback setter stores the lambda and copies it onto the
 * FrameProcessorNative, whose JNI-invoked methods call it.
 */
package com.hr.monitor.nativeprocessor

/**
 * Native 心率处理器
 *
 */
class NativeHeartRateProcessor : HeartRateProcessor() {

    private val nativeProcessor = FrameProcessorNative()
    /**
     * A value of 0 means no native module is attached, and every call checks for it.
     */
    private var nativeHandle: Long = 0

    var onResultCallback: ((Float, Float, Float) -> Unit)? = null
        set(value) {
            field = value
            nativeProcessor.onResultCallback = value
        }
    var onFingerCoveredCallback: (() -> Unit)? = null
        set(value) {
            field = value
            nativeProcessor.onFingerCoveredCallback = value
        }
    var onFingerLeftCallback: (() -> Unit)? = null
        set(value) {
            field = value
            nativeProcessor.onFingerLeftCallback = value
        }
    var onLivenessStatusCallback: ((Boolean) -> Unit)? = null
        set(value) {
            field = value
            nativeProcessor.onLivenessStatusCallback = value
        }

    override fun initialize() {
        nativeHandle = nativeProcessor.nativeInit()
    }

    override fun destroy() {
        if (nativeHandle != 0L) {
            nativeProcessor.nativeDestroy(nativeHandle)
            // Setting the handle back to 0 turns a second destroy into a no-op and stops later
            // calls from passing the released handle.
            nativeHandle = 0
        }
    }

    override fun pushFrameData(data: ByteArray, width: Int, height: Int, timestamp: Long) {
        if (nativeHandle != 0L) {
            // The Float returned here is dropped; read results through heartRate or
            // onResultCallback.
            nativeProcessor.nativeProcessFrame(nativeHandle, data, width, height, timestamp)
        }
    }

    val heartRate: Float
        get() = if (nativeHandle != 0L) nativeProcessor.nativeGetHeartRate(nativeHandle) else -1f

    fun setCallbackInterval(intervalSec: Float) {
        if (nativeHandle != 0L) {
            nativeProcessor.nativeSetCallbackInterval(nativeHandle, intervalSec)
        }
    }

    fun reset() {
        if (nativeHandle != 0L) {
            nativeProcessor.nativeReset(nativeHandle)
        }
    }
}
