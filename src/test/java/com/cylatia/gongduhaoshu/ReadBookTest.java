package com.cylatia.gongduhaoshu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import cc.youshu.gongdu.R;

import com.cylatia.gongduhaoshu.activity.income.BenefitActivity;
import com.cylatia.gongduhaoshu.activity.main.MainActivity;
import com.cylatia.gongduhaoshu.ui.BenefitFragment;
import com.cylatia.gongduhaoshu.view.CoinReceiveView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.binding.HomeBenefitBinding;
import app.core.PreferenceStore;

/** Job 8's read-book benefit: the player's coin timer fills while the user watches, its coins are claimed on the benefit page. */
@RunWith(RobolectricTestRunner.class)
public class ReadBookTest {
  @Before
  public void consentedAndOnline() {
    TestDevice.online();
    PreferenceStore.putBoolean("is_agree", true);
    // the stand-in's read-book turns last a second
    System.setProperty("backend.turn_seconds", "1");
  }

  @Test
  public void watchingTheFeedFillsTheCoinTimerWhoseCoinsAreClaimedOnTheBenefitPage() throws Exception {
    TestDevice.signIn("13700000021");
    // the app's start registers the device and takes the server's time from the answer
    SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
    Intent next = null;
    for (int i = 0; i < 100 && next == null; i++) {
      Thread.sleep(50);
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
      next = shadowOf(splash).getNextStartedActivity();
    }
    assertNotNull(next);
    MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
    CoinReceiveView timer = FeedTest.playingFeed(main).coinReceiveView;
    // a turn watched (Task/FinishTask): the timer offers its coins
    assertTrue(TestDevice.await(() -> timer.binding.receiveTv.getVisibility() == View.VISIBLE
        && "20".contentEquals(timer.binding.coinNumTv.getText())));

    timer.performClick();
    Intent benefits = shadowOf(main).getNextStartedActivity();
    assertEquals("4", benefits.getStringExtra("extra_auto_scroll_read_book_task_id"));
    BenefitActivity page = Robolectric.buildActivity(BenefitActivity.class, benefits).setup().get();
    assertTrue(TestDevice.await(() -> BenefitsTest.findText(page.getWindow().getDecorView(), "看剧赚金币") != null));
    // the page scrolls to the read-book task (the frames the page draws run its smooth scroll)
    HomeBenefitBinding shown = ((BenefitFragment) page.getSupportFragmentManager().getFragments().get(0)).binding;
    // (scrolled down towards the task, not past it: on a loaded machine the modules above the task may
    // still grow after the app scrolls, leaving the task lower down)
    java.util.function.BooleanSupplier atTask = () -> {
      shown.bodySv.computeScroll();
      return shown.bodySv.getScrollY() > 0 && shown.bodySv.getScrollY() <= shown.readBookBenefitView.getTop();
    };
    boolean scrolled = TestDevice.await(atTask) || TestDevice.await(atTask);
    assertTrue("scrollY " + shown.bodySv.getScrollY() + ", task top " + shown.readBookBenefitView.getTop() + " height "
        + shown.readBookBenefitView.getHeight() + ", window " + shown.bodySv.getHeight(), scrolled);
    View task = (View) BenefitsTest.findText(page.getWindow().getDecorView(), "看剧赚金币").getParent();
    BenefitsTest.tap(BenefitsTest.findText(task, "领取"));
    // Reward/Receive credits the turn's coins
    assertTrue(TestDevice.await(() -> "20".contentEquals(((TextView) page.findViewById(R.id.coin_num_tv)).getText())));
    assertEquals("领取成功！", ShadowToast.getTextOfLatestToast());
  }
}
