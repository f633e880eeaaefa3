/*
 * Plays a book in VideoPlayerActivity and stops the player as leaving the app would. The test then
 * picks the resulting service start out of the player's recorded starts and runs that service by
 * hand with ServiceController, since Robolectric does not run recorded starts. The audio test
 * sends the toggle, next and stop actions as new start commands and checks playing, position and
 * the posted notification. The video test first turns on the floating switch in the player's
 * settings dialog, without and then with permission to draw over other apps. It then drives the
 * floating window's play/pause and close buttons.
 */
package com.cylatia.gongduhaoshu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cc.youshu.gongdu.R;

import com.cylatia.gongduhaoshu.activity.main.MainActivity;
import com.cylatia.gongduhaoshu.activity.player.BookAudioPlayerService;
import com.cylatia.gongduhaoshu.activity.player.BookFloatingPlayerService;
import com.cylatia.gongduhaoshu.activity.player.VideoPlayerActivity;
import com.cylatia.gongduhaoshu.view.SuperShortVideoView;

import app.core.PreferenceStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;


/** The audio and floating players, started as the player starts them when the app is left. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundPlayerTest {
  @Before
  public void consentedAndOnline() {
    TestDevice.online();
    PreferenceStore.putBoolean("is_agree", true);
  }

  /** The service start that leaving the player (the user going home) asked for. */
  static Intent serviceStarted(VideoPlayerActivity player, Class<?> service, String action) {
    Intent start = null;
    // Drains every recorded start and keeps the last one whose class and action both match; the
    // result is null if none do, and later calls see none of the drained starts.
    for (Intent i; (i = shadowOf(player).getNextStartedService()) != null; ) {
      if (i.getComponent().getClassName().equals(service.getName()) && action.equals(i.getAction())) {
        start = i;
      }
    }
    return start;
  }

  static Intent action(String action) {
    // An intent to the audio service that carries only an action, the form each later command
    // takes.
    return new Intent(RuntimeEnvironment.getApplication(), BookAudioPlayerService.class).setAction(action);
  }

  @Test
  public void anAudioBookGoesOnInTheNotificationPlayerWhenTheAppIsLeft() {
    // Granted before anything starts, so the service's notification can be posted and counted
    // below.
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
    ActivityController<MainActivity> mc = Robolectric.buildActivity(MainActivity.class).setup();
    MainActivity main = mc.get();
    FeedTest.tapTab(main, 1);
    RecyclerView books = main.findViewById(R.id.bookStackPageMTabItems);
    assertTrue(TestDevice.await(() -> books.getAdapter() != null && books.getAdapter().getItemCount() == 5));
    // Idling the main looper lays out the list, so the fifth item's view holder exists to be
    // clicked.
    shadowOf(Looper.getMainLooper()).idle();
    books.findViewHolderForAdapterPosition(4).itemView.performClick(); // the audio book
    ActivityController<VideoPlayerActivity> pc = Robolectric.buildActivity(VideoPlayerActivity.class, shadowOf(main).getNextStartedActivity()).setup();
    // The main page is paused and stopped once the player has been built on top of it.
    mc.pause().stop();
    VideoPlayerActivity player = pc.get();
    SuperShortVideoView view = player.findViewById(R.id.super_video_view);
    // Only a playing view at chapter 10401 passes; the overlay and its animation are checked next.
    assertTrue(TestDevice.await(() -> view.isPlaying() && "10401".equals(view.playerView.currentVideo.getChapter_id())));
    assertEquals(View.VISIBLE, player.getMBinding().audioOverlay.getVisibility());
    assertTrue(TestDevice.await(() -> player.getMBinding().audioBackgroundLottie.getComposition() != null));

    // Stopping the player records the service start, and the player's own view stops playing.
    pc.pause().stop();
    Intent start = serviceStarted(player, BookAudioPlayerService.class, "BookAudioPlayerService.ACTION_START");
    assertNotNull(start);
    assertFalse("the player hands the book over", view.isPlaying());
    // Flags 0 and start id 1; each later command takes the next start id.
    ServiceController<BookAudioPlayerService> sc = Robolectric.buildService(BookAudioPlayerService.class, start).create().startCommand(0, 1);
    BookAudioPlayerService audio = sc.get();
    assertTrue(TestDevice.await(() -> audio.playing));
    NotificationManager notifications = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
    assertEquals(1, shadowOf(notifications).getAllNotifications().size());

    // the notification's buttons: pause, next, close
    sc.withIntent(action("BookAudioPlayerService.ACTION_TOGGLE")).startCommand(0, 2);
    assertTrue(TestDevice.await(() -> !audio.playing));
    sc.withIntent(action("BookAudioPlayerService.ACTION_NEXT")).startCommand(0, 3);
    assertTrue(TestDevice.await(() -> audio.playing));
    // ACTION_NEXT resumes playback and moves position to 1.
    assertEquals(1, audio.position);
    sc.withIntent(action("BookAudioPlayerService.ACTION_STOP")).startCommand(0, 4);
    assertFalse(audio.playing);
    assertTrue(shadowOf(audio).isStoppedBySelf());
    // After ACTION_STOP the service has stopped itself and no notification remains.
    assertEquals(0, shadowOf(notifications).getAllNotifications().size());
  }

  @Test
  public void aVideoBookGoesOnInTheFloatingPlayerOnceItMayDrawOverApps() {
    ActivityController<MainActivity> mc = Robolectric.buildActivity(MainActivity.class).setup();
    FeedTest.signIn(mc.get());
    // Sign-in comes first, then the player is opened through PlayerTest.openFromFeed with index 1.
    ActivityController<VideoPlayerActivity> pc = PlayerTest.openFromFeed(mc, 1);
    VideoPlayerActivity player = pc.get();
    SuperShortVideoView view = player.findViewById(R.id.super_video_view);
    FeedTest.tapLater(view.currentItemView.findViewById(R.id.bookPlayerVideoBtnMore));
    // Idling after tapLater on the more button leaves the settings dialog as the latest dialog.
    shadowOf(Looper.getMainLooper()).idle();
    Dialog settings = ShadowDialog.getLatestDialog();
    View floatingSwitch = settings.findViewById(R.id.pip_switch);

    // without the permission to draw over other apps the switch stays off and asks for it
    ShadowSettings.setCanDrawOverlays(false);
    floatingSwitch.performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertFalse(floatingSwitch.isSelected());
    // A new dialog now stands over the settings dialog, and it is dismissed before the switch is
    // tried again.
    assertTrue(ShadowDialog.getLatestDialog() != settings);
    ShadowDialog.getLatestDialog().dismiss();

    ShadowSettings.setCanDrawOverlays(true);
    // With the permission granted, the same click selects the switch at once, without idling.
    floatingSwitch.performClick();
    assertTrue(floatingSwitch.isSelected());
    settings.dismiss();

    // Stopping the player now records the floating service start under its own action string.
    pc.pause().stop();
    Intent start = serviceStarted(player, BookFloatingPlayerService.class, "cc.youshu.gongdu.floating.start");
    assertNotNull(start);
    ServiceController<BookFloatingPlayerService> sc = Robolectric.buildService(BookFloatingPlayerService.class, start).create().startCommand(0, 1);
    BookFloatingPlayerService floating = sc.get();
    // The floating service must hold a player reporting status 3; the play/pause tap below must
    // move it to status 4.
    assertTrue(TestDevice.await(() -> floating.player != null && floating.player.getPlayerStatus() == 3));
    assertTrue("the floating window shows", floating.getRootView().isAttachedToWindow());
    assertEquals(1, floating.getPlaylistIndex());

    View window = floating.getRootView();
    window.findViewById(R.id.floating_play_pause_icon).performClick();
    assertTrue(TestDevice.await(() -> floating.player.getPlayerStatus() == 4));
    window.findViewById(R.id.floating_close).performClick();
    assertTrue(shadowOf(floating).isStoppedBySelf());
    sc.destroy();
    // Destroying the service detaches its window and clears its player.
    assertFalse(window.isAttachedToWindow());
    assertNull(floating.player);
  }
}
