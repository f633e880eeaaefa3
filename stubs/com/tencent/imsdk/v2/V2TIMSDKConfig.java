// Stand-in for the Tencent IM SDK's com.tencent.imsdk.v2.V2TIMSDKConfig (not served by the
// registry): the options for initSDK; the app passes a default one.
package com.tencent.imsdk.v2;

public class V2TIMSDKConfig {
}
