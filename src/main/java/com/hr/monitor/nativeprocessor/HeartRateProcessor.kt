package com.hr.monitor.nativeprocessor

/**
 * 心率处理器
 *
 */
abstract class HeartRateProcessor {

    /**
     * 初始化
     */
    abstract fun initialize()

    /**
     * 销毁
     */
    abstract fun destroy()

    /**
     * 输入帧数据
     * @param data 图像数据
     * @param width 图像宽度
     * @param height 图像高度
     * @param timestamp 时间戳
     */
    abstract fun pushFrameData(data: ByteArray, width: Int, height: Int, timestamp: Long)
}
