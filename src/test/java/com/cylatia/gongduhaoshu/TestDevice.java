package com.cylatia.gongduhaoshu;

import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * The test device: a fresh install (the app's preference store outlives a test in this JVM, so it is
 * emptied), on Wi-Fi with internet, and the app's backend stand-in running on this machine.
 */
final class TestDevice {
  private TestDevice() {}

  static void online() {
    app.core.PreferenceStore.prefs.edit().clear().commit();
    backend.AppBackend.start();
    ConnectivityManager manager =
        RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
    NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
    shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
    shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    shadowOf(manager).setNetworkCapabilities(manager.getActiveNetwork(), caps);
  }

  /** Runs the main looper until the condition holds (the backend answers on other threads), for 10 s at most. */
  static boolean await(BooleanSupplier done) {
    for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
      try {
        Thread.sleep(25);
      } catch (InterruptedException e) {
        Thread.currentThread().interrupt();
      }
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }
    return done.getAsBoolean();
  }
}
