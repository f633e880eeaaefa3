/*
 * Records the ad SDK start outcome in SdkInitializer.started and logs a success or failure event.
 * The failure event carries the error code and message as JSON extras.
 */
package app.core;

import com.bytedance.sdk.openadsdk.TTAdSdk;

import core.SdkEventLogger;

import org.json.JSONObject;

public final class AdSdkStartCallback implements TTAdSdk.Callback {
    @Override
    public final void success() {
        SdkInitializer.started = true;
        SdkEventLogger.log("ad_sdk_start_success", "INFO", null);
    }

    @Override
    public final void fail(final int code, final String msg) {
        try {
            SdkInitializer.started = false;
            final JSONObject extras = new JSONObject();
            extras.put("error_code", code);
            // A null message is logged as an empty string, so the extras always hold both keys.
            if(msg == null){
                extras.put("error_msg","");
            }else {
                extras.put("error_msg",msg);
            }

            SdkEventLogger.log("ad_sdk_start_fail", "ERR", extras);
        } catch (Throwable thrown) {
            // JSONObject.put declares a checked JSONException. sneakyThrow rethrows it, or any
            // logging failure, unchanged and unwrapped.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
