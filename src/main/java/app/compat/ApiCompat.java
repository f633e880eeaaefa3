/*
 * Static one-call wrappers around framework methods from newer Android releases; each passes its
 * arguments through and fixes some options to constants.
 */
package app.compat;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.graphics.ColorSpace;
import android.graphics.Typeface;
import android.media.AudioFocusRequest;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkRequest;
import android.net.Uri;
import android.os.Bundle;
import android.os.VibrationEffect;
import android.view.View;
import android.view.WindowManager;

import android.content.BroadcastReceiver;

/** 集中处理版本兼容逻辑。 */
public abstract class ApiCompat {

    public static void seekToNextSync(MediaPlayer mediaPlayer, long msec) {
        // Mode 1 is MediaPlayer.SEEK_NEXT_SYNC: jump to the sync frame at or after msec.
        mediaPlayer.seekTo(msec, 1);
    }

    public static void seekToClosestSync(MediaPlayer mediaPlayer, long msec) {
        // Mode 2 is SEEK_CLOSEST_SYNC: jump to the sync frame nearest msec.
        mediaPlayer.seekTo(msec, 2);
    }

    public static Intent registerExportedReceiver(Context context, BroadcastReceiver proxy, IntentFilter filter) {
        // RECEIVER_EXPORTED lets broadcasts from other apps reach the receiver; the return is the
        // current sticky Intent that matches the filter, or null.
        return context.registerReceiver(proxy, filter, Context.RECEIVER_EXPORTED);
    }

    public static Intent registerExportedReceiverWithHandler(Context context, BroadcastReceiver proxy, IntentFilter filter,
                                                String broadcastPermission, android.os.Handler scheduler) {
        // Uses the same export flag, adding a required sender permission and a Handler whose
        // thread runs onReceive.
        return context.registerReceiver(proxy, filter, broadcastPermission, scheduler, Context.RECEIVER_EXPORTED);
    }

    public static Cursor queryContent(ContentResolver resolver, Uri uri, String[] projection, Bundle args) {
        // Bundle-based query; the trailing null is the CancellationSignal, so the query cannot be
        // cancelled.
        return resolver.query(uri, projection, args, null);
    }

    public static AudioFocusRequest.Builder createAudioFocusRequestBuilder() {
        // AudioManager.AUDIOFOCUS_GAIN_TRANSIENT = 2
        return new AudioFocusRequest.Builder(2);
    }

    public static VibrationEffect createWaveformEffect(long[] timings, int[] amplitudes) {
        // Repeat index -1 plays the waveform once without looping; timings and amplitudes must
        // have the same length.
        return VibrationEffect.createWaveform(timings, amplitudes, -1);
    }

    public static void setAutofillImportance(int mode, View view) {
        view.setImportantForAutofill(mode);
    }

    public static void setPreferredColorSpace(BitmapFactory.Options options, ColorSpace sRGB) {
        options.inPreferredColorSpace = sRGB;
    }

    public static void seekToPreviousSync(MediaPlayer mediaPlayer, long msec) {
        // Mode 0 is SEEK_PREVIOUS_SYNC: jump to the sync frame at or before msec.
        mediaPlayer.seekTo(msec, 0);
    }

    public static void requestNetworkWithTimeout(ConnectivityManager connectivityManager, NetworkRequest request, ConnectivityManager.NetworkCallback callback) {
        // The timeout is 5000 ms; if no network matches in that time, the callback's onUnavailable
        // is called.
        connectivityManager.requestNetwork(request, callback, 5000);
    }

    /** API 28: the same family at medium weight (500), not italic. */
    public static Typeface deriveTypeface(Typeface family) {
        return Typeface.create(family, 500, false);
    }

    /** API 28: which display cutout the window may draw into. */
    public static void setCutoutMode(WindowManager.LayoutParams params, int mode) {
        params.layoutInDisplayCutoutMode = mode;
    }
}
