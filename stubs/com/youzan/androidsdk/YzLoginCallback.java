// Stand-in for the Youzan shop SDK's com.youzan.androidsdk.YzLoginCallback (not served by the
// registry): the result of YouzanSDK.yzlogin.
package com.youzan.androidsdk;

public interface YzLoginCallback {
  void onSuccess(YouzanToken token);

  void onFail(String message);
}
