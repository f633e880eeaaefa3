package app.ui;

/**
 * A payment's outcome on the event bus: which pay channel answered (2 for WeChat) and its error
 * code (0 success, -2 cancelled by the user).
 */
public final class PayResultEvent {
    public final int type;
    public final int errCode;

    public PayResultEvent(int type, int errCode) {
        this.type = type;
        this.errCode = errCode;
    }
}
