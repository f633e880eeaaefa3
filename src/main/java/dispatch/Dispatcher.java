package dispatch;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/** Runs the background tasks' results on the main thread: at once when already there, else posted. */
public final class Dispatcher implements Executor {
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final int mode;

    public Dispatcher(int mode) {
        this.mode = mode;
    }

    @Override
    public void execute(Runnable command) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            command.run();
        } else {
            mainHandler.post(command);
        }
    }
}
