// Stand-in for the Tencent IM SDK's com.tencent.imsdk.v2.V2TIMSDKListener (not served by the
// registry): connection events for initSDK; the app passes none.
package com.tencent.imsdk.v2;

public abstract class V2TIMSDKListener {
}
