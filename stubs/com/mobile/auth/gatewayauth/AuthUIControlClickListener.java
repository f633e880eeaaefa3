// Stand-in for Alibaba Cloud number-auth's listener for clicks on its login page controls.
package com.mobile.auth.gatewayauth;

import android.content.Context;

public interface AuthUIControlClickListener {
    void onClick(String code, Context context, String jsonObj);
}
