/*
 * Checks the get-code button of the phone-code sign-in page. An empty number is refused with a
 * toast. So is a malformed one, and no dialog opens for it. Only a well-formed number brings up
 * the captcha dialog.
 */
package com.cylatia.gongduhaoshu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.cylatia.gongduhaoshu.activity.login.PhoneCodeLoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.binding.PhoneCodeLoginBinding;
import app.core.PreferenceStore;
import app.dialog.CaptchaDialog;

/** Phone sign-in: the number is checked before a code is asked for, behind a captcha. */
@RunWith(RobolectricTestRunner.class)
public class PhoneLoginTest {
  @Before
  public void consentedAndOnline() {
    TestDevice.online();
    // Consent is set beforehand so the page opens without the privacy prompt in its way.
    PreferenceStore.putBoolean("is_agree", true);
  }

  @Test
  public void getCodeChecksTheNumberThenAsksForTheCaptcha() {
    PhoneCodeLoginActivity login = Robolectric.buildActivity(PhoneCodeLoginActivity.class).setup().get();
    PhoneCodeLoginBinding binding = login.getMBinding();

    binding.btnGetCode.performClick();
    // The toast is posted to the main looper, so it is drained before the check.
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());

    binding.inputPhone.setText("123");
    binding.btnGetCode.performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals("输入的手机号码有误", ShadowToast.getTextOfLatestToast());
    // No captcha dialog has been shown yet, because the number failed the check.
    assertNull(ShadowDialog.getLatestDialog());

    // An 11-digit number that passes the check.
    binding.inputPhone.setText("13800138000");
    binding.btnGetCode.performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(ShadowDialog.getLatestDialog() instanceof CaptchaDialog);
  }
}
