package com.cylatia.gongduhaoshu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.cylatia.gongduhaoshu.activity.SchemeActivity;
import com.cylatia.gongduhaoshu.activity.comment.CommentListActivity;
import com.cylatia.gongduhaoshu.activity.setting.BlockUserListActivity;
import com.cylatia.gongduhaoshu.activity.main.MainActivity;
import com.cylatia.gongduhaoshu.view.SuperShortVideoView;
import com.cylatia.gongduhaoshu.bean.CommentBean;
import com.cylatia.gongduhaoshu.bean.UserInfoBean;
import com.cylatia.gongduhaoshu.bean.VideoBean;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.ad2.CollectFragment;
import app.core.PreferenceStore;
import app.dialog.CommentDialog;
import app.dialog.SearchInputDialog;
import app.feed.BlockUserViewHolder;
import app.feed.CommentViewHolder;
import app.network2.ApiClient;
import app.network2.ResultCallback;
import app.ui.AppUtils;
import cc.youshu.gongdu.R;
import config.ConfigStore;

/** Comments: a chapter's comments (CommentListActivity) opened by a youshugd://comment link, and the feed's comment dialog (CommentDialog): list, add, like, delete own, report, block. */
@RunWith(RobolectricTestRunner.class)
public class CommentTest {

  @Before
  public void consentedAndOnline() {
    TestDevice.online();
    PreferenceStore.putBoolean("is_agree", true);
  }

  /** Signs in as this device's user of the backend (a user per device) through the app's own login store. */
  private static void signIn() {
    // The anonymous callback can't assign a local, so a one-element array carries its result out;
    // on failure it holds the message string, and the cast below then throws a ClassCastException.
    Object[] info = new Object[1];
    ApiClient.instance.request("/api/v1/User/Info", new LinkedHashMap<>(), UserInfoBean.class, new ResultCallback() {
      @Override public void onSuccess(Object data) { info[0] = data; }
      @Override public void fail(int code, String msg) { info[0] = msg; }
    });
    assertTrue(TestDevice.await(() -> info[0] != null));
    // Stores the fetched user_info as the app's login, so the app's later requests from this
    // device act as that user.
    CollectFragment.saveLoginInfo(new CollectFragment(), ((UserInfoBean) info[0]).getUser_info(), "device");
  }

  /** A comment on the chapter from the given device (as its user did from the player). */
  private static void commentFrom(String device, String chapter, String text) throws Exception {
    // Posts as any device without going through the app: the gd-device-id header decides which
    // backend user authors the comment.
    HttpURLConnection c = (HttpURLConnection) new URL(ConfigStore.values.get("base_url") + "/api/v1/Comment/AddComment").openConnection();
    c.setDoOutput(true);
    c.setRequestProperty("Content-Type", "application/json");
    c.setRequestProperty("gd-device-id", device);
    try (OutputStream out = c.getOutputStream()) {
      // The body is built by concatenation, so chapter and text must hold no quote or backslash;
      // object_type stays at 1 in every call here.
      out.write(("{\"object_id\":\"" + chapter + "\",\"object_type\":1,\"content\":\"" + text + "\"}").getBytes(StandardCharsets.UTF_8));
    }
    assertEquals(200, c.getResponseCode());
  }

  private static CommentListActivity openComments(String chapter) {
    SchemeActivity scheme = Robolectric.buildActivity(SchemeActivity.class,
        new Intent(Intent.ACTION_VIEW, Uri.parse("youshugd://comment?chapter_id=" + chapter))).setup().get();
    Intent next = shadowOf(scheme).getNextStartedActivity();
    assertEquals(CommentListActivity.class.getName(), next.getComponent().getClassName());
    CommentListActivity page = Robolectric.buildActivity(CommentListActivity.class, next).setup().get();
    // Waits for loading to finish with at least one comment, so a chapter with none would make
    // this assertion fail.
    assertTrue("the comments load", TestDevice.await(() -> !page.isLoading() && page.getCommentAdapter().items.size() > 0));
    return page;
  }

  private static List<String> texts(CommentListActivity page) {
    return texts(page.getCommentAdapter().items);
  }

  private static List<String> texts(List<CommentBean> items) {
    List<String> texts = new ArrayList<>();
    for (CommentBean c : items) {
      texts.add(c.getContent());
    }
    return texts;
  }

  private static CommentViewHolder row(CommentListActivity page, String text) {
    // Idling first lets the list bind its rows; the text must be among the adapter's items, or the
    // position is -1 and no holder is found.
    shadowOf(Looper.getMainLooper()).idle();
    int position = texts(page).indexOf(text);
    return (CommentViewHolder) page.getMBinding().commentRecycler.findViewHolderForAdapterPosition(position);
  }

