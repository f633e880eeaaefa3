package com.cylatia.gongduhaoshu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.cylatia.gongduhaoshu.activity.main.MainActivity;
import com.cylatia.gongduhaoshu.activity.setting.AccountSafeActivity;
import com.cylatia.gongduhaoshu.activity.setting.SettingActivity;
import com.cylatia.gongduhaoshu.activity.setting.UnRegisterActivity;
import com.cylatia.gongduhaoshu.activity.setting.VerifyActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.binding.CashWithdrawBinding;
import app.binding.DropConfirmBinding;
import app.binding.PhoneCodeBinding;
import app.core.PreferenceStore;
import app.dialog.PopupDialog;

/** Unregister (job 13): a reason, then the SMS check (once a wrong code), then the confirmed account is gone. */
@RunWith(RobolectricTestRunner.class)
public class UnregisterTest {
  @Before
  public void signedIn() throws Exception {
    PreferenceStore.putBoolean("is_agree", true);
    TestDevice.online();
    TestDevice.signIn("13500000009");
  }

  @After
  public void closeActivities() {
    SignInTest.closeAll();
  }

  @Test
  public void reasonThenSmsCheckThenTheAccountIsGone() throws Exception {
    String id = PreferenceStore.getStringValue("id");
    MainActivity main = SignInTest.open(MainActivity.class, null);
    SignInTest.minePage(main).binding.settingButton.performClick();
    SettingActivity settings = SignInTest.next(main, SettingActivity.class);
    settings.getMBinding().btnAccountSafe.performClick();
    AccountSafeActivity safe = SignInTest.next(settings, AccountSafeActivity.class);
    safe.getMBinding().unregisterFl.performClick();
    UnRegisterActivity unregister = SignInTest.next(safe, UnRegisterActivity.class);
    CashWithdrawBinding steps = unregister.getMBinding();
    steps.nextTv.performClick();
    assertEquals("请选择原因", ShadowToast.getTextOfLatestToast());
    steps.checkBox3.performClick();
    steps.nextTv.performClick();
    assertEquals("广告太多", unregister.reasonText);
    assertTrue(TestDevice.await(() -> "0".contentEquals(steps.coinTv.getText())));
    steps.unregisterTv.performClick();

    VerifyActivity verify = SignInTest.next(unregister, VerifyActivity.class);
    PhoneCodeBinding check = verify.getMBinding();
    assertEquals("135****0009", check.phoneTv.getText().toString());
    check.getCodeTv.performClick();
    TestDevice.passCaptcha();
    assertTrue(TestDevice.await(() -> check.getCodeTv.getText().toString().endsWith("重新获取")));
    String code = TestDevice.smsCode("13500000009");
    check.codeEt.setText(code.equals("000000") ? "111111" : "000000");
    check.nextTv.performClick();
    assertTrue(TestDevice.await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast())));
    check.codeEt.setText(code);
    check.nextTv.performClick();
    assertTrue(TestDevice.await(() -> ShadowDialog.getLatestDialog() instanceof PopupDialog));
    DropConfirmBinding confirm = (DropConfirmBinding) ((PopupDialog) ShadowDialog.getLatestDialog()).data;
    confirm.confirmEt.setText("我确认注销");
    confirm.confirmTv.performClick();
    assertTrue(TestDevice.await(() -> "注销成功".equals(ShadowToast.getTextOfLatestToast())));
    assertEquals("", PreferenceStore.getStringValue("remember_token"));

    // The backend no longer knows the account: the same number signs in as a new user.
    TestDevice.signIn("13500000009");
    assertNotEquals(id, PreferenceStore.getStringValue("id"));
  }
}
