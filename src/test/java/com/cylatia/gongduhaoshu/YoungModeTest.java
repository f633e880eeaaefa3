package com.cylatia.gongduhaoshu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.view.ViewGroup;

import com.cylatia.gongduhaoshu.activity.main.MainActivity;
import com.cylatia.gongduhaoshu.activity.setting.SettingActivity;
import com.cylatia.gongduhaoshu.activity.young.YoungForgetPasswordActivity;
import com.cylatia.gongduhaoshu.activity.young.YoungModelActivity;
import com.cylatia.gongduhaoshu.activity.young.YoungNoticeActivity;
import com.cylatia.gongduhaoshu.activity.young.YoungPasswordSettingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import app.binding.VerifyCodeBinding;
import app.core.PreferenceStore;

/** Young-people mode: set a password, on (takes effect at once), verify to turn off, forget password, notice. */
@RunWith(RobolectricTestRunner.class)
public class YoungModeTest {
  @Before
  public void consentedAndOnline() {
    TestDevice.online();
    PreferenceStore.putBoolean("is_agree", true);
    App.serverTimeSec = noon();
  }

  /** The server time that the app's start hands on (CreateEquipment current_time): today at noon, in seconds. */
  static long noon() {
    return java.time.LocalDate.now().atTime(12, 0).atZone(java.time.ZoneId.systemDefault()).toEpochSecond();
  }

  @After
  public void modeOff() {
    App.youngModeOn = false;
    App.Companion.setYoungPasswordChecked(false);
  }

  @Test
  public void setPasswordTurnOnThenVerifyToTurnOff() throws Exception {
    SettingsTest.Screens s = SettingsTest.openSettings();
    SettingActivity settings = s.settings.get();
    assertEquals("未开启", settings.getMBinding().txtYoungStatus.getText().toString());
    YoungModelActivity model = SettingsTest.open(settings, settings.getMBinding().btnYoungMode, YoungModelActivity.class).get();
    model.getMBinding().checkBox.setChecked(true);
    ActivityController<YoungPasswordSettingActivity> set =
        SettingsTest.open(model, model.getMBinding().openButton, YoungPasswordSettingActivity.class);
    VerifyCodeBinding b = set.get().getMBinding();

    // Too short: the next step does not open.
    b.editEt.setText("12");
    b.nextBtn.performClick();
    assertEquals("设置密码", b.subTitleTv.getText().toString());
    b.editEt.setText("1234");
    b.nextBtn.performClick();
    assertEquals("确认密码", b.subTitleTv.getText().toString());
    b.editEt.setText("1234");
    b.nextBtn.performClick();
    assertTrue(TestDevice.await(() -> set.get().isFinishing()));
    Intent home = SettingsTest.started(MainActivity.class);
    set.pause().stop().destroy();

    // On, at once: settings close, the app goes home, the benefit tab is hidden, the mine tab leads to the mode page.
    assertTrue(App.youngModeOn);
    assertTrue(settings.isFinishing());
    assertEquals(View.GONE, SettingsTest.tabs(s.main.get()).getTabAt(2).view.getVisibility());
    // The one main page (singleTask) comes forward with the start's extras: home.
    assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK,
        RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(home.getComponent(), 0).launchMode);
    s.main.newIntent(home);
    MainActivity main = s.main.get();
    assertEquals(0, SettingsTest.tabs(main).getSelectedTabPosition());
    SettingsTest.tap(SettingsTest.tabs(main).getTabAt(3).view);
    ActivityController<YoungModelActivity> onPage =
        Robolectric.buildActivity(YoungModelActivity.class, SettingsTest.started(YoungModelActivity.class)).setup();
    YoungModelActivity on = onPage.get();
    assertEquals("关闭青少年模式", on.getMBinding().openButton.getText().toString());

