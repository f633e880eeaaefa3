package com.cylatia.gongduhaoshu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cylatia.gongduhaoshu.activity.main.MainActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.core.PreferenceStore;
import app.ui.listener.BookStackFragment;

/** Book lists: the book stack tab's tag pages open a book in the player. */
@RunWith(RobolectricTestRunner.class)
public class BookListTest {
  @Before
  public void consentedAndOnline() {
    FeedTest.freshInstall();
    TestDevice.online();
  }

  @Test
  public void homeBookListTabOpensAListAndItsBook() {
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    FeedTest.signIn(main);
    main.findViewById(cc.youshu.gongdu.R.id.home_tab_book_list_tv).performClick();
    RecyclerView lists = main.findViewById(cc.youshu.gongdu.R.id.book_list_rv);
    assertTrue(TestDevice.await(() -> lists.getAdapter().getItemCount() == 3));
    shadowOf(Looper.getMainLooper()).idle();
    System.out.println("lists children " + lists.getChildCount() + " vis " + main.findViewById(cc.youshu.gongdu.R.id.book_list_container).getVisibility());
    lists.findViewHolderForAdapterPosition(0).itemView.performClick();
    Intent open = shadowOf(main).getNextStartedActivity();
    System.out.println("open " + open + " " + open.getExtras());
    com.cylatia.gongduhaoshu.activity.welnelor.WelneLorActivity page = Robolectric.buildActivity(com.cylatia.gongduhaoshu.activity.welnelor.WelneLorActivity.class, open).setup().get();
    RecyclerView books = page.findViewById(cc.youshu.gongdu.R.id.welneLorRv);
    assertTrue(TestDevice.await(() -> books.getAdapter().getItemCount() > 0));
    shadowOf(Looper.getMainLooper()).idle();
    System.out.println("books children " + books.getChildCount() + " count " + books.getAdapter().getItemCount());
    page.findViewById(cc.youshu.gongdu.R.id.welneLorCollectBtn).performClick();
    assertTrue(TestDevice.await(() -> page.currentHeader.is_collect()));
    for (int i = 0; i < books.getAdapter().getItemCount(); i++) {
      if (books.getAdapter().getItemViewType(i) == 1) {
        books.findViewHolderForAdapterPosition(i).itemView.performClick();
        break;
      }
    }
    Intent play = shadowOf(page).getNextStartedActivity();
    System.out.println("play " + play.getExtras());
    com.cylatia.gongduhaoshu.activity.booklist.BookListActivity all = Robolectric.buildActivity(com.cylatia.gongduhaoshu.activity.booklist.BookListActivity.class).setup().get();
    assertTrue(TestDevice.await(() -> all.adapter.getItemCount() == 3));
  }

  @Test
  public void bookStackTagPageOpensABook() {
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    FeedTest.tapTab(main, 1);
    BookStackFragment stack = null;
    for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
      if (f instanceof BookStackFragment) stack = (BookStackFragment) f;
    }
    BookStackFragment s = stack;
    assertTrue(TestDevice.await(() -> s.binding != null && ((app.binding.StackPageBinding) s.binding).tabLayout.getTabCount() == 3));
    TabLayout tags = ((app.binding.StackPageBinding) s.binding).tabLayout;
    System.out.println("tab0 " + tags.getTabAt(0).getCustomView());
    RecyclerView[] list = new RecyclerView[1];
    assertTrue(TestDevice.await(() -> {
      app.ui.listener.TagBookListFragment page = (app.ui.listener.TagBookListFragment) s.pages.get(0);
      if (page.binding == null) return false;
      list[0] = ((app.binding.StackTabPageBinding) page.binding).bookStackPageMTabItems;
      return list[0].getAdapter() != null && list[0].getAdapter().getItemCount() > 0;
    }));
    shadowOf(Looper.getMainLooper()).idle();
    System.out.println("rows " + list[0].getAdapter().getItemCount() + " children " + list[0].getChildCount() + " h " + list[0].getHeight());
    System.out.println("tab0 " + ((android.widget.TextView) tags.getTabAt(0).getCustomView().findViewById(cc.youshu.gongdu.R.id.bookStackPageMTab)).getText());
    list[0].findViewHolderForAdapterPosition(4).itemView.performClick();
    Intent open = shadowOf(main).getNextStartedActivity();
    System.out.println("open " + open + " " + open.getExtras());
  }
}
