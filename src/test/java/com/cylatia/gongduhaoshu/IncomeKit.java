package com.cylatia.gongduhaoshu;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.cylatia.gongduhaoshu.activity.main.MainActivity;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import app.binding.MinePageBinding;
import app.core.PreferenceStore;
import app.ui.AppUtils;
import app.ui.listener.MineFragment2;

/** Steps the income, invite and pay tests share: a user's taps, the mine tab, and other phones using the backend. */
final class IncomeKit {
  private IncomeKit() {}

  /** A phone that has just agreed to the privacy consent: signed out, its own device id, online. */
  static void newPhone() {
    TestDevice.online();
    PreferenceStore.putBoolean("is_agree", true);
  }

  /** A user's tap: the touch that tab bars record, then the click. */
  static void tap(View v) {
    v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
    v.performClick();
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** Opens the mine tab and signs in with its sign-in button (the mock login the page offers). */
  static MineFragment2 signedInMine(MainActivity main) {
    TabLayout tabs = main.findViewById(cc.youshu.gongdu.R.id.bottomTabLayout);
    tap(tabs.getTabAt(3).view);
    MineFragment2 mine = find(main.getSupportFragmentManager(), MineFragment2.class);
    tap(((MinePageBinding) mine.binding).mockLoginButton);
    return mine;
  }

  /** Taps a tab of the mine page's inner tab bar (0 history, 1 shelf, 2 invite, 3 income, 4 DP value). */
  static <T extends Fragment> T mineTab(MineFragment2 mine, int index, Class<T> page) {
    tap(((MinePageBinding) mine.binding).tabLayout.getTabAt(index).view);
    return find(mine.getChildFragmentManager(), page);
  }

  /** The page of that type the app opened from there (other intents it started, e.g. a permission page, are passed over). */
  static <T extends Activity> T opened(Activity from, Class<T> type) {
    return openedPage(from, type).get();
  }

  static <T extends Activity> ActivityController<T> openedPage(Activity from, Class<T> type) {
    Intent[] found = new Intent[1];
    TestDevice.await(() -> {
      for (Intent i = shadowOf(from).getNextStartedActivity(); i != null && found[0] == null; i = shadowOf(from).getNextStartedActivity()) {
        found[0] = i.getComponent() != null && i.getComponent().getClassName().equals(type.getName()) ? i : null;
      }
      return found[0] != null;
    });
    if (found[0] == null) {
      throw new AssertionError(type.getSimpleName() + " was not opened");
    }
    ActivityController<T> page = Robolectric.buildActivity(type, found[0]).setup();
    PAGES.add(page);
    return page;
  }

  private static final List<ActivityController<?>> PAGES = new ArrayList<>();

  /**
   * The user leaves the pages opened (each ends, and with it its subscriptions to the app's event bus),
   * and the app's preferences are left as a fresh install found them.
   */
  static void closePages() {
    for (ActivityController<?> page : PAGES) {
      if (!page.get().isDestroyed()) {
        page.pause().stop().destroy();
      }
    }
    PAGES.clear();
    PreferenceStore.prefs.edit().clear().commit();
  }

  /** The app ignores a tap within 1.5 s of the one before (AppUtils.isRapidRepeat, on the wall clock): the user waits. */
  static void waitBeforeNextTap() throws InterruptedException {
    Thread.sleep(1600);
  }

  static <T> T find(FragmentManager fm, Class<T> type) {
    for (Fragment f : fm.getFragments()) {
      if (type.isInstance(f)) {
        return type.cast(f);
      }
    }
    throw new AssertionError("no " + type.getSimpleName() + " shown");
  }

  /** Another phone with the app: its request to the backend stand-in, as that device. */
  static JsonObject otherPhone(String device, String path, String json) throws Exception {
    return call(device, path, json);
  }

  private static JsonObject call(String device, String path, String json) throws Exception {
    HttpURLConnection c = (HttpURLConnection) new URL(backend.AppBackend.start() + "/api/v1/" + path).openConnection();
    if (device.equals(AppUtils.getOrCreateUuid())) {
      c.setRequestProperty("gd-user-id", PreferenceStore.getStringValue("id"));
      c.setRequestProperty("gd-user-token", PreferenceStore.getStringValue("remember_token"));
    }
    c.setRequestMethod("POST");
    c.setDoOutput(true);
    c.setRequestProperty("Content-Type", "application/json");
    c.setRequestProperty("gd-device-id", device);
    try (OutputStream out = c.getOutputStream()) {
      out.write(json.getBytes(StandardCharsets.UTF_8));
    }
    return JsonParser.parseString(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
  }

  /** This phone's user on the backend (found as the app's own requests find it). */
  static JsonObject me() throws Exception {
    return call(AppUtils.getOrCreateUuid(), "User/Info", "{}").getAsJsonObject("data").getAsJsonObject("user_info");
  }

  /** A new phone whose user enters the given invite code; answers that user's nickname. */
  static String friendEntersCode(String code) throws Exception {
    String device = "friend-" + System.nanoTime();
    String nickname = otherPhone(device, "User/Info", "{}").getAsJsonObject("data").getAsJsonObject("user_info").get("nickname").getAsString();
    otherPhone(device, "User/BindInviteCode", "{\"invite_code\":\"" + code + "\"}");
    return nickname;
  }
}
