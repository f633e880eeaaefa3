package com.cylatia.gongduhaoshu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.cylatia.gongduhaoshu.activity.player.BookAudioPlayerService;
import com.cylatia.gongduhaoshu.activity.player.VideoPlayerActivity;
import com.cylatia.gongduhaoshu.bean.CollectItemBean;
import com.cylatia.gongduhaoshu.view.SuperShortVideoView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.core.PreferenceStore;

/** The audio player: an audio book playing in the player goes on in the notification's player when the app is left. */
@RunWith(RobolectricTestRunner.class)
public class AudioPlayerTest {
  @Before
  public void consentedAndOnline() {
    FeedTest.freshInstall();
    TestDevice.online();
  }

  @Test
  public void leavingThePlayerHandsTheAudioBookToTheNotification() {
    Intent open = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), VideoPlayerActivity.class)
        .putExtra("collectInfo", new CollectItemBean("1", "104", "104", "10401", "", "", "1", "", "", "", false, 1, null, null));
    ActivityController<VideoPlayerActivity> c = Robolectric.buildActivity(VideoPlayerActivity.class, open).setup();
    VideoPlayerActivity player = c.get();
    SuperShortVideoView view = player.findViewById(cc.youshu.gongdu.R.id.super_video_view);
    assertTrue(TestDevice.await(() -> view.isPlaying()));
    System.out.println("overlay " + player.findViewById(cc.youshu.gongdu.R.id.audio_overlay).getVisibility());
    shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS);
    System.out.println("count " + ((App) player.getApplication()).getStartedActivityCount());
    c.pause().stop();
    System.out.println("count " + ((App) player.getApplication()).getStartedActivityCount());
    Intent start = null;
    for (Intent service; (service = shadowOf(player).getNextStartedService()) != null; ) {
      if (service.getComponent().getClassName().equals(BookAudioPlayerService.class.getName())) start = service;
    }
    org.robolectric.android.controller.ServiceController<BookAudioPlayerService> sc = Robolectric.buildService(BookAudioPlayerService.class, start).create().startCommand(0, 1);
    BookAudioPlayerService audio = sc.get();
    assertTrue(TestDevice.await(() -> audio.playing));
    android.app.NotificationManager nm = player.getSystemService(android.app.NotificationManager.class);
    System.out.println("notes " + shadowOf(nm).getAllNotifications().size() + " pos " + audio.position + " fg " + shadowOf(audio).getLastForegroundNotification());
    sc.withIntent(new Intent(player, BookAudioPlayerService.class).setAction("BookAudioPlayerService.ACTION_TOGGLE")).startCommand(0, 2);
    assertTrue(TestDevice.await(() -> !audio.playing));
    sc.withIntent(new Intent(player, BookAudioPlayerService.class).setAction("BookAudioPlayerService.ACTION_NEXT")).startCommand(0, 3);
    assertTrue(TestDevice.await(() -> audio.playing));
    System.out.println("pos " + audio.position);
    sc.withIntent(new Intent(player, BookAudioPlayerService.class).setAction("BookAudioPlayerService.ACTION_STOP")).startCommand(0, 4);
    System.out.println("notes " + shadowOf(nm).getAllNotifications().size() + " stopped " + shadowOf(audio).isStoppedBySelf());
  }
}
