/*
 * Tests the app's version check and update path against the local backend (backend.AppBackend),
 * plus the network-change notices. Setting the system property backend.latest_version to "2" makes
 * a newer version available. With it set, the prompt shows when the app starts or when the about
 * page checks, and the download's saved bytes match what the backend serves. Shared state lives in
 * PageLoader.INSTANCE, whose cached result and skipped flag persist within the JVM. Setup and
 * teardown therefore reset them, and teardown also clears the property so later tests see no newer
 * version.
 */
package com.cylatia.gongduhaoshu;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.cylatia.gongduhaoshu.activity.main.MainActivity;
import com.cylatia.gongduhaoshu.activity.setting.AboutActivity;
import com.cylatia.gongduhaoshu.view.SuperShortVideoView;

import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import app.core.PreferenceStore;
import app.dialog.UpdateDialog;
import app.popup.PageLoader;
import backend.AppBackend;

/** Update prompt and download, network changes, and the logs and analytics that reach the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {
  @Before
  public void consentedAndOnline() {
    TestDevice.online();
    PreferenceStore.putBoolean("is_agree", true);
    // as in a new process: no version check cached yet
    PageLoader.INSTANCE.setLastResult(null);
    PageLoader.INSTANCE.setSkipped(false);
  }

  @After
  public void noNewerVersion() {
    // Without this the newer version would still be offered in later tests in this JVM.
    System.clearProperty("backend.latest_version");
    PageLoader.INSTANCE.setLastResult(null);
  }

  @Test
  public void newerVersionPromptsAtStartAndDownloadsTheStandInsFile() throws Exception {
    System.setProperty("backend.latest_version", "2");
    SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
    Intent[] next = new Intent[1];
    // getNextStartedActivity consumes the intent it returns, so the first non-null one is cached
    // in next[0] and later polls keep it. The one-element array lets the lambda store a value,
    // since it can only capture effectively final locals.
    assertTrue(TestDevice.await(() -> next[0] != null || (next[0] = shadowOf(splash).getNextStartedActivity()) != null));
    // MainActivity is built with the splash's own intent, as the system would start it.
    Robolectric.buildActivity(MainActivity.class, next[0]).setup();
    assertTrue("the update prompt shows", TestDevice.await(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog));
    UpdateDialog dialog = (UpdateDialog) ShadowDialog.getLatestDialog();
    // The dialog shows the version with a "v" prefix, so version 2 appears as "v2".
    assertEquals("v2", dialog.versionText.getText().toString());

    dialog.upgradeButton.performClick();
    // the installer is started with the package (other pages, such as a permission request, may start before it)
    Intent[] install = new Intent[1];
    assertTrue(TestDevice.await(() -> {
      // Drains the queue of started activities, keeping only an ACTION_VIEW intent. Any other
      // intent is dropped, and the loop stops once one is kept or the queue is empty.
      for (Intent i; install[0] == null && (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
        install[0] = Intent.ACTION_VIEW.equals(i.getAction()) ? i : null;
      }
      return install[0] != null;
    }));
    // This is the MIME type of an Android package, so the intent asks the system installer to open
    // the file.
    assertEquals("application/vnd.android.package-archive", install[0].getType());
    assertFalse(dialog.isShowing());
    // The bytes served at the download URL are read again and must equal the file the dialog
    // saved, so a partial or altered download fails here.
    try (InputStream served = new URL(dialog.appBean.getDownload_url()).openStream()) {
      assertArrayEquals("the downloaded package is the stand-in's file",
          served.readAllBytes(), Files.readAllBytes(dialog.apkFile.toPath()));
    }

    // the prompt's analytics event and the popup dispatcher's log arrived at the stand-in
    assertTrue(TestDevice.await(() -> AppBackend.received("track").stream().anyMatch(
        e -> "fixedPopupWindow".equals(e.get("event")) && "version_upgrade".equals(e.get("popup_type")))));
    // Log entries are matched by their text form, because the event_type appears inside each
    // entry's string.
    assertTrue(TestDevice.await(() -> AppBackend.received("log").stream().anyMatch(
        l -> l.toString().contains("event_type=PopupDispatch"))));
  }

  @Test
  public void aClosedUpdatePromptIsNotOfferedAgainThisSession() {
    System.setProperty("backend.latest_version", "2");
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    assertTrue(TestDevice.await(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog));
    UpdateDialog dialog = (UpdateDialog) ShadowDialog.getLatestDialog();
    // The close button is not exposed as a field, so it is found by its resource id.
    dialog.findViewById(cc.youshu.gongdu.R.id.updateAppPopupBtnClose).performClick();
    assertFalse(dialog.isShowing());
    // another tab checks the version again, and the prompt stays closed
    long closedAt = PageLoader.INSTANCE.getLastCheckTime();
    FeedTest.tapTab(main, 3);
    assertTrue(TestDevice.await(() -> PageLoader.INSTANCE.getLastCheckTime() > closedAt));
    assertFalse(dialog.isShowing());
  }

  @Test
  public void aboutPageChecksTheVersion() {
    AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
    about.getMBinding().appUpdateTv.performClick();
    // With no newer version, the about page only shows a toast and never creates upgradeDialog.
    assertTrue(TestDevice.await(() -> ShadowToast.showedToast("已经是最新版本")));
    assertEquals(null, about.upgradeDialog);

    // Setting the property between taps lets the same page see a newer version on its second
    // check.
    System.setProperty("backend.latest_version", "2");
    about.getMBinding().appUpdateTv.performClick();
    assertTrue(TestDevice.await(() -> about.upgradeDialog != null && about.upgradeDialog.isShowing()));
  }

  @Test
  public void losingAndRegainingTheNetworkWhileTheFeedPlaysTellsTheUser() {
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    SuperShortVideoView feed = FeedTest.playingFeed(main);
    ConnectivityManager manager = main.getSystemService(ConnectivityManager.class);

    // A null active network reads as disconnected. The broadcast makes the app's connectivity
    // receiver look again, and idle delivers it on the main looper.
    shadowOf(manager).setActiveNetworkInfo(null);
    main.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(ShadowToast.showedToast("网络未连接，请检查设置"));

    // A connected mobile (LTE) network counts as online but not Wi-Fi, which gives the second
    // toast.
    shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
        ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE, true, NetworkInfo.State.CONNECTED));
    main.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(ShadowToast.showedToast("当前为非WIFI环境"));
    // the feed's video played on through both changes (the receiver only tells the user)
    assertTrue(feed.isPlaying());
  }
}
