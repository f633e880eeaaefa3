/*
 * Checks push on Chinese phone makers' channels. After consent, the splash registers with the
 * maker's channel picked by the phone's manufacturer. The token it gets reaches the backend, keyed
 * by the device UUID and tagged with a push type per maker. Pushes that arrive as broadcasts or
 * service intents, as each maker's SDK delivers them, must open the page in the link. That page is
 * opened through the link activity and then the web page, whose URL is checked against the
 * backend's base address.
 */
package com.cylatia.gongduhaoshu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.webkit.WebView;

import com.cylatia.gongduhaoshu.activity.webview.MyWebViewActivity;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

import app.core.PreferenceStore;
import app.dialog.PrivacyDialog;
import app.ui.AppUtils;

/** Push: the maker's channel hands the app a token that reaches the backend; a push opens the page it names. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
  /**
   * The link's url path is loaded relative to the backend, so the page ends up at base +
   * "/page/kefu".
   */
  private static final String LINK = "youshugd://h5?url=/page/kefu";
  private Application app;
  private String base;

  @Before
  public void startBackend() {
    TestDevice.online();
    // The base address is kept so assertOpensLink can check the full URL that was loaded.
    base = backend.AppBackend.start();
    app = RuntimeEnvironment.getApplication();
  }

  /** App statics such as PreferenceStore's preferences outlive a test in this JVM: leave no consent behind. */
  @After
  public void forgetConsent() {
    PreferenceStore.putBoolean("is_agree", false);
  }

  @Test
  public void onAXiaomiPhoneTheTokenReachesTheBackendAndATappedPushOpensItsPage() {
    // Without consent the splash shows the privacy dialog, and the push channel starts only once
    // it is confirmed.
    PreferenceStore.putBoolean("is_agree", false);
    ShadowBuild.setManufacturer("Xiaomi");
    SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
    shadowOf(Looper.getMainLooper()).idle();
    ((PrivacyDialog) splash.getSupportFragmentManager().findFragmentByTag("userDialog"))
        .binding.launchPagePopupBtnConfirm.performClick();

    String device = AppUtils.getOrCreateUuid();
    assertTrue("the token was uploaded", TestDevice.await(() -> backend.AppBackend.pushInfo(device) != null
        && MiPushClient.getRegId(app).equals(backend.AppBackend.pushInfo(device).get("push_id"))));
    // Xiaomi's token is tagged with push type 2.
    assertEquals(2, ((Number) backend.AppBackend.pushInfo(device).get("push_type")).intValue());

    assertTrue(TestDevice.await(splash::isFinishing));
    // Drain the queue of started activities so that the next one found comes from the push.
    while (shadowOf(app).getNextStartedActivity() != null) {
      // the splash has gone on to the main page
    }
    // A clicked Xiaomi message reaches the app as a RECEIVE_MESSAGE broadcast carrying the link in
    // content.
    app.sendBroadcast(new Intent("com.xiaomi.mipush.RECEIVE_MESSAGE").setPackage(app.getPackageName())
        .putExtra("message_type", "clicked").putExtra("title", "客服").putExtra("content", LINK));
    assertOpensLink();
  }

  @Test
  public void eachMakersChannelHandsItsTokenOnToTheBackend() {
    PreferenceStore.putBoolean("is_agree", true);
    String device = AppUtils.getOrCreateUuid();
    // Each maker with the push_type the backend should record for it; the loop re-runs the splash
    // after each manufacturer change so that it registers again.
    String[][] makers = {{"OPPO", "3"}, {"HUAWEI", "1"}, {"HONOR", "5"}, {"vivo", "4"}};
    for (String[] maker : makers) {
      ShadowBuild.setManufacturer(maker[0]);
      Robolectric.buildActivity(SplashActivity.class).setup();
      int type = Integer.parseInt(maker[1]);
      assertTrue(maker[0], TestDevice.await(() -> {
        Map<String, Object> info = backend.AppBackend.pushInfo(device);
        return info != null && ((Number) info.get("push_type")).intValue() == type;
      }));
      // The token must be a real id, longer than 12 characters, not an empty value.
      assertTrue(String.valueOf(backend.AppBackend.pushInfo(device).get("push_id")).length() > 12);
    }
  }

  @Test
  public void eachMakersPushOpensThePageItNames() throws Exception {
    // vivo delivers a push as a broadcast and carries the link in skip_content.
    app.sendBroadcast(new Intent("com.vivo.pushclient.action.RECEIVE").setPackage(app.getPackageName())
        .putExtra("msg_id", 7L).putExtra("title", "客服").putExtra("skip_content", LINK));
    assertOpensLink();

    for (String action : new String[] {"com.huawei.push.action.MESSAGING_EVENT", "com.heytap.mcs.action.RECEIVE_MCS_MESSAGE",
        "com.coloros.mcs.action.RECEIVE_MCS_MESSAGE"}) {
      Intent message = new Intent(action).setPackage(app.getPackageName())
          .putExtra("title", "客服").putExtra("body", "在线").putExtra("content", "在线").putExtra("click_link", LINK);
      // Exactly one service in the manifest must take each action; its name is then loaded by
      // reflection.
      List<ResolveInfo> services = app.getPackageManager().queryIntentServices(message, 0);
      assertEquals(action, 1, services.size());
      Class<? extends Service> type = Class.forName(services.get(0).serviceInfo.name).asSubclass(Service.class);
      Robolectric.buildService(type, message).create().startCommand(0, 1);
      List<Notification> shown = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
      // The newest notification is the one the service just posted; sending its content intent
      // acts as the user's tap.
      shown.get(shown.size() - 1).contentIntent.send();
      assertOpensLink();
    }
  }

  /** The app started SchemeActivity for LINK, and it opened the page the link names. */
  private void assertOpensLink() {
    shadowOf(Looper.getMainLooper()).idle();
    Intent link = shadowOf(app).getNextStartedActivity();
    assertNotNull("the push opened a link", link);
    assertEquals(LINK, link.getDataString());
    // The link's activity starts the web page, which is then built in turn.
    MyWebViewActivity page = (MyWebViewActivity) open(shadowOf(open(link)).getNextStartedActivity());
    WebView web = (WebView) page.getMBinding().webView.webView.getChildAt(0);
    assertEquals(base + "/page/kefu", shadowOf(web).getLastLoadedUrl());
  }

  private Activity open(Intent intent) {
    assertNotNull("an activity was started", intent);
    // Resolving through the package manager checks that the manifest declares a receiver for the
    // intent.
    ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
    assertNotNull("the manifest declares an activity for " + intent, info);
    try {
      Activity activity = Robolectric.buildActivity(Class.forName(info.activityInfo.name).asSubclass(Activity.class), intent)
          .setup().get();
      shadowOf(Looper.getMainLooper()).idle();
      return activity;
    } catch (ClassNotFoundException e) {
      // A class named in the manifest but missing from the app fails the test.
      throw new AssertionError(e);
    }
  }
}
