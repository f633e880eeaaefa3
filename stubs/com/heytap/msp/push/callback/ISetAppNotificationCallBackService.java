// Stand-in for the OPPO (HeyTap) push SDK's callback for setting the app's notification switch.
package com.heytap.msp.push.callback;

public interface ISetAppNotificationCallBackService {
    void onSetAppNotificationSwitch(int code);
}
