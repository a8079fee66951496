package com.hr.monitor.camera

/**
 * Типы доступных реализаций камеры.
 */
enum class CameraType {
    /**
     * Each constant maps to one implementation in CameraSourceFactory.create.
     */
    CAMERA1,    // Legacy API (deprecated)
    CAMERA2     // Camera2 API (recommended)
}
