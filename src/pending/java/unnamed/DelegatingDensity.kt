/*
 * Forwards all Density members to delegate and adds started and finished flags; awaitStart locks
 * the mutex while neither flag is set.
 */
package unnamed

import androidx.compose.ui.unit.Density
import kotlinx.coroutines.sync.Mutex

class DelegatingDensity(
    val delegate: Density
) : Density by delegate {

    var started = false
    var finished = false
    val mutex = Mutex()

    constructor(delegate: DensityScope) : this(delegate as Density)

    suspend fun awaitStart(): Boolean
    {
        if (!started and !finished)
        {
            mutex.lock()
        }

        return started
    }
}