  @Test
  public void linkListsCommentsThatCanBeLikedDeletedAndReported() throws Exception {
    signIn();
    commentFrom("other-device-" + System.nanoTime(), "10201", "好看");
    // Posted under this device's own id, so this is the signed-in user's own comment.
    commentFrom(AppUtils.getOrCreateUuid(), "10201", "我也觉得");
    commentFrom("third-device-" + System.nanoTime(), "10201", "求更新");

    CommentListActivity page = openComments("10201");
    // Newest comments come first, the reverse of posting order; only the top three are compared
    // because the chapter can hold other comments below.
    assertEquals(List.of("求更新", "我也觉得", "好看"), texts(page).subList(0, 3));

    // Like, then like again to take it back.
    CommentViewHolder liked = row(page, "好看");
    liked.binding.likeButton.performClick();
    assertTrue(TestDevice.await(() -> "1".equals(row(page, "好看").binding.likeCountText.getText().toString())));
    // The row is fetched again rather than reusing liked, because the rebind after the like may
    // give its comment another holder.
    row(page, "好看").binding.likeButton.performClick();
    assertTrue(TestDevice.await(() -> "0".equals(row(page, "好看").binding.likeCountText.getText().toString())));

    // The user's own comment offers delete; the title counts what remains.
    int total = page.getCommentCount();
    row(page, "我也觉得").itemView.performLongClick();
    // On the user's own comment the long-press popup has the action button, which deletes it.
    ShadowDialog.getLatestDialog().findViewById(R.id.bottomPopupBtnAction).performClick();
    assertTrue(TestDevice.await(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast())));
    assertEquals(List.of("求更新", "好看"), texts(page).subList(0, 2));
    assertEquals(page.getString(R.string.f8, String.valueOf(total - 1)), page.getMBinding().commentTitle.getText().toString());

    // Someone else's offers report (and no delete).
    row(page, "好看").itemView.performLongClick();
    // Another user's comment gets no action button in its popup, so findViewById answers null.
    assertNull(ShadowDialog.getLatestDialog().findViewById(R.id.bottomPopupBtnAction));
    ShadowDialog.getLatestDialog().findViewById(R.id.bottomPopupBtnReport).performClick();
    assertTrue(TestDevice.await(() -> "举报成功".equals(ShadowToast.getTextOfLatestToast())));

