package app.push2;

/**
 * The companion object of GdhsVivoPushMessageReceiver. Its repeat-click state lives in the
 * receiver's own static fields, so it holds nothing itself.
 */
public final class ClickGuard {
}
