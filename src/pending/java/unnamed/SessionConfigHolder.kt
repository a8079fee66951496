package unnamed

import android.util.Log
import java.io.IOException
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.CoroutineContext

internal class SessionConfigHolder(k: CoroutineContext,
    val clock: Clock,
    val fetchService: DataProvider2
) {

  val cachedConfig = AtomicReference<SessionConfigs?>()

  init {
      CoroutineLaunchers.launchWithDefaults(CloseableUtils.createScope(k), null, null, FlowCollectContinuation(this, null, 0), 3)
  }

  fun getConfig(): SessionConfigs {
    // Loads the config on first use, blocking the calling thread until it is available.
    if (cachedConfig.get() == null) {
      val loaded = CoroutineLaunchers.runBlockingOn(DispatcherHolder.context, FlowCollectContinuation(this, null, 1))
      while (!cachedConfig.compareAndSet(null, loaded) && cachedConfig.get() == null) {
      }
    }

    return cachedConfig.get()!!
  }

  fun shouldRefresh(): Boolean {
    val cacheUpdatedTime = getConfig().cacheUpdatedTimeSeconds
    val cacheDuration = getConfig().cacheDurationSeconds

    // If the cacheUpdatedTime and cacheDuration do not exist, then there is no cache.
    if (cacheUpdatedTime == null || cacheDuration == null) {
      return true
    }

    // Otherwise check if the cache has expired.
    val epochSeconds = clock.now().seconds
    return epochSeconds - cacheUpdatedTime >= cacheDuration.toInt()
  }

  suspend fun updateConfigValues(config: SessionConfigs) {
    try {
      fetchService.produce { config }
    } catch (ex: IOException) {
      Log.w("FirebaseSessions", "Failed to update config values: $ex")
    }
  }
}
