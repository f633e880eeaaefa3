// Stand-in for an internal line callback of the Aliyun SDK (com.aliyun.utils, obfuscated name;
// not served by the registry): gets the output lines of a shell command that f_2 runs.
package com.aliyun.utils;

public interface e_2 {
  void a(String line);
}
