package state

/** The state the first-step guide shows: its stage. */
data class StepState(val progress: StepStatus)
