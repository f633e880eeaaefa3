/*
 * Drives the benefit tab and two income pages through their visible UI. openBenefitTab builds
 * MainActivity, signs in with the mine page's button and switches to the benefit tab. A task is
 * found by its title text and then by a button text inside the title's parent row. tap sends a
 * touch-down, clicks and idles the main looper, so posted work has run before the asserts.
 * pauseBetweenTaps sleeps in real time between taps that must both count. AdsTest and AdKindsTest
 * reuse these static helpers.
 */
package com.cylatia.gongduhaoshu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cylatia.gongduhaoshu.activity.main.MainActivity;
import com.cylatia.gongduhaoshu.activity.webview.MyWebViewActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import android.text.Spanned;
import android.text.style.ClickableSpan;

import com.cylatia.gongduhaoshu.activity.income.BenefitActivity;
import com.cylatia.gongduhaoshu.activity.income.IncomeSignActivity;
import com.cylatia.gongduhaoshu.activity.webview.WebViewActivity;

import org.robolectric.RuntimeEnvironment;

import app.binding.DialogConfirmBinding;
import app.binding.RealNameAuthBinding;
import app.core.PreferenceStore;
import app.dialog.ModeDialog;
import app.dialog.CheckinDialog;
import cc.youshu.gongdu.R;

/** Job 8: the benefit tab's check-in, tasks and red packet, for a user signed in on the mine page. */
@RunWith(RobolectricTestRunner.class)
public class BenefitsTest {
  @Before
  public void consentedAndOnline() {
    TestDevice.online();
    PreferenceStore.putBoolean("is_agree", true);
  }

  @Test
  public void checkInOnTheBenefitTabCreditsTheDaysCoinsOnce() {
    MainActivity main = openBenefitTab();
    tap(task(main, "每日签到", "去签到"));
    // The dialog counts once its sign-in text is shown, not merely once it exists.
    assertTrue(TestDevice.await(() -> checkinDialog() != null && checkinDialog().binding.signInTv.isShown()));
    CheckinDialog dialog = checkinDialog();
    assertEquals("立即签到", dialog.binding.signInTv.getText().toString());

    dialog.binding.signInTv.performClick();
    // The visible watch-ad text marks the dialog's signed-in state.
    assertTrue(TestDevice.await(() -> dialog.binding.watchAdTv.isShown()));
    assertEquals("签到成功！", ShadowToast.getTextOfLatestToast());
    assertEquals("看视频再领10金币", dialog.binding.watchAdTv.getText().toString());
    dialog.binding.closeIv.performClick();

    assertTrue(TestDevice.await(() -> "10".equals(coins(main))));
    assertNotNull("the day's check-in is done", task(main, "每日签到", "已完成"));
    // Back on the tab later the same day: the day stays done, no check-in is offered, the coins stay.
    tapTab(main, 0);
    tapTab(main, 2);
    assertTrue(TestDevice.await(() -> task(main, "每日签到", "已完成") != null && "10".equals(coins(main))));
    assertEquals(null, checkinDialog());
  }

  @Test
  public void theNewUserRedPacketIsPaidOnce() {
    MainActivity main = openBenefitTab();
    tap(task(main, "新人红包", "去完成"));
    // The red packet pays 3000 coins.
    assertTrue(TestDevice.await(() -> "3000".equals(coins(main))));
    assertEquals("领取成功！", ShadowToast.getTextOfLatestToast());
    assertTrue(TestDevice.await(() -> task(main, "新人红包", "已完成") != null));
  }

