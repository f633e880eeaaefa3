/*
 * Exercises the video player activity on a signed-in or signed-out user. The first test opens the
 * player from the feed's episode list. It then changes speed, likes, collects, shares through
 * WeChat, switches episode in place and goes landscape. A second path comes from the book stack
 * tab and swipes on to the third episode, which is locked, to test unlocking. One test is signed
 * out and one unlocks by watching an ad. The last test leaves an episode partway through and
 * checks that the next app start resumes the feed at that episode. The static helpers are shared
 * with other tests and rely on FeedTest for the feed, signing in and gestures.
 */
package com.cylatia.gongduhaoshu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cc.youshu.gongdu.R;

import com.aliyun.player.AliPlayer;
import com.cylatia.gongduhaoshu.activity.main.MainActivity;
import com.cylatia.gongduhaoshu.activity.player.LandscapeVideoPlayerActivity;
import com.cylatia.gongduhaoshu.activity.player.VideoPlayerActivity;
import com.cylatia.gongduhaoshu.ad.AdActivity;
import com.cylatia.gongduhaoshu.bean.VideoBean;
import com.cylatia.gongduhaoshu.view.SuperShortVideoView;
import com.cylatia.gongduhaoshu.wxapi.WXEntryActivity;

import app.core.PreferenceStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


/** The video player, opened from the feed's episode list: episodes, speed, like, collect, share, landscape, unlock, progress. */
@RunWith(RobolectricTestRunner.class)
public class PlayerTest {
  @Before
  public void consentedAndOnline() {
    TestDevice.online();
    PreferenceStore.putBoolean("is_agree", true);
  }

