package com.cylatia.gongduhaoshu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.SurfaceHolder;
import android.view.View;

import com.cylatia.gongduhaoshu.activity.SchemeActivity;
import com.cylatia.gongduhaoshu.activity.live.LiveRoomActivity;
import com.cylatia.gongduhaoshu.view.TcLivePlayerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;

import app.binding.LiveRoomBinding;
import app.core.PreferenceStore;
import app.feed.UserCommentItem;

/** The live room: a youshugd://live link opens it; the room loads, plays, lists comments and sends one. */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomTest {
  @Before
  public void consentedAndOnline() {
    // Sets online state and the agreement flag before any activity is built.
    TestDevice.online();
    PreferenceStore.putBoolean("is_agree", true);
  }

  /** The room the link names, as SchemeActivity opens it. */
  private static LiveRoomActivity openLink(String link) {
    SchemeActivity scheme = Robolectric.buildActivity(SchemeActivity.class,
        new Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup().get();
    // The link must route to LiveRoomActivity. Building that activity from the same intent keeps
    // the extras the scheme page put on it.
    Intent next = shadowOf(scheme).getNextStartedActivity();
    assertEquals(LiveRoomActivity.class.getName(), next.getComponent().getClassName());
    return Robolectric.buildActivity(LiveRoomActivity.class, next).setup().get();
  }

  /** Once the player waits for it, the device gives its SurfaceView a surface (Robolectric makes none). */
  private static void surfaceCreated(TcLivePlayerView player) {
    // The callbacks run only after pendingStart is set, so the player already has a start waiting
    // when its surface arrives.
    assertTrue("the player is started", TestDevice.await(() -> player.pendingStart != null));
    ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(player.surfaceView).getFakeSurfaceHolder();
    for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
      callback.surfaceCreated(holder);
    }
  }

  /** The room's comment rows with this text: "me" for one of the user's own confirmed, else who wrote it. */
  private static java.util.List<String> rows(LiveRoomActivity room, String text) {
    java.util.List<String> found = new java.util.ArrayList<>();
    for (Object item : room.commentAdapter.getItems()) {
      if (item instanceof UserCommentItem && ((UserCommentItem) item).comment.getText().equals(text)) {
        UserCommentItem c = (UserCommentItem) item;
        // Pending is checked before self, so a sent comment reads "pending" until confirmed and
        // "me" after. Other users' rows give their nick.
        found.add(c.pending ? "pending" : c.isSelf ? "me" : c.comment.getNick());
      }
    }
    return found;
  }

  @Test
  public void linkOpensRoomThatPlaysAndSendsComments() {
    LiveRoomActivity room = openLink("youshugd://live?room_id=1");
    LiveRoomBinding b = room.getMBinding();
    surfaceCreated(b.tcLivePlayer);
    assertTrue("the room loads and plays", TestDevice.await(() -> b.tcLivePlayer.playing && b.playToggle.isSelected()));
    assertEquals("读书分享直播", b.logoText.getText().toString());
    assertEquals(View.GONE, b.errorTip.getVisibility());
    assertTrue("joined the room's chat", TestDevice.await(() -> room.commentAdapter.getItemCount() > 0));

    b.commentInput.setText("老师讲得好");
    b.sendBtn.performClick();
    // Equality with a one-item list means exactly one row carries the text, confirmed and the
    // user's own, with no pending copy beside it.
    assertTrue("the comment is confirmed by the room's chat", TestDevice.await(() -> rows(room, "老师讲得好").equals(java.util.List.of("me"))));
    assertEquals("", b.commentInput.getText().toString());

    // A second page for the same link loads the room again, and its roomInfo comment list must
    // carry the sent text.
    LiveRoomActivity again = openLink("youshugd://live?room_id=1");
    assertTrue("a later visitor sees it in the room's comments",
        TestDevice.await(() -> again.commentAdapter.getItemCount() > 0 && again.roomInfo != null));
    assertTrue(again.roomInfo.getComment_list().stream().anyMatch(c -> c.getText().equals("老师讲得好")));

    // Whitespace-only input counts as empty and is refused with a toast.
    b.commentInput.setText("  ");
    b.sendBtn.performClick();
    assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void endedOrMissingRoomSaysSoAndDoesNotPlay() {
    // Room 2 has ended: the tip shows, the player never plays and the input row is gone. Room 99's
    // tip carries the backend's code -2 and its message.
    LiveRoomBinding ended = openLink("youshugd://live?room_id=2").getMBinding();
    assertTrue(TestDevice.await(() -> "已结束".equals(ended.errorTip.getText().toString())));
    assertEquals(View.VISIBLE, ended.errorTip.getVisibility());
    assertFalse(ended.tcLivePlayer.playing);
    assertEquals("no comments after the end", View.GONE, ended.inputRow.getVisibility());

    LiveRoomBinding missing = openLink("youshugd://live?room_id=99").getMBinding();
    assertTrue(TestDevice.await(() -> "获取直播间信息失败(-2): 直播间不存在".equals(missing.errorTip.getText().toString())));
  }
}