    // A fresh page reloads from the backend, which shows the deletion was stored and not just
    // removed from the screen.
    CommentListActivity again = openComments("10201");
    assertEquals("the deletion is kept", List.of("求更新", "好看"), texts(again).subList(0, 2));
  }

  /** The feed's first video, once it shows (the user signed in by phone before, so comments can be posted). */
  private static SuperShortVideoView feed() {
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    SuperShortVideoView feed = main.findViewById(R.id.super_video_view);
    // Waits for the feed to have items and for the current page's controller view, whose comment
    // icon is tapped next.
    assertTrue(TestDevice.await(() -> feed.adapter.getItemCount() > 0 && feed.getCurrentControllerView() != null));
    return feed;
  }

  /** Taps the video's comment icon: the comment dialog opens and loads the chapter's comments. */
  private static CommentDialog openDialog(SuperShortVideoView feed) {
    feed.getCurrentControllerView().mBinding.commentIcon.performClick();
    // The dialog is read from the feed's field after the tap; its showing state is checked at
    // once, and its loading flag is awaited.
    CommentDialog dialog = feed.commentDialog;
    // the dialog marks the last page loaded in its loading flag
    assertTrue("the dialog shows the chapter's comments", dialog.isShowing() && TestDevice.await(() -> dialog.loading));
    return dialog;
  }

  /** Writes the text in the dialog's input and sends it. */
  private static SearchInputDialog send(CommentDialog dialog, String text) {
    dialog.findViewById(R.id.commentPopupBtnInput).performClick();
    // Tapping the input button leaves the text-entry dialog in the comment dialog's listener
    // field, where its text is filled in and sent.
    SearchInputDialog input = dialog.listener;
    input.searchInput.setText(text);
    input.findViewById(R.id.commentPopupBtnSend).performClick();
    return input;
  }

  private static CommentViewHolder row(CommentDialog dialog, String text) {
    shadowOf(Looper.getMainLooper()).idle();
    return (CommentViewHolder) dialog.commentList.findViewHolderForAdapterPosition(texts(dialog.adapter.items).indexOf(text));
  }

  @Test
  public void feedsCommentIconOpensTheDialogWhereACommentIsAddedOnceEmpty() throws Exception {
    // Each dialog test signs in with its own phone number.
    TestDevice.signIn("13800138061");
    CommentDialog dialog = openDialog(feed());
    int before = dialog.commentCount;

    // Text of only spaces counts as empty and is refused with a toast.
    send(dialog, "  ");
    assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());

    send(dialog, "这集好看");
    assertTrue(TestDevice.await(() -> "发表成功".equals(ShadowToast.getTextOfLatestToast())));
    assertTrue("the list reloads with it on top", TestDevice.await(() -> !dialog.adapter.items.isEmpty()
        && "这集好看".equals(dialog.adapter.items.get(0).getContent())));
    // The count rose by exactly one, so the blank attempt added nothing.
    assertEquals(before + 1, dialog.commentCount);
    assertEquals(String.valueOf(before + 1), dialog.countView.getText().toString());
  }

  @Test
  public void inTheDialogOwnCommentsAreDeletedAndOthersReported() throws Exception {
    TestDevice.signIn("13800138062");
    SuperShortVideoView feed = feed();
    // Posted as another device on the feed's first chapter before the dialog opens, so it loads
    // with the rest and can be reported.
    commentFrom("other-device-" + System.nanoTime(), ((VideoBean) feed.adapter.getItems().get(0)).getChapter_id(), "先来");
    CommentDialog dialog = openDialog(feed);
    send(dialog, "第一条");
    // Waiting on loading as well makes sure the reload after this post has finished before the
    // next send.
    assertTrue(TestDevice.await(() -> texts(dialog.adapter.items).indexOf("第一条") == 0 && dialog.loading));
    send(dialog, "第二条");
    assertTrue(TestDevice.await(() -> String.join(",", texts(dialog.adapter.items)).startsWith("第二条,第一条,先来")
        && dialog.loading));
    int count = dialog.commentCount;

    // Deleting the middle comment drops it from both the list and the dialog's count.
    row(dialog, "第一条").itemView.performLongClick();
    ShadowDialog.getLatestDialog().findViewById(R.id.bottomPopupBtnAction).performClick();
    assertTrue(TestDevice.await(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast())));
    assertEquals(List.of("第二条", "先来"), texts(dialog.adapter.items).subList(0, 2));
    assertEquals(String.valueOf(count - 1), dialog.countView.getText().toString());

    row(dialog, "先来").itemView.performLongClick();
    assertNull(ShadowDialog.getLatestDialog().findViewById(R.id.bottomPopupBtnAction));
    ShadowDialog.getLatestDialog().findViewById(R.id.bottomPopupBtnReport).performClick();
    assertTrue(TestDevice.await(() -> "举报成功".equals(ShadowToast.getTextOfLatestToast())));
  }

  @Test
  public void blockingAnAuthorHidesAllTheirComments() throws Exception {
    signIn();
    String troll = "troll-device-" + System.nanoTime();
    // One device posts twice, so blocking its author must hide both comments.
    commentFrom(troll, "10202", "广告一");
    commentFrom(troll, "10202", "广告二");
    commentFrom("spam-device-" + System.nanoTime(), "10202", "刷屏");
    // the newest comment lies on top, where the app offers only copying
    commentFrom("fan-device-" + System.nanoTime(), "10202", "支持");

    CommentListActivity page = openComments("10202");
    // The popup's block button blocks the comment's author, not just the comment.
    row(page, "广告二").itemView.performLongClick();
    ShadowDialog.getLatestDialog().findViewById(R.id.bottomPopupBtnBlock).performClick();
    assertTrue(TestDevice.await(() -> "已屏蔽该用户".equals(ShadowToast.getTextOfLatestToast())));
    // The full list is compared, so chapter 10202 must hold only these four comments when the test
    // starts.
    assertEquals(List.of("支持", "刷屏"), texts(page));
    row(page, "刷屏").itemView.performLongClick();
    ShadowDialog.getLatestDialog().findViewById(R.id.bottomPopupBtnBlock).performClick();
    assertTrue("a second author is blocked too", TestDevice.await(() -> List.of("支持").equals(texts(page))));
    assertEquals("the backend leaves them out too", List.of("支持"), texts(openComments("10202")));

    // the block list holds both; unblocking the first brings their comments back
    BlockUserListActivity list = Robolectric.buildActivity(BlockUserListActivity.class).setup().get();
    // Both blocked authors appear; the row at position 0 is the troll device's author, as the
    // comments restored below show.
    assertTrue(TestDevice.await(() -> list.adapter.items.size() == 2));
    ((BlockUserViewHolder) list.getMBinding().recyclerList.findViewHolderForAdapterPosition(0)).binding.btnAction.performClick();
    assertTrue(TestDevice.await(() -> "取消屏蔽".equals(ShadowToast.getTextOfLatestToast())));
    // Only the unblocked author's two comments come back, newest first, while the second blocked
    // author stays hidden.
    assertEquals(List.of("支持", "广告二", "广告一"), texts(openComments("10202")));
  }
}
