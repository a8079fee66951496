/*
 * Suspend function object that returns whatever Ll.a gives for the stored context, collector and
 * config, and ignores the coroutine scope it receives.
 */
package com.inmobi.media

import android.content.Context
import com.inmobi.media.core.config.models.SignalsConfig
import kotlinx.coroutines.CoroutineScope

/**
 * Task for executing asynchronous signals collection.
 */
class Il(
    private val context: Context,
    private val collector: vl,
    private val config: SignalsConfig.SynapseCollectorConfig?
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? = Ll.a(context, collector, config)
}
