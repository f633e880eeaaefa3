package com.cylatia.gongduhaoshu;

import static com.cylatia.gongduhaoshu.IncomeKit.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cylatia.gongduhaoshu.activity.income.VipIncomeActivity;
import com.cylatia.gongduhaoshu.activity.main.MainActivity;
import com.cylatia.gongduhaoshu.activity.setting.SettingActivity;
import com.cylatia.gongduhaoshu.activity.setting.profile.ProfileActivity;
import com.cylatia.gongduhaoshu.bean.AccountDetailItemBean;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.binding.MinePageBinding;
import app.binding.MinePageBinding2;
import app.binding.WithdrawBinding;
import app.ui.listener.MineFragment;
import app.ui.listener.MineFragment2;
import app.ui.listener.VipIncomeFragment;

/** The mine tab: the user's info, the income tab with its records, and the entries to settings, profile and VIP income. */
@RunWith(RobolectricTestRunner.class)
public class MineTabTest {
  @Before
  public void newPhone() {
    IncomeKit.newPhone();
  }

  @After
  public void leave() {
    IncomeKit.closePages();
  }

  @Test
  public void userInfoIncomeTabAndEntries() throws Exception {
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    MineFragment2 mine = IncomeKit.signedInMine(main);
    MinePageBinding page = (MinePageBinding) mine.binding;
    String me = IncomeKit.me().get("user_id").getAsString();
    String friend = IncomeKit.friendEntersCode("GD" + me);

    // back to the tab: the page shows the user the backend knows
    TabLayout tabs = main.findViewById(cc.youshu.gongdu.R.id.bottomTabLayout);
    tap(tabs.getTabAt(0).view);
    tap(tabs.getTabAt(3).view);
    assertTrue(TestDevice.await(() -> ("用户" + me).contentEquals(page.nicknameText.getText())));
    assertEquals("有书ID：" + me, page.uidText.getText().toString());

    // the income tab: the co-build pot a friend's invite paid into, and its records
    MineFragment income = IncomeKit.mineTab(mine, 3, MineFragment.class);
    MinePageBinding2 tab = (MinePageBinding2) income.binding;
    assertTrue(TestDevice.await(() -> "0.05".contentEquals(tab.moneyNumTv.getText())));
    assertEquals("500", tab.coinNumTv.getText().toString());
    VipIncomeFragment records = IncomeKit.find(income.getChildFragmentManager(), VipIncomeFragment.class);
    assertTrue(TestDevice.await(() -> records.adapter.getItemCount() == 1));
    AccountDetailItemBean row = (AccountDetailItemBean) records.adapter.getItems().get(0);
    assertEquals("好友" + friend + "贡献", row.getTitle());
    assertEquals("+500", row.getIncome_num());

    tap(tab.minePageGDDRMTabButTX);
    VipIncomeActivity vip = IncomeKit.opened(main, VipIncomeActivity.class);
    WithdrawBinding w = vip.getMBinding();
    assertTrue(TestDevice.await(() -> "0.05".contentEquals(w.cashTv.getText()) && vip.getAdapter().getItemCount() == 4));
    assertEquals("500", w.coinTv.getText().toString());

    tap(page.settingButton);
    IncomeKit.opened(main, SettingActivity.class);
    tap(page.avatar);
    IncomeKit.opened(main, ProfileActivity.class);
  }
}
