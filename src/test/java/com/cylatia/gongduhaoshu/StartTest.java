package com.cylatia.gongduhaoshu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.cylatia.gongduhaoshu.activity.main.MainActivity;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.core.PreferenceStore;
import app.dialog.PrivacyDialog;

/** The app's start: the privacy consent on a first start, then the splash leads to the main page. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
  @Before
  public void firstStartOnline() {
    PreferenceStore.prefs.edit().clear().commit(); // the store outlives a test in this JVM: a first start has none
    TestDevice.online();
  }

  @Test
  public void firstStartAsksForConsentAndAgreeingLeadsToMain() throws Exception {
    SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
    shadowOf(Looper.getMainLooper()).idle();
    PrivacyDialog dialog =
        (PrivacyDialog) splash.getSupportFragmentManager().findFragmentByTag("userDialog");
    assertNotNull("the first start shows the privacy dialog", dialog);
    assertFalse(PreferenceStore.getBoolean("is_agree"));

    dialog.binding.launchPagePopupBtnConfirm.performClick();
    assertTrue(PreferenceStore.getBoolean("is_agree"));

    Intent next = null;
    for (int i = 0; i < 100 && next == null; i++) {
      Thread.sleep(50);
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
      next = shadowOf(splash).getNextStartedActivity();
    }
    assertNotNull("the splash leads on once the device is registered", next);
    assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
  }
}
