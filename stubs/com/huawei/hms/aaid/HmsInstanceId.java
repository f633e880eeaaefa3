// Stand-in for Huawei Mobile Services' push token source. There are no HMS Core services here, so
// every token request fails with the "HMS Core not available" status and no token is issued.
package com.huawei.hms.aaid;

import android.content.Context;

import com.huawei.hms.common.ApiException;

public class HmsInstanceId {
    public static final int SERVICE_MISSING = 907135000;

    private final Context context;

    private HmsInstanceId(Context context) {
        this.context = context;
    }

    public static HmsInstanceId getInstance(Context context) {
        return new HmsInstanceId(context);
    }

    public String getToken(String appId, String scope) throws ApiException {
        throw new ApiException(SERVICE_MISSING, "HMS Core not available for " + appId + " (" + scope + ")");
    }
}
