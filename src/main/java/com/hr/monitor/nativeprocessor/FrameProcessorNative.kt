package com.hr.monitor.nativeprocessor

/**
 * 脉搏处理器
 *
 */
class FrameProcessorNative {

    // callback from jni ----- start
    // 手指遮挡回调
    var onFingerCoveredCallback: (() -> Unit)? = null
    /**
     * Called from native code; does nothing while no callback is set.
     */
    fun onFingerCovered() {
        onFingerCoveredCallback?.invoke()
    }

    // 手指移开回调
    var onFingerLeftCallback: (() -> Unit)? = null
    fun onFingerLeft() {
        onFingerLeftCallback?.invoke()
    }

    // 手指状态更改回调
    var onLivenessStatusCallback: ((Boolean) -> Unit)? = null
    fun onLivenessStatusChanged(isLiving: Boolean) {
        onLivenessStatusCallback?.invoke(isLiving)
    }

    // Native 回调
    var onResultCallback: ((Float, Float, Float) -> Unit)? = null
    /**
     * Passes hr, rr and avgHr on in the same order to the callback.
     */
    fun onNativeResult(hr: Float, rr: Float, avgHr: Float) {
        onResultCallback?.invoke(hr, rr, avgHr)
    }
    // callback from jni ----- end

    /**
     * 模块初始化
     * @return 模块句柄
     */
    external fun nativeInit(): Long

    /**
     * 销毁模块
     * @param handle 模块句柄
     */
    external fun nativeDestroy(handle: Long)

    /**
     * 处理帧数据
     * @param handle 模块句柄
     * @param data 图像数据
     * @param width 数据宽
     * @param height 数据高
     * @param timestamp 帧时间戳
     */
    external fun nativeProcessFrame(
        handle: Long,
        data: ByteArray,
        width: Int,
        height: Int,
        timestamp: Long
    ): Float

    /**
     * 获取心率的计算结果
     * @param handle 模块句柄
     */
    external fun nativeGetHeartRate(handle: Long): Float

    /**
     * 设置回调间隔（秒）
     * @param handle 模块句柄
     * @param intervalSec 间隔（秒）
     */
    external fun nativeSetCallbackInterval(handle: Long, intervalSec: Float)

    /**
     * 重置模块
     */
    external fun nativeReset(handle: Long)

    companion object {
        // Runs once when the class is first initialized, so the native library is loaded before
        // any external method on an instance of this class is called.
        init {
            System.loadLibrary("monitor")
        }

        /**
         * 获取缓存的日志
         */
        @JvmStatic
        external fun nativeGetAndClearCachedLogs(): String
    }
}
