/*
 * Drives the income screens end to end under Robolectric. Each test builds MainActivity and
 * reaches a page by tapping through the bottom tab bar and the benefit or mine fragments. It then
 * uses TestDevice.await to wait for values loaded from the backend before it asserts on bindings,
 * adapters, toasts and dialogs. newPhone runs before each test and closePages after it. The
 * withdraw tests share readyToWithdraw. It signs in a fresh phone number, binds WeChat through
 * backend.WeChat.approve and signs the contract, then returns the activity controller so a test
 * can pause and resume the page to reload it.
 */
package com.cylatia.gongduhaoshu;

import static com.cylatia.gongduhaoshu.IncomeKit.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cylatia.gongduhaoshu.activity.income.AccountDetailActivity;
import com.cylatia.gongduhaoshu.activity.income.GcfActivity;
import com.cylatia.gongduhaoshu.activity.income.IncomeSignActivity;
import com.cylatia.gongduhaoshu.activity.income.MineIncomeActivity;
import com.cylatia.gongduhaoshu.activity.main.MainActivity;
import com.cylatia.gongduhaoshu.bean.AccountDetailItemBean;
import com.cylatia.gongduhaoshu.bean.PayMoneyBean;
import com.cylatia.gongduhaoshu.ui.BenefitFragment;
import com.cylatia.gongduhaoshu.wxapi.WXEntryActivity;
import com.google.android.material.tabs.TabLayout;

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

import app.binding.AccountDetailBinding;
import app.binding.CoinExchangeBinding;
import app.binding.CoinExchangeBinding2;
import app.binding.HomeBenefitBinding;
import app.binding.MoneyDialogBinding;
import app.binding.RealNameAuthBinding;
import app.binding.WithdrawBinding;
import app.core.PreferenceStore;
import app.dialog.ModeDialog;
import app.ui.listener.DpValueFragment;
import app.ui.listener.MineFragment2;

/** Income: the balance and account details of what was earned, and turning income into DP value. */
@RunWith(RobolectricTestRunner.class)
public class IncomeTest {
  @Before
  public void newPhone() {
    IncomeKit.newPhone();
  }

  /**
   * JUnit builds a new IncomeTest for each test, so this reads the account as it stands before
   * each one. leave() puts it back because readyToWithdraw overwrites backend.WeChat.account with
   * a name built from its phone number.
   */
  private final String weChatAccount = backend.WeChat.account;

  @After
  public void leave() {
    IncomeKit.closePages();
    backend.WeChat.account = weChatAccount;
  }

  @Test
  public void balanceAndAccountDetailsOfWhatWasEarned() throws Exception {
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    IncomeKit.signedInMine(main);
    // A second device enters this user's GD code. The assertions below expect 500 coins and 0.05
    // cash from this single invite.
    IncomeKit.friendEntersCode("GD" + IncomeKit.me().get("user_id").getAsString());

    TabLayout tabs = main.findViewById(cc.youshu.gongdu.R.id.bottomTabLayout);
    // Tab index 2 holds BenefitFragment, and tapping its cash balance is what opens
    // MineIncomeActivity.
    tap(tabs.getTabAt(2).view);
    BenefitFragment benefits = IncomeKit.find(main.getSupportFragmentManager(), BenefitFragment.class);
    tap(((HomeBenefitBinding) benefits.binding).cashBalanceTv);
    MineIncomeActivity income = IncomeKit.opened(main, MineIncomeActivity.class);
    WithdrawBinding w = income.getMBinding();
    // This is an await rather than a plain assert because the balance arrives from the backend
    // after the page opens. The coin count is asserted only once the cash text has arrived.
    assertTrue(TestDevice.await(() -> "0.05".contentEquals(w.cashTv.getText())));
    assertEquals("500", w.coinTv.getText().toString());

    tap(w.accountDetailTv);
    AccountDetailActivity details = IncomeKit.opened(income, AccountDetailActivity.class);
    AccountDetailBinding d = details.getMBinding();
    // Both the single row and the cash header must have loaded. The list opens on the coin
    // records, so the invite shows as +500.
    assertTrue(TestDevice.await(() -> details.accountDetailAdapter.getItemCount() == 1 && "0.05".contentEquals(d.cashTv.getText())));
    AccountDetailItemBean row = (AccountDetailItemBean) details.accountDetailAdapter.getItems().get(0);
    assertEquals("邀请好友", row.getTitle());
    assertEquals("+500", row.getIncome_num());

    // Switching to the cash records shows the empty view because nothing has been withdrawn yet.
    tap(d.cashLl);
    assertTrue("no cash was applied for yet", TestDevice.await(() -> d.emptyView.getVisibility() == View.VISIBLE));
  }

