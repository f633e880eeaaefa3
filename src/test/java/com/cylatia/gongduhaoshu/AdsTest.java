/*
 * Plays the benefit tab's ad task end to end. The tap starts AdActivity, which the test builds
 * from the recorded intent and follows until the reward dialog shows; the 100 coins are then
 * checked in the dialog and on the tab. The second test stores a user key the server did not
 * issue, scoped to the current user id and base URL. It expects the reward still to show and the
 * stored key to be replaced.
 */
package com.cylatia.gongduhaoshu;

import static com.cylatia.gongduhaoshu.BenefitsTest.coins;
import static com.cylatia.gongduhaoshu.BenefitsTest.openBenefitTab;
import static com.cylatia.gongduhaoshu.BenefitsTest.tap;
import static com.cylatia.gongduhaoshu.BenefitsTest.task;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.cylatia.gongduhaoshu.activity.main.MainActivity;
import com.cylatia.gongduhaoshu.ad.AdActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.config.url.AppContextHolder;
import app.core.PreferenceStore;
import app.dialog.AdGetCoinDialog;

/** Job 17: a reward video through the ad stand-ins, its reward credited by the backend. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
  @Before
  public void consentedAndOnline() {
    TestDevice.online();
    PreferenceStore.putBoolean("is_agree", true);
  }

  @Test
  public void theAdTasksRewardVideoPlaysAndItsCoinsAreCredited() {
    MainActivity main = openBenefitTab();
    AdActivity ad = watchTheAdTask(main);
    assertEquals("100", rewardDialog().binding.coinNumTv.getText().toString());
    // pendingMessage carries the serving network's name, here "ks".
    assertEquals("the mediation SDK served it from Kuaishou, through its adapter", "ks", ad.getLoadCoordinator().pendingMessage);
    // The dialog's button must close the dialog and finish the ad page as well.
    rewardDialog().binding.btnLl.performClick();
    assertTrue("关闭 closes the ad page too", TestDevice.await(ad::isFinishing));

    assertTrue(TestDevice.await(() -> "100".equals(coins(main)) && task(main, "看广告视频", "已完成") != null));
  }

  @Test
  public void aRewardSentWithAKeyTheServerNoLongerHoldsIsSentAgainWithAFreshKey() {
    MainActivity main = openBenefitTab();
    // The user key the app keeps for this user and server is not the one the server issued.
    PreferenceStore.prefs.edit().putString("user_key", "0123456789abcdef0123456789abcdef")
        .putString("user_key_owner_uid", PreferenceStore.getStringValue("id"))
        .putString("user_key_env_tag", AppContextHolder.getBaseUrl()).commit();
    watchTheAdTask(main);
    assertEquals("100", rewardDialog().binding.coinNumTv.getText().toString());
    // Any stored key other than the planted one passes.
    assertTrue(!"0123456789abcdef0123456789abcdef".equals(PreferenceStore.getUserKey()));
  }

  /** Taps the ad task's button; the ad page it opens plays the video until the reward dialog shows. */
  static AdActivity watchTheAdTask(MainActivity main) {
    tap(task(main, "看广告视频", "去完成"));
    // Robolectric records the started activity without running it, so the test builds AdActivity
    // from that intent itself.
    Intent next = shadowOf(main).getNextStartedActivity();
    assertEquals(AdActivity.class.getName(), next.getComponent().getClassName());
    AdActivity ad = Robolectric.buildActivity(AdActivity.class, next).setup().get();
    assertTrue("the reward dialog after the video", TestDevice.await(() -> rewardDialog() != null));
    return ad;
  }

  static AdGetCoinDialog rewardDialog() {
    // getShownDialogs lists every dialog shown so far, dismissed ones included, hence the
    // isShowing check; the result is null when none is open.
    for (Dialog d : ShadowDialog.getShownDialogs()) {
      if (d instanceof AdGetCoinDialog && d.isShowing()) {
        return (AdGetCoinDialog) d;
      }
    }
    return null;
  }
}
