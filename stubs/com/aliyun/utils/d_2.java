// Stand-in for an internal background request of the Aliyun SDK (com.aliyun.utils, obfuscated
// name; not served by the registry): the work runs off the main thread and its result goes to
// outerListener.
package com.aliyun.utils;

public abstract class d_2 {
  public c_2 outerListener;

  public abstract void runInBackground();
}
