/*
 * Lifecycle observer that ignores every event except onDestroy, where it calls release on the
 * RecyclerGuideController it was built with.
 */
package stepcounter.pedometer.stepstracker.fragment

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import unnamed.RecyclerGuideController

private class ObserveLifecycleObserver(
    private val owner: RecyclerGuideController
) : DefaultLifecycleObserver {
    override fun onCreate(owner: LifecycleOwner) {}
    override fun onStart(owner: LifecycleOwner) {}
    override fun onResume(owner: LifecycleOwner) {}
    override fun onPause(owner: LifecycleOwner) {}
    override fun onStop(owner: LifecycleOwner) {}
    /**
     * This ties the controller's cleanup to the end of the observed owner's lifecycle.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        this.owner.release()
    }
}
