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
    PreferenceStore.clearUser();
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

  @Test
  public void phoneCodeSignInShowsTheUserOnTheMinePage() throws Exception {
    ActivityController<MainActivity> main0 = Robolectric.buildActivity(MainActivity.class).setup();
    shadowOf(Looper.getMainLooper()).idle();
    MineFragment2 mine = minePage(main0.get());
    assertEquals("点击登录", mine.binding.nicknameText.getText().toString());
    mine.binding.loginButton.performClick();
    LoginActivity login = next(main0.get(), LoginActivity.class);
    login.getMBinding().loginCheckBox.setChecked(true);
    login.getMBinding().phoneLoginBtn.performClick();
    PhoneCodeLoginActivity phone = next(login, PhoneCodeLoginActivity.class);
    PhoneCodeLoginBinding b = phone.getMBinding();

    b.inputPhone.setText("13912345678");
    b.btnGetCode.performClick();
    TestDevice.passCaptcha();
    assertTrue(TestDevice.await(() -> !b.btnGetCode.getText().toString().equals("获取验证码")));
    String code = TestDevice.smsCode("13912345678");
    b.btnCheck.setChecked(true);
    b.inputCode.setText(code.equals("000000") ? "111111" : "000000");
    b.btnConfirm.performClick();
    assertTrue(TestDevice.await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast())));
    assertEquals("验证码错误", b.txtNotice.getText().toString());

    b.inputCode.setText(code);
    b.btnConfirm.performClick();
    assertTrue(TestDevice.await(phone::isFinishing));
    System.out.println("ctx " + app.config.url.AppContextHolder.getContext() + " app " + RuntimeEnvironment.getApplication() + " user " + PreferenceStore.getUser());
    WelcomeActivity welcome = next(phone, WelcomeActivity.class);
    welcome.getMBinding().skipTv.performClick();
    main0.pause().resume();
    assertTrue(TestDevice.await(() -> mine.binding.nicknameText.getText().toString().startsWith("用户")));
  }

  @Test
  public void weChatSignInThroughTheWeChatApp() {
    TestDevice.installWeChat();
    LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
    login.getMBinding().loginCheckBox.setChecked(true);
    login.getMBinding().wxLoginBtn.performClick();
    Intent toWeChat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    assertEquals("com.tencent.mm", toWeChat.getComponent().getPackageName());
    backend.WeChat.approve(RuntimeEnvironment.getApplication(), toWeChat);
    Intent answer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    try {
      android.content.pm.ActivityInfo to = RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(answer.getComponent(), 0);
      System.out.println("answer " + answer + " -> " + to.name + " / " + to.targetActivity);
    } catch (Exception e) { System.out.println("answer " + answer + " " + e); }
    Robolectric.buildActivity(com.cylatia.gongduhaoshu.wxapi.WXEntryActivity.class, answer).setup();
    TestDevice.await(login::isFinishing);
    System.out.println("notice " + login.getMBinding().noticeTv.getText() + " guard " + app.core.OnceGuard.pendingKey);
    System.out.println("toast " + ShadowToast.getTextOfLatestToast() + " user " + PreferenceStore.getUser());
  }

  @Test
  public void oneKeySignInWithTheSimsNumber() {
    com.mobile.auth.gatewayauth.PhoneNumberAuthHelper.simNumber = "13700001111";
    try {
      LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
      login.getMBinding().loginCheckBox.setChecked(true);
      login.getMBinding().phoneLoginBtn.performClick();
      assertTrue(TestDevice.await(login::isFinishing));
      assertEquals("137****1111", PreferenceStore.getUser().getMobile_text());
    } finally {
      com.mobile.auth.gatewayauth.PhoneNumberAuthHelper.simNumber = null;
    }
  }
}
