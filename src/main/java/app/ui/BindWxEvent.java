package app.ui;

/**
 * Posted on the event bus when WeChat authorization returns: the token (code), the user's openId
 * and the state that was sent along.
 */
public final class BindWxEvent {
    public String code;
    public String openId;
    public String state;
}
