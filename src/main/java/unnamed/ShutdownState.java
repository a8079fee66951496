/*
 * Enumerates six shutdown and activity states, from ShutDown to PendingWork.
 */
package unnamed;

public enum ShutdownState {
    ShutDown,
    ShuttingDown,
    Inactive,
    InactivePendingWork,
    Idle,
    PendingWork
}
