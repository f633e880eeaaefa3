package app.core;

import android.widget.Toast;

import java.util.regex.Pattern;

public abstract class YuanPriceUtils {
    public static long lastToastTime = 0;
    public static Toast currentToast;
    public static long lastClickTime = 0;
    /**
     * Captures the number before 元. For example, "12.5元" gives "12.5" and "12.元" gives "12.".
     */
    public static final Pattern yuanPattern = Pattern.compile("(\\d+\\.?\\d*)元");

    /**
     * Loads a book cover into a bitmap and waits for it; must not run on the main thread. Throws
     * when the image cannot be had.
     */
    public static android.graphics.Bitmap getBookCoverSync(android.content.Context context, String url) throws Exception {
        return com.bumptech.glide.Glide.with(context.getApplicationContext()).asBitmap().load(url).submit().get();
    }
}
