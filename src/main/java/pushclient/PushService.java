package pushclient;

import android.content.Context;
import android.content.pm.PackageManager;

import com.heytap.msp.push.callback.ICallBackResultService;
import com.heytap.msp.push.callback.IGetAppNotificationCallBackService;
import com.heytap.msp.push.callback.ISetAppNotificationCallBackService;

import java.util.ArrayList;
import java.util.List;

/**
 * The OPPO (HeyTap) push client of this process: the parsers that turn a push Intent into
 * messages, the callbacks those messages go to, the callbacks of register and notification-switch
 * commands, and the app id the push service handed out.
 */
public final class PushService {
    public final List parsers = new ArrayList();
    public final List callbacks = new ArrayList();
    public ICallBackResultService callbackService;
    public ISetAppNotificationCallBackService notificationSetCallback;
    public IGetAppNotificationCallBackService notificationGetCallback;
    public String appId;

    /** Push works only when the phone has the HeyTap push service installed. */
    public boolean isSupportPush(Context context) {
        return isInstalled(context, "com.heytap.mcs") || isInstalled(context, "com.coloros.mcs");
    }

    private static boolean isInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
