// Stand-in for the Aliyun SDK's internal CPU monitor (com.aliyun.utils, obfuscated name; not
// served by the registry): runs a shell command such as top and hands each output line on; the
// caller stores the process's CPU usage in a.
package com.aliyun.utils;

import java.io.BufferedReader;
import java.io.InputStreamReader;

public class f_2 {
  /** This process's CPU usage in percent, as last parsed. */
  public int a;

  /** Runs the command and passes each line of its output to the callback. */
  public static void a(String command, e_2 callback) {
    Process process = null;
    try {
      process = Runtime.getRuntime().exec(command);
      try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
        String line;
        while ((line = reader.readLine()) != null) {
          callback.a(line);
        }
      }
    } catch (Exception ignored) {
    } finally {
      if (process != null) {
        process.destroy();
      }
    }
  }
}
