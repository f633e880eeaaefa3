package com.cylatia.gongduhaoshu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.cylatia.gongduhaoshu.activity.main.MainActivity;
import com.cylatia.gongduhaoshu.activity.player.VideoPlayerActivity;
import com.cylatia.gongduhaoshu.bean.VideoBean;
import com.cylatia.gongduhaoshu.view.SuperShortVideoView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.core.PreferenceStore;

/** The video player, opened from the feed's episode list. */
@RunWith(RobolectricTestRunner.class)
public class PlayerTest {
  @Before
  public void consentedAndOnline() {
    PreferenceStore.putBoolean("is_agree", true);
    TestDevice.online();
  }

  @Test
  public void episodeListOpensThePlayer() {
    org.robolectric.android.controller.ActivityController<MainActivity> mc = Robolectric.buildActivity(MainActivity.class).setup();
    MainActivity main = mc.get();
    FeedTest.signIn(main);
    SuperShortVideoView feed = main.findViewById(cc.youshu.gongdu.R.id.super_video_view);
    assertTrue(TestDevice.await(() -> feed.adapter.getItemCount() > 0 && feed.isPlaying()));
    // the episode button of the playing item opens the book's episode list
    feed.currentItemView.findViewById(cc.youshu.gongdu.R.id.homePageVideoBtnEpisode).performClick();
    assertTrue(TestDevice.await(() -> feed.videoDialog != null && feed.videoDialog.controller != null
        && feed.videoDialog.controller.getItemCount() == 4));
    androidx.recyclerview.widget.RecyclerView list = feed.videoDialog.recyclerView;
    shadowOf(Looper.getMainLooper()).idle();
    System.out.println("children " + list.getChildCount() + " showing " + feed.videoDialog.isShowing() + " " + list.getWidth() + "x" + list.getHeight() + " att " + list.isAttachedToWindow() + " vis " + list.getVisibility() + " ad " + list.getAdapter() + " lm " + list.getLayoutManager()+ " root " + list.getRootView().getWidth() + "x" + list.getRootView().getHeight());
    list.findViewHolderForAdapterPosition(1).itemView.performClick();
    Intent open = shadowOf(main).getNextStartedActivity();
    System.out.println("open " + open);
    org.robolectric.android.controller.ActivityController<VideoPlayerActivity> pc = Robolectric.buildActivity(VideoPlayerActivity.class, open).setup();
    mc.pause().stop();
    VideoPlayerActivity player = pc.get();
    SuperShortVideoView view = player.findViewById(cc.youshu.gongdu.R.id.super_video_view);
    assertTrue(TestDevice.await(() -> view.isPlaying()));
    System.out.println("pos " + view.currentPosition + " " + view.playerView.currentVideo.getChapter_id());
    android.view.View item = view.currentItemView;
    item.findViewById(cc.youshu.gongdu.R.id.bookPlayerVideoBtnSpeed).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    android.app.Dialog speed = org.robolectric.shadows.ShadowDialog.getLatestDialog();
    androidx.recyclerview.widget.RecyclerView speeds = speed.findViewById(cc.youshu.gongdu.R.id.rv_speed);
    System.out.println("speeds " + speeds.getChildCount());
    speeds.findViewHolderForAdapterPosition(2).itemView.performClick();
    shadowOf(Looper.getMainLooper()).idle();
    System.out.println("speed " + ((com.aliyun.player.AliPlayer) view.playerView.player).getSpeed() + " showing " + speed.isShowing());
    item.findViewById(cc.youshu.gongdu.R.id.homePageVideoIconLike).performClick();
    TestDevice.await(() -> false);
    System.out.println("like " + ((android.widget.TextView) item.findViewById(cc.youshu.gongdu.R.id.bookPlayerVideoTxtLikeNum)).getText() + " " + view.playerView.currentVideo.is_like());
    item.findViewById(cc.youshu.gongdu.R.id.bookPlayerVideoIconCollect).performClick();
    TestDevice.await(() -> false);
    System.out.println("collect " + ((android.widget.TextView) item.findViewById(cc.youshu.gongdu.R.id.bookPlayerVideoTxtCollectNum)).getText() + " " + view.playerView.currentVideo.is_collect());
    item.findViewById(cc.youshu.gongdu.R.id.bookPlayerVideoIconShare).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    System.out.println("share " + org.robolectric.shadows.ShadowDialog.getLatestDialog());
    item.findViewById(cc.youshu.gongdu.R.id.homePageVideoBtnFullScreenWatch).performClick();
    System.out.println("toast " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    Intent land = shadowOf(player).getNextStartedActivity();
    com.cylatia.gongduhaoshu.activity.player.LandscapeVideoPlayerActivity l = Robolectric.buildActivity(com.cylatia.gongduhaoshu.activity.player.LandscapeVideoPlayerActivity.class, land).setup().get();
    TestDevice.await(() -> false);
    System.out.println("land orient " + l.getRequestedOrientation() + " pos " + l.currentPosition);
  }
}