  @Test
  public void theBenefitPageShowsTheTasksAndAWatchTaskLeadsBackToThePlayer() {
    MainActivity main = openBenefitTab();
    BenefitActivity page = Robolectric.buildActivity(BenefitActivity.class,
        new Intent(main, BenefitActivity.class)).setup().get();
    assertTrue(TestDevice.await(() -> findText(page.getWindow().getDecorView(), "首次看剧") != null));
    // task 14 needs a bound mobile number: for a user without one its button offers VIP instead
    com.cylatia.gongduhaoshu.bean.UserBean user = PreferenceStore.getUser();
    user.set_bind_mobile(false);
    PreferenceStore.saveUser(user, "");
    tap(findText((View) findText(page.getWindow().getDecorView(), "绑定手机看剧").getParent(), "去完成"));
    assertTrue(TestDevice.await(() -> shadowOf(page).peekNextStartedActivity() != null));
    assertEquals(MyWebViewActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    assertFalse(page.isFinishing());
    // Without this pause the next tap would fall within 1.5 s of the last one and be dropped.
    pauseBetweenTaps();
    View watch = findText((View) findText(page.getWindow().getDecorView(), "首次看剧").getParent(), "去完成");
    tap(watch);
    // The watch task finishes the benefit page at once, with no wait.
    assertTrue(page.isFinishing());
  }

  @Test
  public void theSignPageOpensItsProtocolAndSignsOnlyAValidIdCard() {
    IncomeSignActivity page = Robolectric.buildActivity(IncomeSignActivity.class,
        IncomeSignActivity.Companion.newIntent(RuntimeEnvironment.getApplication(), "", "")).setup().get();
    RealNameAuthBinding form = page.getMBinding();
    Spanned text = (Spanned) form.protocolTv.getText();
    pauseBetweenTaps(); // the link, too, ignores a tap within a second of the last one
    // The protocol link is followed by calling onClick on the first ClickableSpan in the text.
    text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(form.protocolTv);
    assertTrue(TestDevice.await(() -> shadowOf(page).peekNextStartedActivity() != null));
    Intent protocol = shadowOf(page).getNextStartedActivity();
    assertEquals(WebViewActivity.class.getName(), protocol.getComponent().getClassName());
    assertTrue(protocol.getStringExtra("url").endsWith("/page/3"));

    form.realNameEt.setText("张三");
    // Ten digits fail validation and leave the page open, while the 18-character number on the
    // second try signs.
    form.idCardEt.setText("1101011990");
    form.protocolCb.setChecked(true);
    pauseBetweenTaps();
    tap(form.signBtnFl);
    assertTrue(TestDevice.await(() -> ShadowDialog.getLatestDialog() instanceof ModeDialog));
    ModeDialog error = (ModeDialog) ShadowDialog.getLatestDialog();
    assertEquals("身份证号格式错误", ((DialogConfirmBinding) error.binding).messageTv.getText().toString());
    assertFalse(page.isFinishing());

    error.dismiss();
    form.idCardEt.setText("11010119900307123X");
    pauseBetweenTaps();
    tap(form.signBtnFl);
    assertTrue(TestDevice.await(page::isFinishing));
    assertEquals("签约成功", ShadowToast.getTextOfLatestToast());
  }

  // ---- the user's way through the app ----

  /** Starts the app's main page, signs in with the mine page's button and opens the benefit tab. */
  static MainActivity openBenefitTab() {
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    // Idling lets the start-up work posted to the main looper run before the tabs are tapped.
    shadowOf(Looper.getMainLooper()).idle();
    // Tab 3 holds the mine page and its sign-in button; tab 2 holds the benefit tab.
    tapTab(main, 3);
    main.findViewById(R.id.minePageBtnMockLogin).performClick();
    tapTab(main, 2);
    assertTrue(TestDevice.await(() -> findText(main.getWindow().getDecorView(), "每日签到") != null));
    return main;
  }

  static CheckinDialog checkinDialog() {
    for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
      // getShownDialogs keeps dismissed dialogs too, and a dialog counts only once it is showing
      // with its binding set.
      if (d instanceof CheckinDialog && d.isShowing() && ((CheckinDialog) d).binding != null) {
        return (CheckinDialog) d;
      }
    }
    return null;
  }

  static void tapTab(MainActivity main, int index) {
    TabLayout tabs = main.findViewById(R.id.bottomTabLayout);
    tap(tabs.getTabAt(index).view);
  }

  /** The app drops a tap that follows another within 1.5 s (by the wall clock). */
  static void pauseBetweenTaps() {
    try {
      // 1600 ms clears the 1.5 s window with 100 ms to spare.
      Thread.sleep(1600);
    } catch (InterruptedException e) {
      // Restores the interrupt flag that catching the exception cleared.
      Thread.currentThread().interrupt();
    }
  }

  static void tap(View v) {
    // A touch-down at (1, 1) comes before the click, for views that react to the press as well as
    // to the click.
    v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
    v.performClick();
    shadowOf(Looper.getMainLooper()).idle();
  }

  static String coins(MainActivity main) {
    // The coin count is read from the view of the fragment tagged fragment2.
    View page = main.getSupportFragmentManager().findFragmentByTag("fragment2").getView();
    return ((TextView) page.findViewById(R.id.coin_num_tv)).getText().toString();
  }

  /** The button with the given text in the row of the task with the given title, or null. */
  static View task(MainActivity main, String title, String button) {
    View t = findText(main.getWindow().getDecorView(), title);
    // The title's parent is taken as its row; the result is null when no visible title matches.
    return t == null ? null : findText((View) t.getParent(), button);
  }

  static View findText(View v, String text) {
    // Searches depth-first in child order, and only a shown TextView whose text equals the string
    // exactly matches; contentEquals compares styled text too.
    if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) && v.isShown()) {
      return v;
    }
    if (v instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
        View f = findText(((ViewGroup) v).getChildAt(i), text);
        if (f != null) {
          return f;
        }
      }
    }
    return null;
  }
}
