package com.cylatia.gongduhaoshu;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.cylatia.gongduhaoshu.activity.main.MainActivity;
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

@RunWith(RobolectricTestRunner.class)
public class UnlockProbeTest {
  @Before
  public void consentedAndOnline() {
    PreferenceStore.putBoolean("is_agree", true);
    TestDevice.online();
  }

  @Test
  public void probe() {
    ActivityController<MainActivity> mc = Robolectric.buildActivity(MainActivity.class).setup();
    MainActivity main = mc.get();
    FeedTest.signIn(main);
    Intent open = new Intent(main, VideoPlayerActivity.class)
        .putExtra("collectInfo", new CollectItemBean("1", "102", "102", "10202", "", "", "2", "", "", "", false, 1, null, null));
    ActivityController<VideoPlayerActivity> pc = Robolectric.buildActivity(VideoPlayerActivity.class, open).setup();
    mc.pause().stop();
    SuperShortVideoView view = pc.get().findViewById(cc.youshu.gongdu.R.id.super_video_view);
    assertTrue(TestDevice.await(() -> view.isPlaying()));
    long until = System.currentTimeMillis() + 3500;
    TestDevice.await(() -> System.currentTimeMillis() > until);
    System.out.println("key " + app.core.RecordProgressLocal.currentKey + " flag " + app.core.RecordProgressLocal.flag);
    System.out.println("pos " + view.currentPosition + " ms " + view.getCurrentPositionMs() + " pending " + app.core.RecordProgressLocal.pendingSeconds);
    pc.get().getOnBackPressedDispatcher().onBackPressed();
    pc.pause();
    shadowOf(Looper.getMainLooper()).idle();
    pc.stop().destroy();
    TestDevice.await(() -> false);
    System.out.println("records " + PreferenceStore.getRecordProgressList() + " key " + app.core.RecordProgressLocal.currentKey + " pending " + app.core.RecordProgressLocal.pendingSeconds+ " id " + PreferenceStore.getStringValue("id"));
    ActivityController<MainActivity> mc2 = Robolectric.buildActivity(MainActivity.class).setup();
    SuperShortVideoView feed = mc2.get().findViewById(cc.youshu.gongdu.R.id.super_video_view);
    assertTrue(TestDevice.await(() -> feed.adapter.getItemCount() > 0));
    TestDevice.await(() -> false);
    System.out.println("records after " + PreferenceStore.getRecordProgressList());
    for (Object o : feed.adapter.getItems()) System.out.println("feed " + ((com.cylatia.gongduhaoshu.bean.VideoBean) o).getChapter_id());
  }
}
