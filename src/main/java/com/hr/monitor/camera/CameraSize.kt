package com.hr.monitor.camera

/**
 * Размер камеры
 */
data class CameraSize(
    val width: Int,
    val height: Int
)
