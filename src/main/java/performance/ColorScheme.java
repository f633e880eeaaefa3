package performance;

/**
 * The CPU load sampler's state: the number of CPUs (0 until counted) and the last usage per CPU.
 */
public final class ColorScheme {
    public int cpuCount;
    public float usage;

    /** Runs the shell command and hands each line of its output to the receiver. */
    public static void runCommand(String command, ValueReceiver receiver) {
        Process process = null;
        try {
            process = Runtime.getRuntime().exec(command);
            java.io.BufferedReader reader = new java.io.BufferedReader(new java.io.InputStreamReader(process.getInputStream()));
            try {
                String line;
                while ((line = reader.readLine()) != null) {
                    receiver.setValue(line);
                }
            } finally {
                reader.close();
            }
        } catch (Exception ignored) {
        } finally {
            if (process != null) {
                process.destroy();
            }
        }
    }
}
