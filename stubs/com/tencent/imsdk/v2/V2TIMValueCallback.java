// Stand-in for the Tencent IM SDK's com.tencent.imsdk.v2.V2TIMValueCallback (not served by the
// registry): the result of an IM call that yields a value.
package com.tencent.imsdk.v2;

public interface V2TIMValueCallback<T> {
  void onSuccess(T value);

  void onError(int code, String desc);
}
