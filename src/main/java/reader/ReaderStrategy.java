package reader;

import android.content.Context;

/**
 * How a package's plugin settings are read: mode 0 plain, mode 1 through the package's crypto
 * setting.
 */
public final class ReaderStrategy {
    public final Context context;
    public final String packageName;
    public final int mode;

    public ReaderStrategy(Context context, String packageName, int mode) {
        this.context = context;
        this.packageName = packageName;
        this.mode = mode;
    }
}
