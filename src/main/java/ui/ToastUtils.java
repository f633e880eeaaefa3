package ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import app.config.url.AppContextHolder;

/**
 * Shows short text prompts. Each new prompt replaces the one still showing; calls off the main
 * thread are posted to it. lastToast and lastShowTime are kept for the custom prompt layout that
 * drops prompts repeated within a second.
 */
public final class ToastUtils {

    /** The prompt shown last by show/showToastText, null once cancelled. */
    public static Toast toast;

    public static Toast lastToast;

    public static long lastShowTime;

    private ToastUtils() {
    }

    public static void showToast(Context context, String text) {
        runOnMain(() -> {
            cancelToast();
            toast = Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT);
            toast.show();
        });
    }

    public static void show(String text) {
        showToast(AppContextHolder.getContext(), text);
    }

    public static void showToastText(String text) {
        show(text);
    }

    public static void cancelToast() {
        runOnMain(() -> {
            if (toast != null) {
                toast.cancel();
                toast = null;
            }
        });
    }

    private static void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }
}