    ActivityController<YoungPasswordSettingActivity> off =
        SettingsTest.open(on, on.getMBinding().openButton, YoungPasswordSettingActivity.class);
    VerifyCodeBinding o = off.get().getMBinding();
    o.editEt.setText("0000");
    o.nextBtn.performClick();
    assertTrue(TestDevice.await(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast())));
    assertTrue(App.youngModeOn);
    o.editEt.setText("1234");
    o.nextBtn.performClick();
    assertTrue(TestDevice.await(() -> off.get().isFinishing()));
    off.pause().stop().destroy();
    assertEquals("关闭成功", ShadowToast.getTextOfLatestToast());
    assertFalse(App.youngModeOn);
    assertEquals(View.VISIBLE, SettingsTest.tabs(main).getTabAt(2).view.getVisibility());
    onPage.pause().resume();
    assertEquals("开启青少年模式", on.getMBinding().openButton.getText().toString());
  }

  @Test
  public void atNightTheNoticeAsksForTheGuardiansPassword() {
    turnOn("1234");
    App.serverTimeSec = noon() + 11 * 3600;
    Robolectric.buildActivity(MainActivity.class).setup();
    YoungNoticeActivity notice =
        Robolectric.buildActivity(YoungNoticeActivity.class, SettingsTest.started(YoungNoticeActivity.class)).setup().get();
    View button = ((ViewGroup) ((ViewGroup) notice.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
    ActivityController<YoungPasswordSettingActivity> verify = SettingsTest.open(notice, button, YoungPasswordSettingActivity.class);
    VerifyCodeBinding b = verify.get().getMBinding();
    assertEquals("输入密码", b.subTitleTv.getText().toString());
    b.editEt.setText("1235");
    b.nextBtn.performClick();
    assertTrue(TestDevice.await(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast())));
    b.editEt.setText("1234");
    b.nextBtn.performClick();
    assertTrue(TestDevice.await(() -> verify.get().isFinishing()));
    assertEquals(Activity.RESULT_OK, shadowOf(verify.get()).getResultCode());
    shadowOf(notice).receiveResult(verify.getIntent(), Activity.RESULT_OK, null);
    assertTrue(notice.isFinishing());
    verify.pause().stop().destroy();

    // Unlocked: the main page opens without the notice.
    shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    Robolectric.buildActivity(MainActivity.class).setup();
    assertTrue(App.youngModeOn);
    for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
      assertFalse(i.getComponent() != null && i.getComponent().getClassName().equals(YoungNoticeActivity.class.getName()));
    }
  }

  @Test
  public void forgetPasswordAsksCustomerServiceToReset() {
    turnOn("1234");
    ActivityController<YoungPasswordSettingActivity> verify = Robolectric.buildActivity(YoungPasswordSettingActivity.class,
        new Intent().putExtra("type", 2)).setup();
    TestDevice.installWeChat();
    int chats = backend.WeChat.chats.size();
    ActivityController<YoungForgetPasswordActivity> forget =
        SettingsTest.open(verify.get(), verify.get().getMBinding().forgetPasswordTv, YoungForgetPasswordActivity.class);
    forget.get().getMBinding().buttonsLayout.performClick();
    assertTrue(TestDevice.await(() -> forget.get().isFinishing()));
    assertEquals("one tap, one chat", chats + 1, backend.WeChat.chats.size());

    // a second visit waits for its own tap
    ActivityController<YoungForgetPasswordActivity> again = Robolectric.buildActivity(YoungForgetPasswordActivity.class).setup();
    shadowOf(android.os.Looper.getMainLooper()).idle();
    assertFalse(again.get().isFinishing());
    assertEquals(chats + 1, backend.WeChat.chats.size());
    verify.pause().stop().destroy();
  }

  private static void turnOn(String password) {
    ActivityController<YoungPasswordSettingActivity> set = Robolectric.buildActivity(YoungPasswordSettingActivity.class,
        new Intent().putExtra("type", 0)).setup();
    for (int i = 0; i < 2; i++) {
      set.get().getMBinding().editEt.setText(password);
      set.get().getMBinding().nextBtn.performClick();
    }
    assertTrue(TestDevice.await(() -> set.get().isFinishing()));
    set.pause().stop().destroy();
  }

  @Test
  public void confirmMustMatchTheFirstEntry() {
    ActivityController<YoungPasswordSettingActivity> set = Robolectric.buildActivity(YoungPasswordSettingActivity.class,
        new Intent().putExtra("type", 0)).setup();
    VerifyCodeBinding b = set.get().getMBinding();
    b.editEt.setText("1234");
    b.nextBtn.performClick();
    b.editEt.setText("4321");
    b.nextBtn.performClick();
    assertEquals("两次输入密码不一致，请重试", ShadowToast.getTextOfLatestToast());
    assertFalse(set.get().isFinishing());
    set.pause().stop().destroy();
  }
}
