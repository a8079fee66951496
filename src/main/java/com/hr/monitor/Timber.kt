package com.hr.monitor

import android.util.Log

/**
 * The monitor module's small logger: messages go to logcat under one tag, formatted with
 * String.format when arguments are given.
 */
object Timber {

    private const val TAG = "HrMonitor"

    private fun format(message: String, args: Array<out Any?>): String =
        if (args.isEmpty()) message else String.format(message, *args)

    @JvmStatic
    fun d(message: String, vararg args: Any?) {
        Log.d(TAG, format(message, args))
    }

    @JvmStatic
    fun i(message: String, vararg args: Any?) {
        Log.i(TAG, format(message, args))
    }

    @JvmStatic
    fun w(message: String, vararg args: Any?) {
        Log.w(TAG, format(message, args))
    }

    @JvmStatic
    fun w(t: Throwable?, message: String, vararg args: Any?) {
        Log.w(TAG, format(message, args), t)
    }

    @JvmStatic
    fun e(message: String, vararg args: Any?) {
        Log.e(TAG, format(message, args))
    }

    @JvmStatic
    fun e(t: Throwable?, message: String, vararg args: Any?) {
        Log.e(TAG, format(message, args), t)
    }
}
