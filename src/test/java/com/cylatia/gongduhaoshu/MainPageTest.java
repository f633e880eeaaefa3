/*
 * Checks the main page's four bottom tabs. After the last tab is chosen, exactly one of the page
 * fragments tagged with the "fragment" prefix is visible, and it is MineFragment2. The main looper
 * is idled after setup and after the tap, so fragment work posted by the tab change has run before
 * the fragment manager is read.
 */
package com.cylatia.gongduhaoshu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.cylatia.gongduhaoshu.activity.main.MainActivity;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.core.PreferenceStore;

/** The main page: four bottom tabs; choosing one shows its page and hides the others. */
@RunWith(RobolectricTestRunner.class)
public class MainPageTest {
  @Before
  public void consentedAndOnline() {
    TestDevice.online();
    PreferenceStore.putBoolean("is_agree", true);
  }

  @Test
  public void bottomTabsSwitchThePages() {
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    // Runs what setup posted to the main looper so the tabs are built and tab 0 is selected before
    // the counts are read.
    shadowOf(Looper.getMainLooper()).idle();
    TabLayout tabs = main.findViewById(cc.youshu.gongdu.R.id.bottomTabLayout);
    assertEquals(4, tabs.getTabCount());
    assertEquals(0, tabs.getSelectedTabPosition());

    // A user's tap: the touch that the tab bar records, then the click.
    android.view.View mineTab = tabs.getTabAt(3).view;
    // The touch goes to the tab view at (1,1) with zero times, before performClick.
    mineTab.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 1, 1, 0));
    mineTab.performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(3, tabs.getSelectedTabPosition());
    List<Fragment> shown = new ArrayList<>();
    for (Fragment f : main.getSupportFragmentManager().getFragments()) {
      // Only fragments whose tag starts with "fragment" count. Untagged or other fragments in the
      // manager cannot break the one-page check.
      if (f.getTag() != null && f.getTag().startsWith("fragment") && !f.isHidden()) {
        shown.add(f);
      }
    }
    assertEquals("one page shows at a time: " + shown, 1, shown.size());
    assertTrue(shown.get(0) instanceof app.ui.listener.MineFragment2);
    assertFalse(shown.get(0).isHidden());
  }
}
