/*
 * Drives the VIP pay page end to end on a signed-in phone with a fresh state from IncomeKit. The
 * page is reached by tapping the mine page's VIP row. The test waits for the goods to load and
 * checks the prices shown. It then tries pay three ways: with no method chosen, with Alipay, and
 * with WeChat. Each try must end in a new toast and leave the order unpaid.
 */
package com.cylatia.gongduhaoshu;

import static com.cylatia.gongduhaoshu.IncomeKit.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.cylatia.gongduhaoshu.activity.main.MainActivity;
import com.cylatia.gongduhaoshu.activity.pay.PayActivity;
import com.cylatia.gongduhaoshu.wxapi.WXEntryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.binding.ActivityPayBinding;
import app.binding.MinePageBinding;
import app.ui.listener.MineFragment2;

/** The VIP pay page: opened from the mine page's VIP row, its goods load, and pay answers unpaid. */
@RunWith(RobolectricTestRunner.class)
public class PayTest {
  @Before
  public void newPhone() {
    IncomeKit.newPhone();
  }

  @After
  public void leave() {
    IncomeKit.closePages();
  }

  @Test
  public void vipRowOpensGoodsAndPayAnswersUnpaid() throws Exception {
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    MineFragment2 mine = IncomeKit.signedInMine(main);
    tap(((MinePageBinding) mine.binding).vipBuyIcon);
    PayActivity pay = IncomeKit.opened(main, PayActivity.class);
    ActivityPayBinding b = pay.getMBinding();
    // The title fills in once the goods load, so the test polls for it before reading the prices.
    assertTrue(TestDevice.await(() -> "会员月卡".contentEquals(b.titleLayout.titleTv.getText())));
    assertEquals("19.90", b.tvPrice.getText().toString());
    assertEquals("￥30.00", b.tvOriginalPrice.getText().toString());
    // The discount is the original price less the sale price: 30.00 − 19.90 = 10.10.
    assertEquals("-￥10.10", b.tvDiscount.getText().toString());

    // Toast counts start from zero here, so the waits below can count to 2 and 3.
    ShadowToast.reset();
    tap(b.btnPay);
    assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());

    // Alipay: the SDK answers without payment
    tap(b.layoutZfbPay);
    tap(b.btnPay);
    // Alipay's answer comes back off the main thread; the second toast marks it.
    assertTrue(TestDevice.await(() -> ShadowToast.shownToastCount() == 2));
    assertEquals("支付失败！", ShadowToast.getTextOfLatestToast());

    // WeChat pay, with WeChat installed: the order goes to WeChat's pay page, the user leaves it unpaid, and
    // WeChat's answer reaches the pay page through the app's .wxapi.WXPayEntryActivity (WXEntryActivity)
    TestDevice.installWeChat();
    int asked = backend.WeChat.payments.size();
    tap(b.layoutWxPay);
    tap(b.btnPay);
    // The WeChat order is handed over by starting an activity, so the test waits until one is
    // queued.
    assertTrue(TestDevice.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null));
    Intent toWeChat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    assertEquals(backend.WeChat.PAY_ENTRY, toWeChat.getComponent().getClassName());
    // backend.WeChat.pay plays WeChat's part: it records one more payment and starts the app's
    // answer activity.
    backend.WeChat.pay(RuntimeEnvironment.getApplication(), toWeChat);
    assertEquals(asked + 1, backend.WeChat.payments.size());
    Intent answer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    assertEquals(RuntimeEnvironment.getApplication().getPackageName() + ".wxapi.WXPayEntryActivity", answer.getComponent().getClassName());
    // The entry activity hands the answer on and finishes at once.
    assertTrue(Robolectric.buildActivity(WXEntryActivity.class, answer).setup().get().isFinishing());
    assertTrue(TestDevice.await(() -> ShadowToast.shownToastCount() == 3));
    assertEquals("已取消支付", ShadowToast.getTextOfLatestToast());
    // The user record from IncomeKit.me still has is_vip at 0 after the cancelled payment.
    assertEquals("the order stays unpaid", 0, IncomeKit.me().get("is_vip").getAsInt());
    assertTrue(!pay.isFinishing());
  }
}
