/*
 * Walks the sign-in flows: SMS code with a captcha and an agreement prompt, WeChat, one-key with a
 * SIM number, the welcome page's area, binding a mobile, and logging out. Pages are built through
 * open, which records each controller in the static opened list. closeAll runs after every test,
 * pauses, stops and destroys each controller, and empties the list, so one test's pages don't stay
 * alive into the next. next takes the intent a page started, checks its class and opens it the
 * same way, which chains login, phone-code and welcome pages. Backend work is asynchronous, and
 * TestDevice supplies captcha passes, SMS codes and sign-ins.
 */
package com.cylatia.gongduhaoshu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.cylatia.gongduhaoshu.activity.login.LoginActivity;
import com.cylatia.gongduhaoshu.activity.login.PhoneCodeLoginActivity;
import com.cylatia.gongduhaoshu.activity.login.WelcomeActivity;
import com.cylatia.gongduhaoshu.activity.main.MainActivity;
import com.cylatia.gongduhaoshu.activity.setting.AccountSafeActivity;
import com.cylatia.gongduhaoshu.activity.setting.SettingActivity;
import com.cylatia.gongduhaoshu.activity.setting.profile.EditAreaActivity;
import com.cylatia.gongduhaoshu.activity.setting.profile.ProfileActivity;
import com.cylatia.gongduhaoshu.wxapi.WXEntryActivity;
import com.google.android.material.tabs.TabLayout;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.binding.BindPhonePopupBinding;
import app.binding.PhoneCodeLoginBinding;
import app.binding.TwoButtonDialogBinding;
import app.binding.UserAgreementPopupBinding;
import app.core.PreferenceStore;
import app.dialog.BindMobileDialog;
import app.dialog.MessageDialogItem;
import app.dialog.PrivacyPolicyDialog;
import app.ui.listener.MineFragment2;

