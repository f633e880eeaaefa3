// Stand-in for the OPPO (HeyTap) push SDK's callback for reading the app's notification switch.
package com.heytap.msp.push.callback;

public interface IGetAppNotificationCallBackService {
    void onGetAppNotificationSwitch(int code, int status);
}
