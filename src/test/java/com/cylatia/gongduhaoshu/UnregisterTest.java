package com.cylatia.gongduhaoshu;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.cylatia.gongduhaoshu.activity.main.MainActivity;
import com.cylatia.gongduhaoshu.activity.setting.AccountSafeActivity;
import com.cylatia.gongduhaoshu.activity.setting.SettingActivity;
import com.cylatia.gongduhaoshu.activity.setting.UnRegisterActivity;
import com.cylatia.gongduhaoshu.activity.setting.VerifyActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.binding.CashWithdrawBinding;
import app.binding.DropConfirmBinding;
import app.binding.PhoneCodeBinding;
import app.core.PreferenceStore;
import app.dialog.PopupDialog;
import app.ui.listener.MineFragment2;

@RunWith(RobolectricTestRunner.class)
public class UnregisterTest {
  @Before
  public void signedIn() throws Exception {
    PreferenceStore.putBoolean("is_agree", true);
    TestDevice.online();
    TestDevice.signIn("13500000009");
  }

  @Test
  public void explore() throws Exception {
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    MineFragment2 mine = SignInTest.minePage(main);
    mine.binding.settingButton.performClick();
    SettingActivity settings = SignInTest.next(main, SettingActivity.class);
    settings.getMBinding().btnAccountSafe.performClick();
    AccountSafeActivity safe = SignInTest.next(settings, AccountSafeActivity.class);
    safe.getMBinding().unregisterFl.performClick();
    UnRegisterActivity un = SignInTest.next(safe, UnRegisterActivity.class);
    CashWithdrawBinding b = un.getMBinding();
    b.nextTv.performClick();
    System.out.println("toast " + ShadowToast.getTextOfLatestToast());
    b.checkBox2.performClick();
    b.nextTv.performClick();
    System.out.println("second " + b.secondStep.getVisibility() + " reason " + un.reasonText);
    TestDevice.await(() -> b.coinTv.getText().length() > 0);
    b.unregisterTv.performClick();
    VerifyActivity verify = SignInTest.next(un, VerifyActivity.class);
    PhoneCodeBinding v = verify.getMBinding();
    System.out.println("phone " + v.phoneTv.getText());
    v.getCodeTv.performClick();
    TestDevice.passCaptcha();
    TestDevice.await(() -> !"获取验证码".contentEquals(v.getCodeTv.getText()));
    v.codeEt.setText("000000");
    v.nextTv.performClick();
    TestDevice.await(() -> false);
    System.out.println("toast " + ShadowToast.getTextOfLatestToast());
    v.codeEt.setText(TestDevice.smsCode("13500000009"));
    v.nextTv.performClick();
    TestDevice.await(() -> ShadowDialog.getLatestDialog() instanceof PopupDialog);
    PopupDialog confirm = (PopupDialog) ShadowDialog.getLatestDialog();
    DropConfirmBinding d = (DropConfirmBinding) confirm.data;
    d.confirmEt.setText("我确认注销");
    d.confirmTv.performClick();
    TestDevice.await(() -> "注销成功".equals(ShadowToast.getTextOfLatestToast()));
    System.out.println("toast " + ShadowToast.getTextOfLatestToast() + " token " + PreferenceStore.getStringValue("remember_token"));
  }
}