/** Sign-in (job 7): SMS code, WeChat, one-key; the welcome page's area; binding a mobile; log out. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {
  /** Activities a test opened, destroyed after it as the system would (their event subscriptions end). */
  static final List<ActivityController<?>> opened = new ArrayList<>();

  /**
   * Starts online with consent stored, but with no sign-in, so flows begin signed out unless a
   * test calls TestDevice.signIn.
   */
  @Before
  public void signedOutAndOnline() {
    TestDevice.online();
    PreferenceStore.putBoolean("is_agree", true);
  }

  @After
  public void closeActivities() {
    closeAll();
  }

  /**
   * Static, so other test classes can close the pages opened through open. Controllers go through
   * pause, stop and destroy in the order they were opened.
   */
  static void closeAll() {
    for (ActivityController<?> c : opened) {
      c.pause().stop().destroy();
    }
    opened.clear();
  }

  /**
   * Builds, sets up and records the page; callers pass a null intent to start a page with no
   * extras.
   */
  static <T extends Activity> T open(Class<T> type, Intent intent) {
    ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
    opened.add(c);
    return c.get();
  }

  /** Opens the activity the page started (itself or through the application; from null: the application). */
  static <T extends Activity> T next(Activity from, Class<T> type) {
    // With from null, only the application's queue is read. Otherwise the page's own started
    // intent wins, and the application's queue is read only when the page started nothing. The
    // class must match exactly.
    Intent i = from == null ? null : shadowOf(from).getNextStartedActivity();
    i = i != null ? i : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    assertNotNull("nothing started from " + from, i);
    assertEquals(type.getName(), i.getComponent().getClassName());
    return open(type, i);
  }

  static MineFragment2 minePage(MainActivity main) {
    // Touch-then-click on tab 3, as SettingsTest.tap does, then returns the first attached
    // MineFragment2 or throws.
    View mineTab = ((TabLayout) main.findViewById(cc.youshu.gongdu.R.id.bottomTabLayout)).getTabAt(3).view;
    mineTab.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
    mineTab.performClick();
    shadowOf(Looper.getMainLooper()).idle();
    for (Fragment f : main.getSupportFragmentManager().getFragments()) {
      if (f instanceof MineFragment2) {
        return (MineFragment2) f;
      }
    }
    throw new AssertionError("no mine page");
  }

  /** Taps the row of the list that shows the text. */
  static void tapRow(RecyclerView list, String text) {
    // A fixed 1080×1920 measure and layout makes the RecyclerView create its child rows; only rows
    // laid out within that height can be matched.
    list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
    list.layout(0, 0, 1080, 1920);
    for (int i = 0; i < list.getChildCount(); i++) {
      if (showsText(list.getChildAt(i), text)) {
        list.getChildAt(i).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return;
      }
    }
    throw new AssertionError("no row " + text);
  }

  /**
   * Depth-first search. A TextView matches only on its full text, and its children are never
   * searched; other non-group views never match.
   */
  private static boolean showsText(View v, String text) {
    if (v instanceof TextView) {
      return text.contentEquals(((TextView) v).getText());
    }
    for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
      if (showsText(((ViewGroup) v).getChildAt(i), text)) {
        return true;
      }
    }
    return false;
  }

  @Test
  public void smsCodeSignInOnceWrongThenTheMinePageShowsTheUser() throws Exception {
    // Recorded in opened so closeAll destroys it after the test.
    ActivityController<MainActivity> app = Robolectric.buildActivity(MainActivity.class).setup();
    opened.add(app);
    MineFragment2 mine = minePage(app.get());
    // Signed out, the mine page shows 点击登录.
    assertEquals("点击登录", mine.binding.nicknameText.getText().toString());
    mine.binding.loginButton.performClick();
    LoginActivity login = next(app.get(), LoginActivity.class);
    // With the login page's agreement ticked and no SIM number set, the phone button leads on to
    // the SMS code page.
    login.getMBinding().loginCheckBox.setChecked(true);
    // No SIM for one-key sign-in: the app goes on to the SMS code page.
    login.getMBinding().phoneLoginBtn.performClick();
    PhoneCodeLoginActivity phone = next(login, PhoneCodeLoginActivity.class);
    PhoneCodeLoginBinding b = phone.getMBinding();

    b.inputPhone.setText("13912345678");
    b.btnGetCode.performClick();
    // the captcha dialog shows the captcha service's page (the stand-in's), which the user passes
    ViewGroup captcha = (ViewGroup) ((app.dialog.CaptchaDialog) ShadowDialog.getLatestDialog()).webView;
    assertEquals(backend.AppBackend.start() + "/captcha/index.html", shadowOf((android.webkit.WebView) captcha.getChildAt(0)).getLastLoadedUrl());
    TestDevice.passCaptcha();
    // A countdown label ending in "s" shows that the code was sent.
    assertTrue(TestDevice.await(() -> b.btnGetCode.getText().toString().endsWith("s")));
    String code = TestDevice.smsCode("13912345678");
    // A wrong code that surely differs from the real one: if the real code is 000000 it types
    // 111111, otherwise 000000.
    b.inputCode.setText(code.equals("000000") ? "111111" : "000000");
    // The agreement box is unticked: 登录 asks first. 不同意 leaves it so and sends nothing; 同意 ticks it and signs in.
    agreement(phone).cancelBtn.performClick();
    assertFalse(b.btnCheck.isChecked());
    assertEquals(View.GONE, b.loading.getVisibility());
    // 同意 both ticks the box and submits the wrong code. The error comes back as a toast and in
    // txtNotice.
    agreement(phone).confirmBtn.performClick();
    assertTrue(b.btnCheck.isChecked());
    assertTrue(TestDevice.await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast())));
    assertEquals("验证码错误", b.txtNotice.getText().toString());

    b.inputCode.setText(code);
    // The box is ticked now, so 登录 signs in with no dialog. Both the phone and login pages finish.
    b.btnConfirm.performClick();
    assertTrue(TestDevice.await(phone::isFinishing));
    assertTrue(login.isFinishing());
    // A new user has no area yet: the welcome page asks for it; the user skips.
    next(phone, WelcomeActivity.class).getMBinding().skipTv.performClick();
    // Cycles the main page through pause and resume, as coming back to it would, before waiting
    // for the uid label.
    app.pause().resume();
    assertTrue(TestDevice.await(() -> mine.binding.uidText.getText().toString().endsWith(PreferenceStore.getStringValue("id"))));
    assertEquals(PreferenceStore.getUser().getNickname(), mine.binding.nicknameText.getText().toString());
    // The mobile is masked: 13912345678 becomes 139****5678, the first three digits, four stars,
    // then the last four.
    assertEquals("139****5678", PreferenceStore.getUser().getMobile_text());
  }

  /** Taps 登录 on the phone page and answers the agreement dialog that it shows. */
  private static UserAgreementPopupBinding agreement(PhoneCodeLoginActivity phone) {
    // Taps 登录, idles so the dialog fragment is added, then looks it up by the userDialog tag.
    phone.getMBinding().btnConfirm.performClick();
    shadowOf(Looper.getMainLooper()).idle();
    return ((PrivacyPolicyDialog) phone.getSupportFragmentManager().findFragmentByTag("userDialog")).binding;
  }

  @Test
  public void weChatSignInThenBindAMobileOnAccountSafety() throws Exception {
    // WeChat must be installed before the tap, or no intent goes to the com.tencent.mm package.
    TestDevice.installWeChat();
    LoginActivity login = open(LoginActivity.class, null);
    login.getMBinding().loginCheckBox.setChecked(true);
    login.getMBinding().wxLoginBtn.performClick();
    Intent toWeChat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    assertEquals("com.tencent.mm", toWeChat.getComponent().getPackageName());
    // approve answers the WeChat request by starting an intent on the application, which is read
    // next.
    backend.WeChat.approve(RuntimeEnvironment.getApplication(), toWeChat);
    Intent answer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    // WeChat answers <package>.wxapi.WXEntryActivity, which the manifest points at the app's WXEntryActivity.
    assertEquals(RuntimeEnvironment.getApplication().getPackageName() + ".wxapi.WXEntryActivity", answer.getComponent().getClassName());
    // Opening WXEntryActivity with the answer finishes the login page, and the stored nickname
    // becomes backend.WeChat.account.
    open(WXEntryActivity.class, answer);
    assertTrue(TestDevice.await(login::isFinishing));
    assertEquals(backend.WeChat.account, PreferenceStore.getUser().getNickname());

    AccountSafeActivity safe = open(AccountSafeActivity.class, null);
    // A WeChat account has no mobile yet, so the label reads 去绑定.
    assertEquals("去绑定", safe.getMBinding().bindPhoneTv.getText().toString());
    safe.getMBinding().bindPhoneTv.performClick();
    BindPhonePopupBinding bind = ((BindMobileDialog) ShadowDialog.getLatestDialog()).binding;
    bind.phoneInput.setText("13812340000");
    bind.getCodeButton.performClick();
    TestDevice.passCaptcha();
    // Waits until a six-digit code exists for the number before typing it.
    assertTrue(TestDevice.await(() -> TestDevice.smsCode("13812340000").matches("\\d{6}")));
    bind.codeInput.setText(TestDevice.smsCode("13812340000"));
    bind.confirmButton.performClick();
    assertTrue(TestDevice.await(() -> "手机号绑定成功！".equals(ShadowToast.getTextOfLatestToast())));
    assertEquals("138****0000", safe.getMBinding().bindPhoneTv.getText().toString());
  }

  @Test
  public void oneKeySignInWithTheSimsNumber() {
    // The static simNumber enables one-key sign-in. finally resets it to null so later tests, such
    // as the SMS test, see no SIM.
    PhoneNumberAuthHelper.simNumber = "13700001111";
    try {
      LoginActivity login = open(LoginActivity.class, null);
      login.getMBinding().loginCheckBox.setChecked(true);
      login.getMBinding().phoneLoginBtn.performClick();
      assertTrue(TestDevice.await(login::isFinishing));
      // No code is typed: 13700001111 is masked to 137****1111.
      assertEquals("137****1111", PreferenceStore.getUser().getMobile_text());
    } finally {
      PhoneNumberAuthHelper.simNumber = null;
    }
  }

  @Test
  public void welcomePageSavesTheLocatedArea() throws Exception {
    // The welcome page was started by the sign-in, so next reads it from the application queue.
    TestDevice.signIn("13912340001");
    WelcomeActivity welcome = next(null, WelcomeActivity.class);
    welcome.getMBinding().completeTv.performClick();
    assertEquals("请选择省、市、区", ShadowToast.getTextOfLatestToast());

    welcome.getMBinding().areaLl.performClick();
    // The area page is opened with the exact intent the welcome page sent for a result, so the
    // reply can be matched to that request.
    Intent toArea = shadowOf(welcome).getNextStartedActivityForResult().intent;
    EditAreaActivity area = open(EditAreaActivity.class, toArea);
    TestDevice.allow(area);
    Location here = new Location(LocationManager.GPS_PROVIDER);
    here.setLatitude(22.54);
    here.setLongitude(113.94);
    here.setTime(System.currentTimeMillis());
    // After TestDevice.allow, the simulated GPS fix at 22.54, 113.94 is what the area page turns
    // into the space-separated label that is awaited next.
    shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class)).simulateLocation(here);
    assertTrue(TestDevice.await(() -> area.getMBinding().areaTv.getText().toString().equals("广东省 深圳市 南山区")));
    area.getMBinding().locationFl.performClick();
    // The area page's result is delivered to the welcome page by hand. The welcome page shows the
    // same area joined by hyphens, and completing now finishes it.
    shadowOf(welcome).receiveResult(toArea, Activity.RESULT_OK, shadowOf(area).getResultIntent());
    assertEquals("广东省-深圳市-南山区", welcome.getMBinding().areaTv.getText().toString());
    welcome.getMBinding().completeTv.performClick();
    assertTrue(TestDevice.await(welcome::isFinishing));
    // The backend kept it: the profile page loads it.
    ProfileActivity profile = open(ProfileActivity.class, null);
    assertTrue(TestDevice.await(() -> "广东省-深圳市-南山区".contentEquals(profile.getMBinding().txtArea.getText())));
  }

  @Test
  public void logOutFromTheSettings() throws Exception {
    TestDevice.signIn("13912340002");
    SettingActivity settings = open(SettingActivity.class, null);
    settings.getMBinding().btnLogout.performClick();
    shadowOf(Looper.getMainLooper()).idle();
    // The logout confirmation is the MessageDialogItem tagged clearCache; its right button
    // confirms.
    MessageDialogItem ask = (MessageDialogItem) settings.getSupportFragmentManager().findFragmentByTag("clearCache");
    ((TwoButtonDialogBinding) ask.binding).rightButton.performClick();
    // Logging out empties remember_token and starts SplashActivity from the settings page.
    assertTrue(TestDevice.await(() -> PreferenceStore.getStringValue("remember_token").isEmpty()));
    assertEquals(SplashActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
  }
}
