package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** The page of the "how to add a widget" guide (0 the intro, 1-3 the steps) and its close signal. */
class GuideViewModel : ViewModel() {
    @JvmField
    val currentStep = MutableLiveData<Int>()

    @JvmField
    val finishSignal = MutableLiveData<Boolean>()

    /** The page as the replay link and other callers name it (the same data). */
    @JvmField
    val stateHolder: MutableLiveData<Int> = currentStep
}
