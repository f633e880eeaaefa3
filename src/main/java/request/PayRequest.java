package request;

import android.app.Activity;

/**
 * One Alipay scheme start: the activity it starts from, the pay's business context (logInfo, whose
 * c is its Context) and its status ("scheme_failed" when the start failed).
 */
public final class PayRequest {
    public Activity activity;
    public com.alipay.sdk.m.w.a logInfo;
    public volatile String status;
}
