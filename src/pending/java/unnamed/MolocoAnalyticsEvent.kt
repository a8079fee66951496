package unnamed

// Moloco SDK code (an analytics extension of its internal event service) that R8 had merged into
// ContextSuspendTask.kt; moved out unchanged. Nothing calls it, and the Moloco internals it needs are not in the
// tree, so it stays out of the build.

/**
 * Resolves a string through the event service and forwards it to the analytics receiver.
 */
suspend fun com.moloco.sdk.internal.services.analytics.a.sendAnalyticsEvent(eventId: Long, endTime: Long) {
    com.moloco.sdk.xenoss.sdkdevkit.android.core.services.b(endTime).let { duration ->
        with(b.b(eventId, duration, c.a.c)) {
            a.a(this)
        }
    }
}
