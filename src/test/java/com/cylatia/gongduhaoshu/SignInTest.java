package com.cylatia.gongduhaoshu;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.cylatia.gongduhaoshu.activity.login.LoginActivity;
import com.cylatia.gongduhaoshu.activity.login.PhoneCodeLoginActivity;
import com.cylatia.gongduhaoshu.activity.login.WelcomeActivity;
import com.cylatia.gongduhaoshu.activity.main.MainActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.binding.PhoneCodeLoginBinding;
import app.core.PreferenceStore;
import app.dialog.CaptchaDialog;
import app.dialog.CaptchaJsBridge;
import app.ui.listener.MineFragment2;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {
  @Before
  public void consentedAndOnline() {
    PreferenceStore.putBoolean("is_agree", true);
    TestDevice.online();
  }

  static MineFragment2 minePage(MainActivity main) {
    TabLayout tabs = main.findViewById(cc.youshu.gongdu.R.id.bottomTabLayout);
    View mineTab = tabs.getTabAt(3).view;
    mineTab.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
    mineTab.performClick();
    shadowOf(Looper.getMainLooper()).idle();
    for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
      if (f instanceof MineFragment2) return (MineFragment2) f;
    }
    throw new AssertionError("no mine page");
  }

  static <T extends Activity> T next(Activity from, Class<T> type) {
    Intent i = shadowOf(from).getNextStartedActivity();
    if (i == null) i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    assertNotNull("nothing started from " + from, i);
    assertEquals(type.getName(), i.getComponent().getClassName());
    return Robolectric.buildActivity(type, i).setup().get();
  }

  static String smsCode(String mobile) {
    String text = backend.Sms.latest(mobile);
    assertNotNull("no text to " + mobile, text);
    return text.replaceAll("\\D*(\\d{6}).*", "$1");
  }

  static void passCaptcha() throws Exception {
    CaptchaDialog captcha = (CaptchaDialog) ShadowDialog.getLatestDialog();
    android.webkit.WebView page = (android.webkit.WebView) ((ViewGroup) captcha.webView).getChildAt(0);
    ((CaptchaJsBridge) shadowOf(page).getJavascriptInterface("testInterface"))
        .getVerifyResult("{\"data\":\"passed\",\"callback\":\"onVerified\"}");
  }

  @Test
  public void phoneCodeSignInShowsTheUserOnTheMinePage() throws Exception {
    ActivityController<MainActivity> app = Robolectric.buildActivity(MainActivity.class).setup();
    shadowOf(Looper.getMainLooper()).idle();
    MineFragment2 mine = minePage(app.get());
    assertEquals("点击登录", mine.binding.nicknameText.getText().toString());
    mine.binding.loginButton.performClick();
    LoginActivity login = next(app.get(), LoginActivity.class);
    login.getMBinding().loginCheckBox.setChecked(true);
    login.getMBinding().phoneLoginBtn.performClick();
    PhoneCodeLoginActivity phone = next(login, PhoneCodeLoginActivity.class);
    PhoneCodeLoginBinding b = phone.getMBinding();

    b.inputPhone.setText("13912345678");
    b.btnGetCode.performClick();
    passCaptcha();
    assertTrue(TestDevice.await(() -> !b.btnGetCode.getText().toString().equals("获取验证码")));
    System.out.println("counter: " + b.btnGetCode.getText());
    String code = smsCode("13912345678");
    b.btnCheck.setChecked(true);
    b.inputCode.setText(code.equals("000000") ? "111111" : "000000");
    b.btnConfirm.performClick();
    assertTrue(TestDevice.await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast())));
    assertEquals("验证码错误", b.txtNotice.getText().toString());

    b.inputCode.setText(code);
    b.btnConfirm.performClick();
    assertTrue(TestDevice.await(phone::isFinishing));
    System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
    WelcomeActivity welcome = next(phone, WelcomeActivity.class);
    welcome.getMBinding().skipTv.performClick();
    app.pause().resume();
    assertTrue(TestDevice.await(() -> mine.binding.nicknameText.getText().toString().startsWith("用户")));
    System.out.println("uid: " + mine.binding.uidText.getText());
  }
}
