package com.hr.monitor.camera

import android.content.Context

import com.hr.monitor.Timber

/**
 * Factory для создания экземпляров ICameraSource.
 * Инкапсулирует логику выбора реализации камеры.
 */
object CameraSourceFactory {

    /**
     * Создает реализацию ICameraSource в зависимости от типа камеры.
     *
     * @param context Контекст приложения
     * @param cameraType Тип реализации
     * @return Реализация ICameraSource
     */
    fun create(context: Context, cameraType: CameraType): ICameraSource {
        // The when is exhaustive over CameraType, so a new type needs a branch here and in
        // getDisplayName.
        return when (cameraType) {
            CameraType.CAMERA1 -> {
                Timber.i("Creating Camera1Source (Legacy API)")
                Camera1Source(context)
            }
            CameraType.CAMERA2 -> {
                Timber.i("Creating Camera2Source")
                Camera2Source(context)
            }
        }
    }

    /**
     * Возвращает список доступных типов камер на устройстве.
     *
     * @return Список доступных CameraType
     */
    fun getAvailableTypes(): List<CameraType> {
        // isCamera2Supported returns true, so both types are always listed, with CAMERA1 first.
        return if (isCamera2Supported()) {
            listOf(CameraType.CAMERA1, CameraType.CAMERA2)
        } else {
            listOf(CameraType.CAMERA1)
        }
    }

    /**
     * Проверяет, поддерживает ли устройство Camera2.
     *
     * @return true если Camera2 поддерживается
     */
    fun isCamera2Supported(): Boolean {
        return true
    }

    /**
     * Получает название типа камеры для отображения в UI.
     *
     * @param cameraType Тип камеры
     * @return Названеие реализации
     */
    fun getDisplayName(cameraType: CameraType): String {
        return when (cameraType) {
            CameraType.CAMERA1 -> "Camera1"
            CameraType.CAMERA2 -> "Camera2"
        }
    }

    /**
     * Получает рекомендуемый тип камеры.
     * Всегда возвращает Camera2.
     *
     * @return Рекомендуемый CameraType
     */
    fun getRecommendedType(): CameraType {
        // This does not consult isCamera2Supported.
        return CameraType.CAMERA2
    }
}
