// Stand-in for the Aliyun SDK's internal HTTP client helper (com.aliyun.utils, obfuscated name;
// not served by the registry): the open connection, which stop() disconnects.
package com.aliyun.utils;

import java.net.URLConnection;

public class g_2 {
  public URLConnection a;
}
