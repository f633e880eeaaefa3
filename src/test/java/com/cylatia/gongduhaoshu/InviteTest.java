/*
 * Checks invites on a fresh phone per test. One test covers the code-entry dialog and the invite
 * list, reached through settings. The other covers the poster tab's copy, WeChat share and save.
 * Other devices act through IncomeKit.otherPhone and friendEntersCode. Results are read from
 * toasts, the clipboard, started intents and a gallery stream registered on the content resolver.
 */
package com.cylatia.gongduhaoshu;

import static com.cylatia.gongduhaoshu.IncomeKit.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.cylatia.gongduhaoshu.activity.main.MainActivity;
import com.cylatia.gongduhaoshu.activity.setting.InviteActivity;
import com.cylatia.gongduhaoshu.activity.setting.SettingActivity;
import com.cylatia.gongduhaoshu.wxapi.WXEntryActivity;

import java.io.ByteArrayOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.binding.InviteInputDialogBinding;
import app.binding.InvitePageBinding;
import app.binding.MinePageBinding;
import app.binding.RecyclerPageBinding;
import app.dialog.PopupDialog;
import app.ui.listener.MineFragment2;
import app.ui.listener.PosterFragment;

/** Invites: entering someone's code on the invite page, the list of who entered mine, and the invite posters. */
@RunWith(RobolectricTestRunner.class)
// real graphics: the poster's thumbnail for WeChat is a real PNG (the legacy shadow writes raw pixels, 90 KB for
// 150x150, past the SDK's 64 KB limit)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class InviteTest {
  @Before
  public void newPhone() {
    IncomeKit.newPhone();
  }

  @After
  public void leave() {
    IncomeKit.closePages();
  }

  /**
   * Goes through settings and then the invite-relation button. It returns only once invite.page
   * has grown past 1, so callers assert on the list and the code text after that point.
   */
  private static InviteActivity openInvitePage(MainActivity main, MineFragment2 mine) {
    tap(((MinePageBinding) mine.binding).settingButton);
    SettingActivity settings = IncomeKit.opened(main, SettingActivity.class);
    tap(settings.getMBinding().btnInviteRelation);
    InviteActivity invite = IncomeKit.opened(settings, InviteActivity.class);
    assertTrue(TestDevice.await(() -> invite.page > 1));
    return invite;
  }

  private static void enterCode(InviteActivity invite, String code) {
    tap(invite.getMBinding().inviteCodeText);
    // The tap must have just shown the input PopupDialog, because this reads the latest dialog and
    // takes its data field as the input binding.
    InviteInputDialogBinding dialog = (InviteInputDialogBinding) ((PopupDialog) ShadowDialog.getLatestDialog()).data;
    dialog.inviteInput.setText(code);
    tap(dialog.confirmText);
  }

  @Test
  public void enteringSomeonesCodeAndTheInviteList() throws Exception {
    // The nanoTime suffix gives the friend a device id of its own. The User/Info reply supplies
    // the user_id whose GD code is entered below.
    String friendDevice = "friend-" + System.nanoTime();
    String friend = IncomeKit.otherPhone(friendDevice, "User/Info", "{}").getAsJsonObject("data").getAsJsonObject("user_info").get("user_id").getAsString();
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    MineFragment2 mine = IncomeKit.signedInMine(main);
    InviteActivity invite = openInvitePage(main, mine);
    RecyclerPageBinding page = invite.getMBinding();
    // A fresh user has entered nobody's code, and nobody has entered theirs.
    assertEquals("", page.inviteCodeText.getText().toString());
    assertEquals("nobody entered my code yet", View.VISIBLE, page.emptyText.getVisibility());

    // The empty-code toast is asserted at once. GD0 waits on an await until the backend's
    // not-found toast appears.
    enterCode(invite, "");
    assertEquals("请输入邀请码", ShadowToast.getTextOfLatestToast());
    enterCode(invite, "GD0");
    assertTrue(TestDevice.await(() -> "邀请码不存在".equals(ShadowToast.getTextOfLatestToast())));
    // A valid code fills the field with the friend's default nickname, the word for user followed
    // by the id.
    enterCode(invite, "GD" + friend);
    assertTrue(TestDevice.await(() -> page.inviteCodeText.getText().length() > 0));
    assertEquals("用户" + friend, page.inviteCodeText.getText().toString());

    // two other phones enter my code: the invite list shows them
    String code = IncomeKit.me().get("user_id").getAsString();
    // friendEntersCode returns the new device's nickname, and the list shows them in the order the
    // codes were entered.
    String first = IncomeKit.friendEntersCode("GD" + code);
    String second = IncomeKit.friendEntersCode("GD" + code);
    // The page is opened again so its list loads after both entries.
    InviteActivity again = openInvitePage(main, mine);
    assertEquals(View.VISIBLE, again.getMBinding().recyclerView.getVisibility());
    assertEquals(2, again.adapter.getItemCount());
    assertEquals(first, ((com.cylatia.gongduhaoshu.bean.InviterInfoBean) again.adapter.getItems().get(0)).getNickname());
    assertEquals(second, ((com.cylatia.gongduhaoshu.bean.InviterInfoBean) again.adapter.getItems().get(1)).getNickname());
  }

  @Test
  public void posterShownCopiedSharedAndSaved() {
    // WeChat is installed first so the share tap can start the WeChat activity checked below.
    TestDevice.installWeChat();
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    MineFragment2 mine = IncomeKit.signedInMine(main);
    PosterFragment poster = IncomeKit.mineTab(mine, 2, PosterFragment.class);
    // All three posters must have loaded before the buttons are tapped.
    assertTrue(TestDevice.await(() -> poster.posters.size() == 3));
    InvitePageBinding b = (InvitePageBinding) poster.binding;
    assertEquals(View.VISIBLE, b.loggedInLayout.getVisibility());

    // The copy button puts this user's GD code on the clipboard with a success toast.
    tap(b.copyButton);
    assertEquals("复制成功！", ShadowToast.getTextOfLatestToast());
    ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
    String code = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    assertTrue(code, code.startsWith("GD"));

    // shared to a WeChat friend: WeChat takes the poster and answers the app
    tap(b.wxButton);
    android.content.Intent[] toWeChat = new android.content.Intent[1];
    // The share intent is started after the tap returns, so it is awaited with peek, which leaves
    // it queued, then taken with getNextStartedActivity.
    assertTrue(TestDevice.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null));
    toWeChat[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    assertEquals("com.tencent.mm", toWeChat[0].getComponent().getPackageName());
    // share starts the answer intent. An errcode of 0 means success, and the -1 default would show
    // the extra was absent. WXEntryActivity finishes once it has handled the answer.
    backend.WeChat.share(RuntimeEnvironment.getApplication(), toWeChat[0]);
    android.content.Intent answer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    assertEquals(0, answer.getIntExtra("_wxapi_baseresp_errcode", -1));
    assertTrue(Robolectric.buildActivity(WXEntryActivity.class, answer).setup().get().isFinishing());

    // the device's gallery keeps what the app writes for the first picture it adds
    ByteArrayOutputStream gallery = new ByteArrayOutputStream();
    shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
        .registerOutputStream(Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1"), gallery);
    // The image permission is granted before the save tap, and the save's toast arrives later, so
    // it is awaited.
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_MEDIA_IMAGES");
    tap(b.downloadButton);
    assertTrue(TestDevice.await(() -> "图片保存成功".equals(ShadowToast.getTextOfLatestToast())));
    // The bytes written to the registered stream must decode as an image. The download button is
    // enabled again after the save.
    assertTrue("the poster picture was saved", BitmapFactory.decodeByteArray(gallery.toByteArray(), 0, gallery.size()) != null);
    assertTrue("the save button is back", b.downloadButton.isEnabled());
  }
}
