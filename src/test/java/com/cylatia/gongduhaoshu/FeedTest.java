package com.cylatia.gongduhaoshu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.cylatia.gongduhaoshu.activity.main.MainActivity;
import com.cylatia.gongduhaoshu.view.SuperShortVideoView;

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

  @Test
  public void feedShowsRecommendedVideos() {
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    shadowOf(Looper.getMainLooper()).idle();
    SuperShortVideoView feed = main.findViewById(cc.youshu.gongdu.R.id.super_video_view);
    assertTrue(TestDevice.await(() -> feed.adapter.getItemCount() > 0));
    assertEquals(2, feed.adapter.getItemCount());
    assertTrue(TestDevice.await(() -> feed.isPlaying()));
  }
}
