/*
 * Reads fetchService.data: one call keeps cachedConfig updated with every emission, and the other
 * returns only the first.
 */
package unnamed

import kotlinx.coroutines.flow.first

internal suspend fun FlowEngine.collectConfigUpdates() {
    this.fetchService.data.collect { fetchResult ->
        this.cachedConfig.set(fetchResult)
    }
}

internal suspend fun FlowEngine.checkShouldRefresh(): EngineControl {
    return this.fetchService.data.first()
}
