package unnamed

/**
 * Maps the current subscriber count to sharing commands: starts while there are subscribers and,
 * once they are gone, keeps the replay cache for [SharingPolicy.replayExpirationMillis] before resetting it.
 */
class SubscriptionCommandMapper(@JvmField val policy: SharingPolicy) : suspend (CommandCollector, Int) -> Unit {

    override suspend fun invoke(collector: CommandCollector, subscriptionCount: Int) {
        val replayExpiration = policy.replayExpirationMillis
        if (subscriptionCount > 0) {
            collector.emit(ShareCommand.START)
            return
        }
        Delays.delayFor(0L)
        if (replayExpiration > 0L) {
            collector.emit(ShareCommand.STOP)
            Delays.delayFor(replayExpiration)
        }
        collector.emit(ShareCommand.STOP_AND_RESET_REPLAY_CACHE)
    }
}