  /** The episode list that the episode button of the playing item opens; a tap on a row picks that episode. */
  static void pickEpisode(SuperShortVideoView view, int buttonId, int index) {
    // The dialog's list loads asynchronously; the wait ends once the book's four episodes are in
    // the adapter.
    view.currentItemView.findViewById(buttonId).performClick();
    assertTrue(TestDevice.await(() -> view.videoDialog != null && view.videoDialog.controller != null
        && view.videoDialog.controller.getItemCount() == 4));
    // Idle once more so the rows are laid out before a view holder is looked up by position.
    shadowOf(Looper.getMainLooper()).idle();
    view.videoDialog.recyclerView.findViewHolderForAdapterPosition(index).itemView.performClick();
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** From the feed's episode list, the player on the given episode of the first book, playing. */
  static ActivityController<VideoPlayerActivity> openFromFeed(ActivityController<MainActivity> mc, int episode) {
    MainActivity main = mc.get();
    SuperShortVideoView feed = FeedTest.playingFeed(main);
    pickEpisode(feed, R.id.homePageVideoBtnEpisode, episode);
    Intent open = shadowOf(main).getNextStartedActivity();
    assertEquals(VideoPlayerActivity.class.getName(), open.getComponent().getClassName());
    ActivityController<VideoPlayerActivity> pc = Robolectric.buildActivity(VideoPlayerActivity.class, open).setup();
    // The main page is paused and stopped, as it would be behind the player, so only the player
    // keeps playing.
    mc.pause().stop();
    SuperShortVideoView view = pc.get().findViewById(R.id.super_video_view);
    // The player is returned only once it is actually playing.
    assertTrue(TestDevice.await(view::isPlaying));
    return pc;
  }

  static String playing(SuperShortVideoView view) {
    // The chapter id of the episode being played, which the tests compare with ids such as
    // "10101".
    return view.playerView.currentVideo.getChapter_id();
  }

  @Test
  public void playerFromTheFeedSwitchesEpisodesAndActsOnThem() {
    TestDevice.installWeChat();
    ActivityController<MainActivity> mc = Robolectric.buildActivity(MainActivity.class).setup();
    FeedTest.signIn(mc.get());
    VideoPlayerActivity player = openFromFeed(mc, 1).get();
    SuperShortVideoView view = player.findViewById(R.id.super_video_view);
    // Episode index 1 of the first book is chapter "10102"; index 0 is "10101".
    assertEquals("10102", playing(view));
    View item = view.currentItemView;

    FeedTest.tapLater(item.findViewById(R.id.bookPlayerVideoBtnSpeed));
    shadowOf(Looper.getMainLooper()).idle();
    RecyclerView speeds = ShadowDialog.getLatestDialog().findViewById(R.id.rv_speed);
    // Row 2 of the speed list is 1.5x, which the AliPlayer then reports.
    speeds.findViewHolderForAdapterPosition(2).itemView.performClick();
    assertEquals(1.5f, ((AliPlayer) view.playerView.player).getSpeed(), 0.001f);

    item.findViewById(R.id.homePageVideoIconLike).performClick();
    TextView likes = item.findViewById(R.id.bookPlayerVideoTxtLikeNum);
    // A first like moves the count from empty to "1" once the backend answers.
    assertTrue(TestDevice.await(() -> "1".contentEquals(likes.getText())));
    item.findViewById(R.id.bookPlayerVideoIconCollect).performClick();
    assertTrue(TestDevice.await(() -> view.playerView.currentVideo.is_collect()));
    assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
    item.findViewById(R.id.bookPlayerVideoIconShare).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    Dialog share = ShadowDialog.getLatestDialog();
    assertEquals("微信", ((TextView) share.findViewById(R.id.wx_tv)).getText().toString());
    share.findViewById(R.id.wx_tv).performClick();
    Intent[] toWeChat = new Intent[1];
    // The one-element array lets the lambda keep the started intent across polls. Once it is
    // found, the short-circuit stops it from being replaced by a later null.
    assertTrue(TestDevice.await(() -> toWeChat[0] != null || (toWeChat[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null));
    assertEquals("com.tencent.mm", toWeChat[0].getComponent().getPackageName());
    backend.WeChat.share(RuntimeEnvironment.getApplication(), toWeChat[0]);
    // backend.WeChat.share starts the app's WeChat entry activity with the result; building it
    // delivers the share, which raises the share count to 1.
    Robolectric.buildActivity(WXEntryActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
    TextView shares = item.findViewById(R.id.bookPlayerVideoTxtShareNum);
    assertTrue(TestDevice.await(() -> "1".contentEquals(shares.getText())));

    // an episode picked in the player plays in place
    pickEpisode(view, R.id.bookPlayerVideoBtnEpisode, 0);
    assertTrue(TestDevice.await(() -> view.isPlaying() && "10101".equals(playing(view))));
    // No activity was started, because the player switched episodes itself.
    assertEquals(null, shadowOf(player).getNextStartedActivity());

    view.currentItemView.findViewById(R.id.homePageVideoBtnFullScreenWatch).performClick();
    Intent land = shadowOf(player).getNextStartedActivity();
    LandscapeVideoPlayerActivity landscape = Robolectric.buildActivity(LandscapeVideoPlayerActivity.class, land).setup().get();
    // The landscape player starts at position 0 because the new episode has only just begun.
    assertEquals(0, landscape.currentPosition);
    assertTrue(TestDevice.await(() -> landscape.getMBinding().aliPlayer.isPlaying()));
  }

  /** From the book stack tab, the first book's player swiped on to its third episode, which is locked. */
  static VideoPlayerActivity atLockedEpisode() {
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    // Tab 1 is the book stack; position 1 of its list is taken as the first book, as the doc
    // comment says.
    FeedTest.tapTab(main, 1);
    RecyclerView books = main.findViewById(R.id.bookStackPageMTabItems);
    assertTrue(TestDevice.await(() -> books.getAdapter() != null && books.getAdapter().getItemCount() > 1));
    shadowOf(Looper.getMainLooper()).idle();
    books.findViewHolderForAdapterPosition(1).itemView.performClick();
    VideoPlayerActivity player = Robolectric.buildActivity(VideoPlayerActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    SuperShortVideoView view = player.findViewById(R.id.super_video_view);
    assertTrue(TestDevice.await(() -> view.isPlaying() && "10101".equals(playing(view))));
    // Dragging from 60% to 10% of the list's height is an upward swipe to the next episode.
    FeedTest.drag(view.recyclerView, 0.6f, 0.1f);
    assertTrue(TestDevice.await(() -> view.isPlaying() && "10102".equals(playing(view))));
    // The second episode is free, so no unlock dialog appears for it.
    assertEquals(null, view.playerView.unlockDialog);

    FeedTest.drag(view.recyclerView, 0.6f, 0.1f);
    assertTrue(TestDevice.await(() -> view.playerView.unlockDialog != null && view.playerView.unlockDialog.isShowing()));
    return player;
  }

  @Test
  public void aLockedEpisodeAsksToBeUnlocked() {
    // the first two episodes are free; a user who is not signed in swipes on to the third (above the progress bar)
    VideoPlayerActivity player = atLockedEpisode();
    SuperShortVideoView view = player.findViewById(R.id.super_video_view);
    assertEquals("10103", playing(view));
    // A locked episode stays paused behind the unlock dialog.
    assertFalse(view.isPlaying());
    // watching an ad to unlock asks the user to sign in first
    view.playerView.unlockDialog.findViewById(R.id.watch_ad_iv).performClick();
    // Signed out, the unlock tap goes to the login page instead of the ad.
    assertEquals("com.cylatia.gongduhaoshu.activity.login.LoginActivity", shadowOf(player).getNextStartedActivity().getComponent().getClassName());
  }

  @Test
  public void aSignedInUserUnlocksALockedEpisodeByWatchingAnAd() throws Exception {
    TestDevice.signIn("13700000003");
    VideoPlayerActivity player = atLockedEpisode();
    SuperShortVideoView view = player.findViewById(R.id.super_video_view);
    view.playerView.unlockDialog.findViewById(R.id.watch_ad_iv).performClick();
    Intent next = shadowOf(player).getNextStartedActivity();
    assertEquals(AdActivity.class.getName(), next.getComponent().getClassName());
    AdActivity ad = Robolectric.buildActivity(AdActivity.class, next).setup().get();
    // The ad activity finishes by itself once the ad is done.
    assertTrue(TestDevice.await(ad::isFinishing));
    // the backend unlocked the chapter for the ad the app reported, and the episode plays
    assertTrue(TestDevice.await(() -> shadowOf(RuntimeEnvironment.getApplication()).getShownToasts().stream().anyMatch(
        t -> t.getView() != null && "章节解锁成功".contentEquals(((TextView) t.getView().findViewById(R.id.content_tv)).getText()))));
    assertTrue(TestDevice.await(() -> view.isPlaying() && "10103".equals(playing(view))));
    assertFalse(view.playerView.unlockDialog.isShowing());
  }

  @Test
  public void progressIsKeptAndTheFeedResumesWhereTheUserLeft() {
    ActivityController<MainActivity> mc = Robolectric.buildActivity(MainActivity.class).setup();
    FeedTest.signIn(mc.get());
    ActivityController<VideoPlayerActivity> pc = openFromFeed(mc, 1);
    // a few seconds of the second episode, then back
    long until = System.currentTimeMillis() + 3500;
    TestDevice.await(() -> System.currentTimeMillis() > until);
    pc.get().getOnBackPressedDispatcher().onBackPressed();
    // Back, then pause, idle and stop/destroy, so any progress saving on the way out gets to run
    // before the app is rebuilt.
    pc.pause();
    shadowOf(Looper.getMainLooper()).idle();
    pc.stop().destroy();

    // the next start of the app sends the progress, and the feed offers the book at that episode
    MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
    SuperShortVideoView feed = FeedTest.playingFeed(again);
    // The feed's first item resumes at chapter "10102", the episode that was left.
    assertEquals("10102", ((VideoBean) feed.adapter.getItems().get(0)).getChapter_id());
  }
}
