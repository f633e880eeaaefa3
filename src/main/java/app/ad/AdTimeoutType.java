/*
 * Keys for AdTaskScheduler, each allowing at most one pending task.
 */
package app.ad;

public enum AdTimeoutType {
    SDK_READY_WAIT,
    LOAD_WATCHDOG,
    SHOW_WATCHDOG,
    NO_REWARD_FINISH_CHECK,
    INCOMPLETE_TOAST,
    PENDING_REWARD_DIALOG_RETRY
}
