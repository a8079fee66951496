package state

/** The stages of the first-step guide on the home screen. */
enum class StepStatus {
    IDLE, WAITING, ACTIVE, PAUSED, DONE, FAILED;

    /** Whether the guide's step goal is reached. */
    fun isReached(): Boolean = this == DONE
}
