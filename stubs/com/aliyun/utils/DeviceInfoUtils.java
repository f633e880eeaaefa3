// Stand-in for the Aliyun SDK's com.aliyun.utils.DeviceInfoUtils (not served by the registry):
// writes the device UUID to its file and counts the write attempts.
package com.aliyun.utils;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.Properties;

public final class DeviceInfoUtils {
  /** Write attempts so far; callers stop retrying after a few. */
  public static int sWriteUUIDCount;

  private DeviceInfoUtils() {
  }

  /** Stores the UUID as the "UUID" property of the file. */
  public static boolean writeUUIDToFile(File file, String uuid) {
    Properties props = new Properties();
    props.setProperty("UUID", uuid);
    try (Writer writer = new FileWriter(file)) {
      props.store(writer, null);
      return true;
    } catch (IOException e) {
      return false;
    }
  }
}
