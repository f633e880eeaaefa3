package app.ui;

import com.cylatia.gongduhaoshu.bean.UserBean;

/** Sent after a login settles, with the user it signed in. */
public final class SettleEvent {
    public UserBean user;
}
