/*
 * Stores downloaded network content as files in a dedicated subdirectory of the app cache, named
 * from the source URL and a CacheFormat. The Context comes from contextHolder each time cacheDir
 * runs, so its target must be a Context. writeToCache always writes under the temporary name,
 * which differs from the name cacheKey gives with temporary false.
 */
package app.network;

import android.content.Context;

import logging.LogBuilder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class NetworkCache {
    public final androidx.constraintlayout.core.state.KindCallback contextHolder;

    public NetworkCache(androidx.constraintlayout.core.state.KindCallback contextHolder) {
        this.contextHolder = contextHolder;
    }

    /**
     * Builds the cache file name; keys longer than the remaining length are replaced by their MD5 hex digest.
     */
    public static String cacheKey(String url, CacheFormat cacheFormat, boolean temporary) {
        String extension = cacheFormat.extension;
        // A temporary name adds a .temp part to the extension through LogBuilder.combine.
        if (temporary) {
            extension = LogBuilder.combine(".temp", extension);
        }
        String key = url.replaceAll("\\W+", "");
        // The key may be at most 242 minus the extension length, e.g. 237 for .json. A longer key
        // becomes its 32-character MD5 hex digest, or is cut to the limit when MD5 is unavailable.
        int maxLength = 242 - extension.length();
        if (key.length() > maxLength) {
            MessageDigest messageDigest;
            try {
                messageDigest = MessageDigest.getInstance("MD5");
            } catch (NoSuchAlgorithmException noSuchAlgorithmException) {
                key = key.substring(0, maxLength);
                return LogBuilder.join("lottie_cache_", key, extension);
            }
            byte[] hash = messageDigest.digest(key.getBytes());
            StringBuilder stringBuilder = new StringBuilder();
            for (int index = 0; index < hash.length; index++) {
                stringBuilder.append(String.format("%02x", Byte.valueOf(hash[index])));
            }
            key = stringBuilder.toString();
        }
        return LogBuilder.join("lottie_cache_", key, extension);
    }

    public final File cacheDir() {
        Context context = (Context) this.contextHolder.target;
        File file = new File(context.getCacheDir(), "lottie_network_cache");
        // A plain file with the directory's name is deleted so the directory can be created in its
        // place.
        if (file.isFile()) {
            file.delete();
        }
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    /**
     * Copies the stream in 1024-byte chunks into a file under the temporary name, replacing any
     * file of that name, and returns it. Both streams are closed even when reading or writing
     * fails, so the caller cannot reuse inputStream afterwards.
     */
    public final File writeToCache(String url, InputStream inputStream, CacheFormat cacheFormat) throws IOException {
        String fileName = NetworkCache.cacheKey(url, cacheFormat, true);
        File file = new File(this.cacheDir(), fileName);
        try {
            OutputStream outputStream = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[1024];
                while (true) {
                    int read = inputStream.read(buffer);
                    if (read == -1) {
                        break;
                    }
                    outputStream.write(buffer, 0, read);
                }
                outputStream.flush();
            } finally {
                outputStream.close();
            }
        } finally {
            inputStream.close();
        }
        return file;
    }
}
