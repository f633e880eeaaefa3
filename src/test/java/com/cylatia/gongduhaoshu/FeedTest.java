package com.cylatia.gongduhaoshu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cc.youshu.gongdu.R;

import com.cylatia.gongduhaoshu.activity.main.MainActivity;
import com.cylatia.gongduhaoshu.activity.player.VideoPlayerActivity;
import com.cylatia.gongduhaoshu.bean.BookInfoBean;
import com.cylatia.gongduhaoshu.view.SuperShortVideoView;
import com.google.android.material.tabs.TabLayout;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import app.config.url.AppContextHolder;
import app.core.PreferenceStore;
import app.ui.ActivityCloseEvent;
import core.EventDispatcher;

/** The home feed (tab 0): recommended videos load and play, a swipe plays the next, auto-next, refresh and load more. */
@RunWith(RobolectricTestRunner.class)
public class FeedTest {
  @Before
  public void consentedAndOnline() {
    TestDevice.online();
    PreferenceStore.putBoolean("is_agree", true);
  }

  /** A finger dragged over the view from one height to another (fractions of its height), released quickly. */
  static void drag(View v, float from, float to) {
    long t = SystemClock.uptimeMillis();
    float x = v.getWidth() / 2f;
    from *= v.getHeight();
    to *= v.getHeight();
    v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, from, 0));
    for (int i = 1; i <= 10; i++) {
      v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 8, MotionEvent.ACTION_MOVE, x, from + (to - from) * i / 10, 0));
    }
    v.dispatchTouchEvent(MotionEvent.obtain(t, t + 88, MotionEvent.ACTION_UP, x, to, 0));
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
  }

  /** A tap a second after the last one: the app ignores a repeat within a second of any earlier tap (by the wall clock). */
  static void tapLater(View v) {
    try {
      Thread.sleep(1000);
    } catch (InterruptedException e) {
      Thread.currentThread().interrupt();
    }
    shadowOf(Looper.getMainLooper()).idle();
    v.performClick();
  }

  /** Chooses a bottom tab as a user taps it. */
  static void tapTab(MainActivity main, int index) {
    View tab = ((TabLayout) main.findViewById(R.id.bottomTabLayout)).getTabAt(index).view;
    tab.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
    tab.performClick();
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** Signs in with the mine page's sign-in button (a stored user), then comes back to the feed. */
  static void signIn(MainActivity main) {
    tapTab(main, 3);
    if (!AppContextHolder.isLoggedIn()) {
      main.findViewById(R.id.minePageBtnMockLogin).performClick();
    }
    tapTab(main, 0);
  }

  static SuperShortVideoView playingFeed(MainActivity main) {
    SuperShortVideoView feed = main.findViewById(R.id.super_video_view);
    assertTrue(TestDevice.await(() -> feed.adapter.getItemCount() > 0 && feed.isPlaying()));
    return feed;
  }

  @Test
  public void feedPlaysASwipePlaysTheNextAndRefreshStartsOver() throws Exception {
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    SuperShortVideoView feed = playingFeed(main);
    assertEquals("the first page of recommendations", 2, feed.adapter.getItemCount());
    assertEquals(0, feed.currentPosition);

    drag(feed.recyclerView, 0.8f, 0.2f);
    assertTrue(TestDevice.await(() -> feed.currentPosition == 1 && feed.isPlaying()));
    assertEquals(feed.adapter.getItems().get(1), feed.playerView.currentVideo);
    // reaching the last one loads the next page
    assertTrue(TestDevice.await(() -> feed.adapter.getItemCount() == 4));

    drag(feed.recyclerView, 0.2f, 0.8f);
    assertTrue(TestDevice.await(() -> feed.currentPosition == 0 && feed.isPlaying()));
    // pulling down at the top refreshes: the first page again
    SwipeRefreshLayout refresh = main.findViewById(R.id.refresh_view);
    drag(refresh, 0.1f, 0.9f);
    assertTrue(refresh.isRefreshing());
    // the spinner's settle animation ends in the refresh listener; view animations run only as frames are drawn, which
    // Robolectric doesn't, so its end is played here
    Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
    listener.setAccessible(true);
    ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
    assertTrue(TestDevice.await(() -> !refresh.isRefreshing() && feed.adapter.getItemCount() == 2 && feed.currentPosition == 0 && feed.isPlaying()));
  }

  @Test
  public void aWatchedEpisodeGoesOnToTheNextInThePlayer() throws InterruptedException {
    // the device's media: the first episode runs 100 s
    ShadowMediaMetadataRetriever.addMetadata(backend.AppBackend.start() + "/media/video_10101.mp4",
        MediaMetadataRetriever.METADATA_KEY_DURATION, "100000");
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    signIn(main);
    SuperShortVideoView feed = playingFeed(main);
    assertEquals("10101", feed.playerView.currentVideo.getChapter_id());

    // watched to its end (more than the 30 s auto-next asks for), the episode goes on to the next in the player
    Intent next = null;
    for (int i = 0; i < 150 && next == null; i++) {
      Thread.sleep(20);
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
      next = shadowOf(main).getNextStartedActivity();
    }
    assertNotNull(next);
    assertEquals(VideoPlayerActivity.class.getName(), next.getComponent().getClassName());
    BookInfoBean book = (BookInfoBean) next.getSerializableExtra("bookInfo");
    assertEquals("10102", book.getVideo_list().get(next.getIntExtra("position", -1)).getChapter_id());
  }

  @Test
  public void aFeedDetachedAndAttachedAgainKeepsFollowingItsEventsAndNotices() {
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    SuperShortVideoView feed = playingFeed(main);
    ViewGroup parent = (ViewGroup) feed.getParent();
    int index = parent.indexOfChild(feed);
    // a new user's first days: the feed's collect notice shows when the page comes back
    PreferenceStore.putLong("new_user_first_time", System.currentTimeMillis());
    App.Companion.setCollectNoticeShown(false);
    parent.removeView(feed);
    parent.addView(feed, index);
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    assertTrue("the collect notice ran", App.Companion.getCollectNoticeShown());

    // young mode turned off shows the feed's coin timer
    assertEquals(View.GONE, feed.coinReceiveView.getVisibility());
    EventDispatcher.getInstance().submit(new ActivityCloseEvent(false));
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(View.VISIBLE, feed.coinReceiveView.getVisibility());
    parent.removeView(feed);
  }
}
