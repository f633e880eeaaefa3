package app.checks;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import app.compare.OaidProvider;
import app.config.url.AppContextHolder;
import app.config.url.HonorOaidProvider;
import app.config.url.MeizuOpenIdProvider;
import app.config.url.OpenDeviceIdProvider;
import coil.Coil;
import coil.request.ImageRequest;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineContextKt;

/**
 * Small shared helpers: files, lists, mime types, business-event logs, the device's OAID provider.
 */
public final class FileUtils {
    /** ActivityThread.currentApplication, looked up once by the OAID providers. */
    public static Method currentApplicationMethod;

    @SafeVarargs
    public static <T> List<T> listOf(T... items) {
        return items.length == 1 ? Collections.singletonList(items[0]) : Collections.unmodifiableList(Arrays.asList(items));
    }

    public static <T> ArrayList<T> toList(T[] items) {
        return toArrayList(items);
    }

    @SafeVarargs
    public static <T> List<T> toProtocolList(T... items) {
        return listOf(items);
    }

    public static <T> ArrayList<T> toArrayList(T[] items) {
        return new ArrayList<>(Arrays.asList(items));
    }

    public static <T> List<T> asMutableList(T[] items) {
        return toArrayList(items);
    }

    public static int lastIndex(List list) {
        return list.size() - 1;
    }

    public static void throwIndexOverflow() {
        throw new ArithmeticException("Index overflow has happened.");
    }

    public static boolean isImage(String mimeType) {
        return mimeType != null && mimeType.startsWith("image");
    }

    public static boolean isVideo(String mimeType) {
        return mimeType != null && mimeType.startsWith("video");
    }

    /** Deletes a file or a whole folder; false when something stayed. */
    public static boolean deletePath(String path) {
        return path != null && deleteFile(new File(path));
    }

    public static boolean deleteDir(String path) {
        return deletePath(path);
    }

    private static boolean deleteFile(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        return !file.exists() || file.delete();
    }

    /** A push message's status number; -1 when the content is not a number. */
    public static int parseStatus(String content) {
        try {
            return Integer.parseInt(content.trim());
        } catch (RuntimeException e) {
            return -1;
        }
    }

    /** The result a web page hands back to its caller: code and message. */
    public static Intent buildResult(int code, String msg) {
        return new Intent().putExtra("code", code).putExtra("msg", msg);
    }

    /** The OAID provider of this phone's maker (Honor, Huawei, Meizu); null for other makers. */
    public static OaidProvider createProvider() {
        String maker = (Build.MANUFACTURER + " " + Build.BRAND).toLowerCase(Locale.ROOT);
        if (maker.contains("honor")) {
            return new HonorOaidProvider();
        }
        if (maker.contains("huawei")) {
            return new OpenDeviceIdProvider();
        }
        if (maker.contains("meizu")) {
            return new MeizuOpenIdProvider();
        }
        return null;
    }

    /** Loads the given drawables into the image cache so they show at once later. */
    public static void preloadImages(Integer[] resIds) {
        Context context = AppContextHolder.getContext();
        for (Integer id : resIds) {
            Coil.imageLoader(context).enqueue(new ImageRequest.Builder(context).data(id).build());
        }
    }

    /** Joins a coroutine's context with an added one, copying copyable elements. */
    public static CoroutineContext newCoroutineContext(CoroutineContext original, CoroutineContext added, boolean newCoroutine) {
        return CoroutineContextKt.newCoroutineContext(original, added);
    }

    /** Logs a business event (category, name, detail) of source. */
    public static void log(Object source, String category, String name, String detail) {
        Log.w(category, name + " " + detail + " " + source);
    }

    public static void recordEvent(Object source, String category, String name, String detail) {
        log(source, category, name, detail);
    }

    public static void recordError(Object source, String category, String name, Throwable error) {
        Log.e(category, name + " " + source, error);
    }

    public static void report(Object source, String category, String name, Throwable error) {
        recordError(source, category, name, error);
    }

    /** Glide options of the image selector's folder covers: cropped to fill, not kept on disk. */
    public static com.bumptech.glide.request.RequestOptions getOptions() {
        return new com.bumptech.glide.request.RequestOptions().centerCrop().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE);
    }
}
