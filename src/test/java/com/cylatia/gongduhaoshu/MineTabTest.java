/*
 * Walks the mine page on a fresh phone. The first test signs in and has a second device enter the
 * user's code. It then checks the nickname and ID, the income sub-tab with its invite record, the
 * VIP income page, and the settings, profile and message entries. The second test watches a feed
 * book in the player and collects a book list, then finds both in the history and collect
 * sub-tabs. Steps reuse FeedTest, PlayerTest, BookListTest and SignInTest helpers, and backend
 * values are awaited before they are asserted.
 */
package com.cylatia.gongduhaoshu;

import static com.cylatia.gongduhaoshu.IncomeKit.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.cylatia.gongduhaoshu.activity.income.VipIncomeActivity;
import com.cylatia.gongduhaoshu.activity.main.MainActivity;
import com.cylatia.gongduhaoshu.activity.player.VideoPlayerActivity;
import com.cylatia.gongduhaoshu.activity.setting.SettingActivity;
import com.cylatia.gongduhaoshu.activity.setting.profile.ProfileActivity;
import com.cylatia.gongduhaoshu.activity.webview.MyWebViewActivity;
import com.cylatia.gongduhaoshu.activity.welnelor.WelneLorActivity;
import com.cylatia.gongduhaoshu.bean.CollectItemBean;
import com.cylatia.gongduhaoshu.bean.AccountDetailItemBean;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.binding.MinePageBinding;
import app.binding.MinePageBinding2;
import app.binding.BookshelfCollectBinding;
import app.binding.MineHistoryBinding;
import app.binding.WithdrawBinding;
import app.ui.listener.BookHistoryFragment;
import app.ui.listener.CollectFragment;
import app.ui.listener.MineFragment;
import app.ui.listener.MineFragment2;
import app.ui.listener.VipIncomeFragment;

/** The mine tab: the user's info, history and collects, the income tab with its records, and the entries to settings, profile, messages and VIP income. */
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

    // The withdraw button opens VipIncomeActivity. It uses the same WithdrawBinding as the income
    // page and shows the same 0.05 cash, 500 coins and four amounts.
    tap(tab.minePageGDDRMTabButTX);
    VipIncomeActivity vip = IncomeKit.opened(main, VipIncomeActivity.class);
    WithdrawBinding w = vip.getMBinding();
    assertTrue(TestDevice.await(() -> "0.05".contentEquals(w.cashTv.getText()) && vip.getAdapter().getItemCount() == 4));
    assertEquals("500", w.coinTv.getText().toString());

    // Settings and profile are checked only by the activity each opens. The message entry's
    // WebView must also have loaded the backend's site-message address.
    tap(page.settingButton);
    IncomeKit.opened(main, SettingActivity.class);
    tap(page.avatar);
    IncomeKit.opened(main, ProfileActivity.class);
    tap(page.messageButton);
    MyWebViewActivity messages = IncomeKit.opened(main, MyWebViewActivity.class);
    // The binding's webView wrapper holds the WebView as its first child, and that child's shadow
    // records the last loaded URL.
    assertEquals(backend.AppBackend.start() + "/siteMessage",
        shadowOf((android.webkit.WebView) messages.getMBinding().webView.webView.getChildAt(0)).getLastLoadedUrl());
  }

  @Test
  public void historyAndCollectsListWhatTheUserWatchedAndCollected() throws Exception {
    // the user watches a few seconds of the feed's first book in the player
    ActivityController<MainActivity> mc = Robolectric.buildActivity(MainActivity.class).setup();
    FeedTest.signIn(mc.get());
    ActivityController<VideoPlayerActivity> pc = PlayerTest.openFromFeed(mc, 1);
    // Waits until 3.5 seconds of wall time have passed while the player runs.
    long until = System.currentTimeMillis() + 3500;
    TestDevice.await(() -> System.currentTimeMillis() > until);
    // Back, pause, stop and destroy run the player's exit in lifecycle order. The looper idle
    // between them lets posted work finish before the activity is torn down.
    pc.get().getOnBackPressedDispatcher().onBackPressed();
    pc.pause();
    shadowOf(android.os.Looper.getMainLooper()).idle();
    pc.stop().destroy();

    // on the next start, collects a book list from the home tab's book lists
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    // The home book-list tab shows three lists. The first is opened and collected, which turns the
    // header's is_collect flag true.
    main.findViewById(cc.youshu.gongdu.R.id.home_tab_book_list_tv).performClick();
    androidx.recyclerview.widget.RecyclerView lists = main.findViewById(cc.youshu.gongdu.R.id.book_list_rv);
    assertTrue(TestDevice.await(() -> lists.getAdapter().getItemCount() == 3));
    BookListTest.tapRow(lists, 0);
    WelneLorActivity list = IncomeKit.opened(main, WelneLorActivity.class);
    list.findViewById(cc.youshu.gongdu.R.id.welneLorCollectBtn).performClick();
    assertTrue(TestDevice.await(() -> list.currentHeader.is_collect()));

    // the mine page's history shows the book at the episode watched, and a tap plays it there
    IncomeKit.waitBeforeNextTap();
    MineFragment2 mine = SignInTest.minePage(main);
    BookHistoryFragment history = IncomeKit.mineTab(mine, 0, BookHistoryFragment.class);
    androidx.recyclerview.widget.RecyclerView watchedList = ((MineHistoryBinding) history.binding).mineHistoryList;
    assertTrue(TestDevice.await(() -> watchedList.getAdapter().getItemCount() == 1));
    // The history row reads as watched to episode 2. Tapping it starts an activity whose
    // collectInfo extra names chapter 10102.
    SignInTest.tapRow(watchedList, "看到第2集");
    CollectItemBean watched = (CollectItemBean) shadowOf(main).getNextStartedActivity().getSerializableExtra("collectInfo");
    assertEquals("10102", watched.getChapter_id());
    // its shelf lists the collected book list, which opens its list page
    IncomeKit.waitBeforeNextTap();
    // Sub-tab 1 is the collect shelf. Its one row, the collected list, opens WelneLorActivity
    // again.
    CollectFragment shelf = IncomeKit.mineTab(mine, 1, CollectFragment.class);
    assertTrue(TestDevice.await(() -> shelf.adapter.getItemCount() == 1));
    SignInTest.tapRow(((BookshelfCollectBinding) shelf.binding).collectList, "热门短剧");
    IncomeKit.opened(main, WelneLorActivity.class);
  }
}
