package com.cylatia.gongduhaoshu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.cylatia.gongduhaoshu.activity.main.MainActivity;
import com.cylatia.gongduhaoshu.activity.setting.SettingActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.core.PreferenceStore;
import app.ui.listener.MineFragment2;
import cc.youshu.gongdu.R;

/** Settings, reached from the mine page: about, account safety, real-name verify, block list, customer service, help. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
  @Before
  public void consentedAndOnline() {
    PreferenceStore.putBoolean("is_agree", true);
    TestDevice.online();
  }

  @Test
  public void explore() {
    Screens s = openSettings();
    assertNotNull(s.settings.get());
  }

  /** The main page and the settings page opened from its mine tab by a signed-in user. */
  static final class Screens {
    ActivityController<MainActivity> main;
    ActivityController<SettingActivity> settings;
  }

  /** Clicks a view of one page and starts the page that it asks for, as the system would. */
  static <T extends Activity> ActivityController<T> open(Activity from, View view, Class<T> page) {
    shadowOf(from).clearNextStartedActivities();
    view.performClick();
    shadowOf(Looper.getMainLooper()).idle();
    return Robolectric.buildActivity(page, started(page)).setup();
  }

  /** The next page that the app started, skipping others: it must be the given one. */
  static Intent started(Class<?> page) {
    for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
      if (next.getComponent() != null && next.getComponent().getClassName().equals(page.getName())) {
        return next;
      }
    }
    throw new AssertionError(page.getSimpleName() + " was not opened");
  }

  static Screens openSettings() {
    Screens s = new Screens();
    s.main = Robolectric.buildActivity(MainActivity.class).setup();
    shadowOf(Looper.getMainLooper()).idle();
    tap(tabs(s.main.get()).getTabAt(3).view);
    View mine = null;
    for (Fragment f : s.main.get().getSupportFragmentManager().getFragments()) {
      if (f instanceof MineFragment2) {
        mine = f.getView();
      }
    }
    mine.findViewById(R.id.minePageBtnMockLogin).performClick();
    s.settings = open(s.main.get(), mine.findViewById(R.id.minePageBtnSetting), SettingActivity.class);
    return s;
  }

  static TabLayout tabs(MainActivity main) {
    return main.findViewById(R.id.bottomTabLayout);
  }

  /** A user's tap: the touch that the tab bar records, then the click. */
  static void tap(View v) {
    v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
    v.performClick();
    shadowOf(Looper.getMainLooper()).idle();
  }
}
