// Stand-in for an internal result listener of the Aliyun SDK (com.aliyun.utils, obfuscated name;
// not served by the registry): the success and failure of a background request.
package com.aliyun.utils;

public interface c_2 {
  void onSuccess(Object result, String eventId);

  void onFail(int code, String title, String desc);
}
