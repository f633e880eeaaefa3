package app.monitor;

import android.os.Process;

import performance.ColorScheme;
import performance.ValueReceiver;

/**
 * Reads the lines of a full `top` listing and takes this process's CPU percentage from its line.
 * kind 0 stores it in the app's sampler (a ColorScheme), any other kind in the player SDK's
 * monitor (com.aliyun.utils.f_2).
 */
public final class TopOutputCallback implements ValueReceiver, com.aliyun.utils.e_2 {
    public final Object monitor;
    public final int kind;

    public TopOutputCallback(Object monitor, int kind) {
        this.monitor = monitor;
        this.kind = kind;
    }

    @Override
    public void a(String line) {
        setValue(line);
    }

    @Override
    public void setValue(String line) {
        if (line == null) return;
        String[] tokens = line.trim().split("\\s+");
        // The pid is the first column of a process line.
        if (tokens.length == 0 || !tokens[0].equals(String.valueOf(Process.myPid()))) return;
        for (String token : tokens) {
            if (token.endsWith("%")) {
                try {
                    float percent = Float.parseFloat(token.substring(0, token.length() - 1));
                    if (kind == 0) {
                        ((ColorScheme) monitor).usage = percent;
                    } else {
                        ((com.aliyun.utils.f_2) monitor).a = (int) percent;
                    }
                } catch (NumberFormatException ignored) {
                }
                return;
            }
        }
    }
}
