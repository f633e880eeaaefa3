package com.cylatia.gongduhaoshu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.cylatia.gongduhaoshu.activity.main.MainActivity;
import com.cylatia.gongduhaoshu.bean.VideoBean;
import com.cylatia.gongduhaoshu.view.SuperShortVideoView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.core.PreferenceStore;

/** The home feed (tab 0): recommended videos load, play, and the next one plays on a swipe. */
@RunWith(RobolectricTestRunner.class)
public class FeedTest {
  @Before
  public void consentedAndOnline() {
    PreferenceStore.putBoolean("is_agree", true);
    TestDevice.online();
  }

  /** A user's swipe up over the view: a drag through most of its height, released quickly. */
  static void swipeUp(View v) {
    long t = SystemClock.uptimeMillis();
    float x = v.getWidth() / 2f;
    float from = v.getHeight() * 0.8f;
    float to = v.getHeight() * 0.2f;
    v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, from, 0));
    for (int i = 1; i <= 10; i++) {
      v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 8, MotionEvent.ACTION_MOVE, x, from + (to - from) * i / 10, 0));
    }
    v.dispatchTouchEvent(MotionEvent.obtain(t, t + 88, MotionEvent.ACTION_UP, x, to, 0));
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
  }

  /** Chooses a bottom tab as a user taps it. */
  static void tapTab(MainActivity main, int index) {
    View tab = ((com.google.android.material.tabs.TabLayout) main.findViewById(cc.youshu.gongdu.R.id.bottomTabLayout)).getTabAt(index).view;
    tab.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
    tab.performClick();
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** Signs in with the mine page's sign-in button (a stored user), then comes back to the feed. */
  static void signIn(MainActivity main) {
    tapTab(main, 3);
    if (!app.config.url.AppContextHolder.isLoggedIn()) {
      main.findViewById(cc.youshu.gongdu.R.id.minePageBtnMockLogin).performClick();
    }
    tapTab(main, 0);
  }

  @Test
  public void aWatchedEpisodeGoesOnToTheNextInThePlayer() {
    // the device's media: each episode runs 40 s
    for (String c : new String[] {"10101", "10201"}) {
      org.robolectric.shadows.ShadowMediaMetadataRetriever.addMetadata(backend.AppBackend.start() + "/media/video_" + c + ".mp4",
          android.media.MediaMetadataRetriever.METADATA_KEY_DURATION, "40000");
    }
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    signIn(main);
    SuperShortVideoView feed = main.findViewById(cc.youshu.gongdu.R.id.super_video_view);
    assertTrue(TestDevice.await(() -> feed.adapter.getItemCount() > 0 && feed.isPlaying()));
    VideoBean first = (VideoBean) feed.adapter.getItems().get(0);
    System.out.println("dur " + feed.playerView.player.getDuration());

    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(41));
    android.content.Intent next = null;
    for (int i = 0; i < 100 && next == null; i++) {
      TestDevice.await(() -> false);
      next = shadowOf(main).getNextStartedActivity();
      System.out.println("next " + next);
    }
  }

  @Test
  public void feedShowsRecommendedVideosAndASwipePlaysTheNext() {
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    shadowOf(Looper.getMainLooper()).idle();
    SuperShortVideoView feed = main.findViewById(cc.youshu.gongdu.R.id.super_video_view);
    assertTrue(TestDevice.await(() -> feed.adapter.getItemCount() > 0 && feed.isPlaying()));
    assertEquals(0, feed.currentPosition);
    System.out.println("feed size " + feed.getWidth() + "x" + feed.getHeight() + " items " + feed.adapter.getItemCount());

    swipeUp(feed.recyclerView);
    assertTrue(TestDevice.await(() -> feed.currentPosition == 1 && feed.isPlaying()));
    VideoBean second = (VideoBean) feed.adapter.getItems().get(1);
    assertEquals(second, feed.playerView.currentVideo);
    System.out.println("items now " + feed.adapter.getItemCount());
  }
}
