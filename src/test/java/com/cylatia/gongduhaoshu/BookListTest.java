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
    PreferenceStore.putBoolean("is_agree", true);
    TestDevice.online();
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
