/*
 * Walks book lists through the UI along two paths. One goes from the home tab's book-list strip
 * into a list's page, where the list is collected and a book row opens the player. The other goes
 * from the book stack tab into a tag page, whose sub-tab filters books by kind before one opens.
 * Each started intent is read from Robolectric's record and built into its activity by hand. The
 * package-visible helpers tapRow and playerOf are shared with other tests.
 */
package com.cylatia.gongduhaoshu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import cc.youshu.gongdu.R;

import com.cylatia.gongduhaoshu.activity.main.MainActivity;
import com.cylatia.gongduhaoshu.activity.player.VideoPlayerActivity;
import com.cylatia.gongduhaoshu.activity.welnelor.WelneLorActivity;
import com.cylatia.gongduhaoshu.bean.CollectItemBean;
import com.cylatia.gongduhaoshu.view.SuperShortVideoView;
import com.google.android.material.tabs.TabLayout;

import app.core.PreferenceStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.binding.StackPageBinding;
import app.binding.StackTabPageBinding;
import app.ui.listener.BookStackFragment;
import app.ui.listener.TagBookListFragment;

/** Book lists: the home tab's book-list page and a list's page (WelneLorActivity), the book stack's tag pages; a book opens from them. */
@RunWith(RobolectricTestRunner.class)
public class BookListTest {
  @Before
  public void consentedAndOnline() {
    TestDevice.online();
    PreferenceStore.putBoolean("is_agree", true);
  }

  /**
   * Idles the main looper first so the RecyclerView has laid out and bound its rows, since
   * findViewHolderForAdapterPosition finds only bound rows. The click goes through
   * FeedTest.tapLater to clear the app's one-second repeat-tap guard.
   */
  static void tapRow(RecyclerView list, int position) {
    shadowOf(Looper.getMainLooper()).idle();
    FeedTest.tapLater(list.findViewHolderForAdapterPosition(position).itemView);
  }

  /** The player that a started intent opens, playing. */
  static SuperShortVideoView playerOf(Intent open) {
    assertEquals(VideoPlayerActivity.class.getName(), open.getComponent().getClassName());
    VideoPlayerActivity player = Robolectric.buildActivity(VideoPlayerActivity.class, open).setup().get();
    SuperShortVideoView view = player.findViewById(R.id.super_video_view);
    assertTrue(TestDevice.await(view::isPlaying));
    return view;
  }

  @Test
  public void aBookListFromTheHomeTabIsCollectedAndPlaysItsBooks() {
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    FeedTest.signIn(main);
    main.findViewById(R.id.home_tab_book_list_tv).performClick();
    assertEquals(View.VISIBLE, main.findViewById(R.id.book_list_container).getVisibility());
    RecyclerView lists = main.findViewById(R.id.book_list_rv);
    // The home tab's list holds three book lists in the backend's data, and row 0 is the one
    // titled 热门短剧.
    assertTrue(TestDevice.await(() -> lists.getAdapter().getItemCount() == 3));
    tapRow(lists, 0);

    WelneLorActivity page = Robolectric.buildActivity(WelneLorActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    RecyclerView books = page.findViewById(R.id.welneLorRv);
    assertTrue(TestDevice.await(() -> books.getAdapter().getItemCount() > 0));
    assertEquals("热门短剧", ((TextView) page.findViewById(R.id.welneLorTitleTv)).getText().toString());
    page.findViewById(R.id.welneLorCollectBtn).performClick();
    // currentHeader is filled from the server's reply, so the test waits for its collect flag
    // rather than reading it at once.
    assertTrue(TestDevice.await(() -> page.currentHeader.is_collect()));
    // the list stays collected: opened again, its page says so
    WelneLorActivity again = Robolectric.buildActivity(WelneLorActivity.class, page.getIntent()).setup().get();
    // The null check covers the time before the new page's header arrives; reading is_collect on
    // null would throw inside the wait.
    assertTrue(TestDevice.await(() -> again.currentHeader != null && again.currentHeader.is_collect()));

    for (int i = 0; ; i++) {
      // Rows before the first one of view type 1 are passed over; that row is the book tapped, and
      // the loop stops at the first match.
      if (books.getAdapter().getItemViewType(i) == 1) {
        tapRow(books, i);
        break;
      }
    }
    SuperShortVideoView player = playerOf(shadowOf(page).getNextStartedActivity());
    assertEquals("10101", player.playerView.currentVideo.getChapter_id());
  }

  @Test
  public void bookStackTagPagesListTheirBooksByKind() {
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    // Bottom tab 1 shows the book stack.
    FeedTest.tapTab(main, 1);
    BookStackFragment stack = null;
    // Keeps the last BookStackFragment the activity's fragment manager holds, or null if it holds
    // none.
    for (Fragment f : main.getSupportFragmentManager().getFragments()) {
      stack = f instanceof BookStackFragment ? (BookStackFragment) f : stack;
    }
    TabLayout tags = ((StackPageBinding) stack.binding).tabLayout;
    assertTrue(TestDevice.await(() -> tags.getTabCount() == 3));
    assertEquals("治愈", ((TextView) tags.getTabAt(2).getCustomView().findViewById(R.id.bookStackPageMTab)).getText().toString());

    tags.getTabAt(2).getCustomView().performClick();
    // stack.pages is indexed like the tags, so page 2 belongs to the third tag tapped above.
    TagBookListFragment tag = (TagBookListFragment) stack.pages.get(2);
    assertTrue(TestDevice.await(() -> tag.binding != null && tag.adapter.getItemCount() == 3)); // its title and two books
    ((StackTabPageBinding) tag.binding).rootView.findViewById(R.id.stackSubTabAudio).performClick();
    assertTrue(TestDevice.await(() -> tag.adapter.getItemCount() == 2)); // the audio book alone
    // Position 0 is the tag's title row, so position 1 is the audio book left after filtering.
    tapRow(((StackTabPageBinding) tag.binding).bookStackPageMTabItems, 1);
    Intent open = shadowOf(main).getNextStartedActivity();
    // The started intent carries the book as collectInfo; book 104 then plays from chapter 10401.
    assertEquals("104", ((CollectItemBean) open.getSerializableExtra("collectInfo")).getBook_id());
    assertEquals("10401", playerOf(open).playerView.currentVideo.getChapter_id());
  }
}
