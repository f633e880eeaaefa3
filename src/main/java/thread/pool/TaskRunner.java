/*
 * TimerTask whose run picks a job by mode. Modes 0 and 1 both submit payload, a BackgroundTask, to
 * target, an ExecutorService. Any other mode treats target as a File and payload as a UUID string
 * and stores the string as the UUID property in that file. On failure it calls
 * DeviceInfoUtils.writeUUIDToFile again while the shared attempt counter stays below 10.
 */
package thread.pool;

import com.aliyun.utils.DeviceInfoUtils;

import java.io.File;
import java.util.Properties;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;

public final class TaskRunner extends TimerTask {
    public final int mode;
    public final Object target;
    public final Object payload;

    public TaskRunner(int mode, Object target, Object payload) {
        this.mode = mode;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public void run() {
        Object task = this.target;
        Object target = this.payload;

        switch (mode) {
            case 0: // Execute BackgroundTask on executor
                ((ExecutorService) task).execute((BackgroundTask) target);
                break;
            case 1: // Execute BackgroundTask on executor
                ((ExecutorService) task).execute((BackgroundTask) target);
                break;
            default: // Write the UUID to the file, retrying through DeviceInfoUtils on failure
                File targetFile = (File) task;
                String uuidValue = (String) target;
                int success = 0;
                try {
                    // Create file if needed
                    if (targetFile.exists() || targetFile.createNewFile()) {
                        Properties props = new Properties();
                        props.setProperty("UUID", uuidValue);
                        // FileWriter truncates the file, so only this UUID property remains, and
                        // try-with-resources closes the writer even when store throws.
                        try (java.io.Writer writer = new java.io.FileWriter(targetFile)) {
                            props.store(writer, null);
                        }
                        // Set only after store returns; any exception above leaves it 0.
                        success = 1;
                    }
                } catch (Throwable t) {
                    // Ignore
                }
                // The counter rises on every attempt, success or not, so a failure that raises it
                // from 9 to 10 triggers no further retry.
                DeviceInfoUtils.sWriteUUIDCount++;
                if (success == 0 && DeviceInfoUtils.sWriteUUIDCount < 10) {
                    DeviceInfoUtils.writeUUIDToFile(targetFile, uuidValue);
                }
                break;
        }
    }
}
