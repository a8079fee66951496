package unnamed

import android.util.Log

/*
 * Firebase Sessions' "log the session start" step, which R8 merged into ImageAnalysisJob. Nothing
 * in the app calls it; it needs the Firebase Sessions internals (SessionCoordinator, SessionEvent,
 * ...), which are not in the tree.
 */
suspend fun runSessionStart(
    coordinator: SessionCoordinator,
    details: SessionDetails
) {
    val shouldLog = coordinator.shouldLog()
    if (!shouldLog) {
        return
    }
    val installation = InstallationInfo.create(coordinator.installations)
    val providers = SubscriberRegistry.registeredSubscribers()
    val settings = coordinator.settings
    val sessionEvent = SessionEvent(
        details.sessionId,
        details.firstSessionId,
        details.sessionIndex,
        details.startTimestamp,
        DataCollectionStatus(
            (providers[ComponentType.PERFORMANCE] != null).let { if (it) {
                if (providers[ComponentType.PERFORMANCE]!!.subscriber.isDataCollectionEnabled()) DataCollectionState.COLLECTION_ENABLED else DataCollectionState.COLLECTION_DISABLED
            } else DataCollectionState.COLLECTION_SDK_NOT_INSTALLED },
            (providers[ComponentType.CRASHLYTICS] != null).let { if (it) {
                if (providers[ComponentType.CRASHLYTICS]!!.subscriber.isDataCollectionEnabled()) DataCollectionState.COLLECTION_ENABLED else DataCollectionState.COLLECTION_DISABLED
            } else DataCollectionState.COLLECTION_SDK_NOT_INSTALLED },
            settings.samplingRate()
        ),
        installation.id,
        installation.token
    )
    val eventData = EventTransportData(sessionEvent, SessionIdProvider.applicationInfo(coordinator.app))
    // Only RuntimeException is caught here; other exceptions from send propagate to the
    // caller.
    try {
        coordinator.transport.send(eventData)
        Log.d("FirebaseSessions", "Successfully logged Session Start event.")
    } catch (e: RuntimeException) {
        Log.e("FirebaseSessions", "Error logging Session Start event to DataTransport: ", e)
    }
}