  /**
   * A user signed in by phone opens the withdraw page from the benefit tab, binds WeChat (allowed in
   * WeChat) and signs the contract: the amounts show.
   */
  private static ActivityController<MineIncomeActivity> readyToWithdraw() throws Exception {
    // For a non-negative nanoTime the suffix runs from 1000 to 9999. For example, 12345678 % 9000
    // = 6678, plus 1000 gives 7678, making the eleven-digit 13900007678, so runs rarely reuse a
    // number.
    String mobile = "1390000" + (System.nanoTime() % 9000 + 1000);
    // WeChat is installed before the bind tap, and the account name ties the bound WeChat to this
    // phone number.
    TestDevice.installWeChat();
    backend.WeChat.account = "微信" + mobile;
    TestDevice.signIn(mobile);
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    TabLayout tabs = main.findViewById(cc.youshu.gongdu.R.id.bottomTabLayout);
    tap(tabs.getTabAt(2).view);
    tap(((HomeBenefitBinding) IncomeKit.find(main.getSupportFragmentManager(), BenefitFragment.class).binding).cashBalanceTv);
    ActivityController<MineIncomeActivity> page = IncomeKit.openedPage(main, MineIncomeActivity.class);
    MineIncomeActivity income = page.get();
    WithdrawBinding w = income.getMBinding();
    assertTrue(TestDevice.await(() -> "绑定微信账号".contentEquals(w.signEntryTv.getText())));

    IncomeKit.waitBeforeNextTap();
    tap(w.signEntryLl);
    // The bind tap starts an activity in the WeChat package. approve answers it, and the answer
    // intent it starts is fed to WXEntryActivity. Only after that does the entry text change to
    // the verify-and-sign step.
    Intent toWeChat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    assertEquals("com.tencent.mm", toWeChat.getComponent().getPackageName());
    backend.WeChat.approve(RuntimeEnvironment.getApplication(), toWeChat);
    Robolectric.buildActivity(WXEntryActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
    assertTrue(TestDevice.await(() -> "去认证并签约".contentEquals(w.signEntryTv.getText())));

    IncomeKit.waitBeforeNextTap();
    tap(w.signEntryLl);
    IncomeSignActivity sign = IncomeKit.opened(income, IncomeSignActivity.class);
    RealNameAuthBinding form = sign.getMBinding();
    // Fills the real-name form, ticks the agreement and submits. The sign activity finishing is
    // taken as the sign-up succeeding.
    form.realNameEt.setText("张三");
    form.idCardEt.setText("11010519491231002X");
    tap(form.protocolCb);
    IncomeKit.waitBeforeNextTap();
    tap(form.signBtnFl);
    assertTrue(TestDevice.await(sign::isFinishing));
    // Pausing and resuming reloads the page. With the contract signed, the adapter then lists the
    // four amounts.
    page.pause().resume();
    assertTrue(TestDevice.await(() -> income.getAdapter().getItemCount() == 4));
    RecyclerView amounts = w.recyclerView;
    // Robolectric does not lay views out by itself. Measuring with unspecified specs and laying
    // the list out at 1080x600 creates its view holders, so chooseAmount can find them by
    // position.
    amounts.measure(0, 0);
    amounts.layout(0, 0, 1080, 600);
    return page;
  }

  private static void chooseAmount(MineIncomeActivity income, int position) {
    // findViewHolderForAdapterPosition returns null for rows that are not laid out, so this relies
    // on the layout done in readyToWithdraw and on the position being one of the four rows.
    tap(income.getMBinding().recyclerView.findViewHolderForAdapterPosition(position).itemView);
  }

  @Test
  public void withdrawOnceTooSmallAnAmount() throws Exception {
    MineIncomeActivity income = readyToWithdraw().get();
    // no cash yet: the smallest amount is more than the balance
    chooseAmount(income, 0);
    // The freshly signed account holds 0.00 cash, so even the smallest amount exceeds it. The
    // button still accepts the press, and the balance check on press ends in the not-enough-cash
    // toast.
    assertTrue(income.getMBinding().cashOutTv.isClickable());
    IncomeKit.waitBeforeNextTap();
    tap(income.getMBinding().cashOutTv);
    assertEquals("账号现金不足", ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void theChosenAmountStaysShownAndAskedForWhenTheListReloads() throws Exception {
    ActivityController<MineIncomeActivity> page = readyToWithdraw();
    MineIncomeActivity income = page.get();
    chooseAmount(income, 1);
    // The object reference is kept so the await below can tell when the reload has put a new
    // object at position 1.
    Object before = income.getAdapter().getItems().get(1);
    // coming back (as from the withdraw's ad) reloads the amounts
    page.pause().resume();
    assertTrue(TestDevice.await(() -> income.getAdapter().getItems().get(1) != before));
    PayMoneyBean first = (PayMoneyBean) income.getAdapter().getItems().get(0);
    PayMoneyBean chosen = (PayMoneyBean) income.getAdapter().getItems().get(1);
    // After the reload, the new row at position 1 is selected rather than the first row.
    // selectApplyData holds that row's amount, and withdraw stays pressable.
    assertFalse(first.isSelect());
    assertTrue(chosen.isSelect());
    assertEquals(chosen.getMoney(), income.selectApplyData.getMoney());
    assertTrue(income.getMBinding().cashOutTv.isClickable());
  }

  @Test
  public void aWithdrawIsHeldFromTheBalanceAndListedUnderReview() throws Exception {
    ActivityController<MineIncomeActivity> page = readyToWithdraw();
    MineIncomeActivity income = page.get();
    WithdrawBinding w = income.getMBinding();
    String code = "GD" + IncomeKit.me().get("user_id").getAsString();
    // Six invites at 0.05 each make 0.30, which getMoneyNum reports as 30 once the page reloads.
    for (int i = 0; i < 6; i++) {
      IncomeKit.friendEntersCode(code);
    }
    page.pause().resume();
    assertTrue(TestDevice.await(() -> income.getMoneyNum() == 30));
    chooseAmount(income, 0);
    // the first press asks for an ad first
    IncomeKit.waitBeforeNextTap();
    // While is_watch_ad is false, the first withdraw press opens AdActivity instead of applying.
    // Waiting on isFinishing lets the ad run to its end.
    tap(w.cashOutTv);
    com.cylatia.gongduhaoshu.ad.AdActivity ad = IncomeKit.opened(income, com.cylatia.gongduhaoshu.ad.AdActivity.class);
    assertTrue(TestDevice.await(ad::isFinishing));
    // This reload fetches the apply list with is_watch_ad now true. An amount is chosen again
    // before the second press.
    page.pause().resume();
    assertTrue(TestDevice.await(() -> income.getApplyListBean().is_watch_ad()));
    chooseAmount(income, 0);
    IncomeKit.waitBeforeNextTap();
    tap(w.cashOutTv);
    // The second press applies and shows a PopupDialog. Once it is dismissed, the 0.30 held for
    // review leaves the shown cash at 0.00.
    assertTrue(TestDevice.await(() -> ShadowDialog.getLatestDialog() instanceof app.dialog.PopupDialog && ShadowDialog.getLatestDialog().isShowing()));
    ShadowDialog.getLatestDialog().dismiss();
    assertTrue(TestDevice.await(() -> "0.00".contentEquals(w.cashTv.getText())));

    tap(w.accountDetailTv);
    AccountDetailActivity details = IncomeKit.opened(income, AccountDetailActivity.class);
    // The coin records hold one row per invite, six here, so the count exceeds 1. The cash tab
    // then shows only the withdrawal, still under review.
    assertTrue(TestDevice.await(() -> details.accountDetailAdapter.getItemCount() > 1)); // the coin tab first
    tap(details.getMBinding().cashLl);
    assertTrue(TestDevice.await(() -> details.accountDetailAdapter.getItemCount() == 1));
    AccountDetailItemBean row = (AccountDetailItemBean) details.accountDetailAdapter.getItems().get(0);
    assertEquals("提现0.30元", row.getTitle());
    assertEquals("审核中", row.getRemark());
  }

  @Test
  public void withdrawWaitsForContractAndWeChat() throws Exception {
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    IncomeKit.signedInMine(main);
    TabLayout tabs = main.findViewById(cc.youshu.gongdu.R.id.bottomTabLayout);
    tap(tabs.getTabAt(2).view);
    tap(((HomeBenefitBinding) IncomeKit.find(main.getSupportFragmentManager(), BenefitFragment.class).binding).cashBalanceTv);
    MineIncomeActivity income = IncomeKit.opened(main, MineIncomeActivity.class);
    WithdrawBinding w = income.getMBinding();
    // Waits for both the apply list and the bind-WeChat entry text, so the checks below read a
    // loaded, unsigned page.
    assertTrue(TestDevice.await(() -> income.getApplyListBean() != null && "绑定微信账号".contentEquals(w.signEntryTv.getText())));
    // unsigned: no amounts to choose, the tip says what is missing, and withdraw can't be pressed
    assertEquals(4, income.getApplyListBean().getList().size());
    // The backend sends four amounts, but the adapter shows none until the contract is signed. The
    // latest dialog is a RewardDialog whose text explains what is missing.
    assertEquals(0, income.getAdapter().getItemCount());
    assertEquals("请先完成签约并绑定手机号后再申请提现", ((app.dialog.RewardDialog) ShadowDialog.getLatestDialog()).text);
    assertFalse(w.cashOutTv.isClickable());
    IncomeKit.waitBeforeNextTap();
    // This test never installs WeChat, so the bind tap ends in the not-installed toast instead of
    // starting WeChat.
    tap(w.signEntryLl);
    assertEquals("未安装微信，请先安装", ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void dpValueCalcAndConfirmAfterCoinsWereEarned() throws Exception {
    // The switch is set before MainActivity is built so the mine page has the DP tab at index 4.
    // The finally block turns it off even when an assertion fails.
    PreferenceStore.putBoolean("switch_mine_build_together_tab", true);
    try {
      MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
      MineFragment2 mine = IncomeKit.signedInMine(main);
      IncomeKit.friendEntersCode("GD" + IncomeKit.me().get("user_id").getAsString());
      DpValueFragment dp = IncomeKit.mineTab(mine, 4, DpValueFragment.class);
      CoinExchangeBinding2 panel = (CoinExchangeBinding2) dp.binding;
      // No DP value has been exchanged yet, so the panel reads 0.00 although the invite paid
      // coins.
      assertTrue(TestDevice.await(() -> "0.00".contentEquals(panel.coinTv.getText())));
      tap(panel.exchangeBtn);

      GcfActivity gcf = IncomeKit.opened(main, GcfActivity.class);
      CoinExchangeBinding g = gcf.getMBinding();
      // the calc with blank amounts fills in both balances and what they turn into
      assertTrue(TestDevice.await(() -> "0.05".contentEquals(g.flMoneyNumEt.getText())));
      assertEquals("0.05", g.drMoneyNumEt.getText().toString());
      assertEquals("0.50", g.changeCoinTv.getText().toString());

      // 0.06 is one hundredth over the 0.05 balance, so the notice names the maximum and the
      // button disables. Both assertions follow setText with no await, so the check runs on the
      // text change itself.
      g.flMoneyNumEt.setText("0.06");
      assertEquals("超出账户最大余额0.05", g.noticeOneTv.getText().toString());
      assertFalse(g.changeBtnIv.isEnabled());
      g.flMoneyNumEt.setText("0.05");
      assertTrue(g.changeBtnIv.isEnabled());

      // The exchange button opens a ModeDialog whose MoneyDialogBinding shows the DP total.
      // Tapping its confirm finishes GcfActivity with the success toast.
      tap(g.changeBtnIv);
      assertTrue(TestDevice.await(() -> ShadowDialog.getLatestDialog() instanceof ModeDialog));
      MoneyDialogBinding confirm = (MoneyDialogBinding) ((ModeDialog) ShadowDialog.getLatestDialog()).binding;
      assertEquals("the DP that this exchange gives", "1.00", confirm.totalMoneyTv.getText().toString());
      tap(confirm.knowTv);
      assertTrue(TestDevice.await(gcf::isFinishing));
      assertEquals("兑换成功！", ShadowToast.getTextOfLatestToast());
      // The backend, asked with this device's uuid, now reports 1.00 total DP, matching the
      // dialog.
      assertEquals("1.00", IncomeKit.otherPhone(app.ui.AppUtils.getOrCreateUuid(), "DpValue/MyDpValue", "{}")
          .getAsJsonObject("data").get("all_dp_value").getAsString());
    } finally {
      PreferenceStore.putBoolean("switch_mine_build_together_tab", false);
    }
  }
}
