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
}
