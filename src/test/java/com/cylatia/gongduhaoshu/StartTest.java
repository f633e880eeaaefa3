/*
 * Checks what happens around the main page: the first-start privacy dialog on SplashActivity,
 * agreeing or refusing it, the tab_index and home_top_tab extras that choose what MainActivity
 * shows, and the two-press back exit. Consent is kept by PreferenceStore under is_agree, which
 * outlives a test in the JVM. Tests that need a first start therefore remove it, and the others
 * store it as true.
 */
package com.cylatia.gongduhaoshu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.cylatia.gongduhaoshu.activity.main.MainActivity;
import com.google.android.material.tabs.TabLayout;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import app.core.PreferenceStore;
import app.dialog.PrivacyDialog;
import app.ui.listener.BookStackFragment;
import app.ui.listener.DiscoveryFragment;
import app.ui.listener.ListKind;

/** The app's start: the privacy consent on a first start, then the splash leads to the main page. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
  @Before
  public void firstStartOnline() {
    TestDevice.online();
  }

  @Test
  public void firstStartAsksForConsentAndAgreeingLeadsToMain() throws Exception {
    firstStart();
    // After idling, the privacy dialog is found by the userDialog tag, and no consent is stored
    // yet.
    SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
    shadowOf(Looper.getMainLooper()).idle();
    PrivacyDialog dialog =
        (PrivacyDialog) splash.getSupportFragmentManager().findFragmentByTag("userDialog");
    assertNotNull("the first start shows the privacy dialog", dialog);
    assertFalse(PreferenceStore.getBoolean("is_agree"));

    // Confirming stores is_agree at once, before the splash leads on.
    dialog.binding.launchPagePopupBtnConfirm.performClick();
    assertTrue(PreferenceStore.getBoolean("is_agree"));

    // Up to 100 rounds of 50 ms real sleep plus 100 ms of looper time. The sleep lets work off the
    // main thread finish, and idleFor advances the splash's posted timers. The loop ends at the
    // first started intent.
    Intent next = null;
    for (int i = 0; i < 100 && next == null; i++) {
      Thread.sleep(50);
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
      next = shadowOf(splash).getNextStartedActivity();
    }
    assertNotNull("the splash leads on once the device is registered", next);
    assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
  }

  @Test
  public void disagreeingClosesTheAppWithoutRegistering() {
    firstStart();
    SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
    shadowOf(Looper.getMainLooper()).idle();
    PrivacyDialog dialog =
        (PrivacyDialog) splash.getSupportFragmentManager().findFragmentByTag("userDialog");
    // Refusing finishes the splash, kills the process, stores no consent and starts nothing.
    dialog.binding.launchPagePopupBtnCancel.performClick();
    shadowOf(Looper.getMainLooper()).idle();

    assertTrue("the splash closes", splash.isFinishing());
    assertTrue("the process is ended", ShadowProcess.wasKilled(0));
    assertFalse(PreferenceStore.getBoolean("is_agree"));
    assertEquals(null, shadowOf(splash).getNextStartedActivity());
  }

  @Test
  public void startExtrasOpenTheirTab() {
    PreferenceStore.putBoolean("is_agree", true);
    // tab_index, as a link or another page starts the main page (ActivityNavigator.gotoHomeMain)
    MainActivity main = startMain(new Intent().putExtra("tab_index", 1));
    TabLayout tabs = main.findViewById(cc.youshu.gongdu.R.id.bottomTabLayout);
    assertEquals(1, tabs.getSelectedTabPosition());
    assertFalse(main.getSupportFragmentManager().findFragmentByTag("fragment1").isHidden());
    assertTrue(main.getSupportFragmentManager().findFragmentByTag("fragment1") instanceof BookStackFragment);
    assertTrue(main.getSupportFragmentManager().findFragmentByTag("fragment0").isHidden());

    // home_top_tab: the home page opens on its book-list top tab
    MainActivity home = startMain(new Intent().putExtra("home_top_tab", "ShuDan"));
    DiscoveryFragment discovery =
        (DiscoveryFragment) home.getSupportFragmentManager().findFragmentByTag("fragment0");
    assertFalse(discovery.isHidden());
    assertEquals(ListKind.BOOK_LIST, discovery.currentTab);
    // another tab and back: the home page keeps the top tab it showed
    TabLayout homeTabs = home.findViewById(cc.youshu.gongdu.R.id.bottomTabLayout);
    // Switching to tab 1 and back leaves currentTab at BOOK_LIST.
    homeTabs.getTabAt(1).view.performClick();
    homeTabs.getTabAt(0).view.performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(ListKind.BOOK_LIST, discovery.currentTab);
  }

  @Test
  public void backTwiceLeavesTheMainPage() {
    PreferenceStore.putBoolean("is_agree", true);
    // The first press only shows 再按一次退出; the second, made straight after, finishes the page.
    MainActivity main = startMain(new Intent());
    pressBack(main);
    assertFalse("one back press only warns", main.isFinishing());
    assertTrue(ShadowToast.showedToast("再按一次退出"));
    pressBack(main);
    assertTrue("a second press within two seconds leaves", main.isFinishing());
  }

  /** The app's settings outlive a test in this JVM (PreferenceStore keeps them): no consent given yet. */
  private static void firstStart() {
    PreferenceStore.removeKey("is_agree");
  }

  private static MainActivity startMain(Intent extras) {
    // An explicit intent to MainActivity, carrying the caller's extras.
    Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), MainActivity.class)
        .putExtras(extras);
    MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    shadowOf(Looper.getMainLooper()).idle();
    return main;
  }

  /** The system's back navigation: the window here keeps no key-tracking state, so it arrives as onBackPressed. */
  private static void pressBack(MainActivity activity) {
    activity.onBackPressed();
    shadowOf(Looper.getMainLooper()).idle();
  }
}
