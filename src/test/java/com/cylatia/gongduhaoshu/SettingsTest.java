/*
 * Drives the settings pages under Robolectric, from the mine tab of the main page down to each
 * sub-page. openSettings builds MainActivity, taps the mine tab, signs in through the mine page's
 * mock-login button when no token is stored, and clicks the settings button. From there, open
 * clicks a view, drains the main looper and builds whichever page the app started, found by
 * started. Backend answers arrive asynchronously, so checks wait through TestDevice.await before
 * they read labels, the latest toast or the latest dialog.
 */
package com.cylatia.gongduhaoshu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.cylatia.gongduhaoshu.activity.main.MainActivity;
import com.cylatia.gongduhaoshu.activity.setting.AboutActivity;
import com.cylatia.gongduhaoshu.activity.setting.AccountSafeActivity;
import com.cylatia.gongduhaoshu.activity.setting.BlockUserListActivity;
import com.cylatia.gongduhaoshu.activity.setting.ClienteleServicesActivity;
import com.cylatia.gongduhaoshu.activity.setting.HelpActivity;
import com.cylatia.gongduhaoshu.activity.setting.SettingActivity;
import com.cylatia.gongduhaoshu.bean.CustomerServiceBean;
import com.google.android.material.tabs.TabLayout;
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.ad2.WebRepository;
import app.benefit2.ApiRequests;
import app.binding.BlockUserItemBinding;
import app.binding.FeedbackFormBinding;
import app.config.url.AppContextHolder;
import app.binding.IdCardDialogBinding;
import app.core.PreferenceStore;
import app.dialog.PopupDialog;
import app.feed.BlockUserViewHolder;
import app.network2.ResultCallback;
import app.ui.listener.MineFragment2;
import cc.youshu.gongdu.R;
import config.ConfigStore;

/** Settings, reached from the mine page: about, account safety, real-name verify, block list, customer service, help. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
  /**
   * Every test starts online, with the is_agree consent flag stored as true in PreferenceStore.
   */
  @Before
  public void consentedAndOnline() {
    TestDevice.online();
    PreferenceStore.putBoolean("is_agree", true);
  }

  @Test
  public void settingsPagesFromTheMinePage() throws Exception {
    // openSettings only taps mock login when AppContextHolder holds no token, so this works
    // whether or not an earlier test in the JVM left a session behind.
    Screens s = openSettings();
    SettingActivity settings = s.settings.get();

    AboutActivity about = open(settings, settings.getMBinding().btnAbout, AboutActivity.class).get();
    // The About page's version label must carry the "Ver " prefix; the number after it is not
    // checked.
    assertTrue(about.getMBinding().versionTv.getText().toString().startsWith("Ver "));

    // Account safety: not verified yet; verifying the real name makes it so.
    AccountSafeActivity safe = open(settings, settings.getMBinding().btnAccountSafe, AccountSafeActivity.class).get();
    // The auth info is loaded asynchronously, and the auth label is only read once getAuthInfoBean
    // is non-null.
    assertTrue(TestDevice.await(() -> safe.getAuthInfoBean() != null));
    assertEquals("去认证", safe.getMBinding().authIdTv.getText().toString());
    safe.getMBinding().authLl.performClick();
    // The verify dialog is the latest dialog shown; its binding is cast to the ID-card layout so
    // the name and number fields can be filled.
    PopupDialog dialog = (PopupDialog) ShadowDialog.getLatestDialog();
    IdCardDialogBinding card = (IdCardDialogBinding) dialog.binding;
    card.nameInput.setText("张三");
    card.idNumberInput.setText("11010519491231002X");
    card.confirmText.performClick();
    // After confirm, the label turns to 已认证 only when the backend answers; the success toast
    // follows and the dialog has been dismissed.
    assertTrue(TestDevice.await(() -> "已认证".contentEquals(safe.getMBinding().authIdTv.getText())));
    assertEquals("认证成功", ShadowToast.getTextOfLatestToast());
    assertFalse(dialog.isShowing());

    // Customer service: the link that the backend gives is handed to WeChat's customer-service chat.
    ClienteleServicesActivity service =
        open(settings, settings.getMBinding().btnCustomerService, ClienteleServicesActivity.class).get();
    // The first click runs without WeChat installed: the backend's link is still published through
    // WebRepository.changes, tagged with the calling page's name, and opening the chat then fails
    // with a toast.
    service.getMBinding().buttonsLayout.performClick();
    assertTrue(TestDevice.await(() -> WebRepository.changes.getValue() != null
        && "ClienteleServicesActivity".equals(((CustomerServiceBean) WebRepository.changes.getValue()).getFrom())));
    assertTrue(((CustomerServiceBean) WebRepository.changes.getValue()).getLink().endsWith("/page/kefu"));
    assertTrue(TestDevice.await(() -> "打开企业微信失败，请检查是否安装企业微信！".equals(ShadowToast.getTextOfLatestToast())));
    // with WeChat installed, the chat opens there
    TestDevice.installWeChat();
    // After installWeChat the same click reaches the chat: backend.WeChat.chats records exactly
    // one chat, whose address ends in /page/kefu.
    service.getMBinding().buttonsLayout.performClick();
    assertTrue(TestDevice.await(() -> backend.WeChat.chats.size() == 1));
    assertTrue(backend.WeChat.chats.get(0).endsWith("/page/kefu"));
  }

  @Test
  public void blockListUnblockAndBlockAgain() throws Exception {
    // Blocked from a comment, as the comment dialog's 拉黑 does.
    boolean[] blocked = {false};
    // Blocks user 200001 through ApiRequests directly, before any page opens, so the block list
    // has a row to show. onSuccess sets the flag that await polls; fail leaves it false.
    ApiRequests.blockUser(new ResultCallback() {
      @Override public void onSuccess(Object data) { blocked[0] = true; }
      @Override public void fail(int code, String msg) {}
    }, "200001", "小红", "");
    assertTrue(TestDevice.await(() -> blocked[0]));

    Screens s = openSettings();
    SettingActivity settings = s.settings.get();
    BlockUserListActivity list = open(settings, settings.getMBinding().btnBlockUser, BlockUserListActivity.class).get();
    // row stays null until the RecyclerView has bound position 0, so the test waits before it
    // reads the name and action labels.
    assertTrue(TestDevice.await(() -> row(list) != null));
    BlockUserItemBinding row = row(list);
    assertEquals("小红", row.txtName.getText().toString());
    assertEquals("取消屏蔽", row.txtAction.getText().toString());

    // Unblocking flips the action label to 屏蔽. A second tap right after is refused with 请勿频繁操作！,
    // so the test sleeps one second before the tap that blocks the user again.
    row.btnAction.performClick();
    assertTrue(TestDevice.await(() -> "屏蔽".contentEquals(row(list).txtAction.getText())));
    assertEquals("取消屏蔽", ShadowToast.getTextOfLatestToast());
    row(list).btnAction.performClick();
    assertEquals("请勿频繁操作！", ShadowToast.getTextOfLatestToast());

    Thread.sleep(1000);
    row(list).btnAction.performClick();
    assertTrue(TestDevice.await(() -> "取消屏蔽".contentEquals(row(list).txtAction.getText())));
    assertEquals("屏蔽成功", ShadowToast.getTextOfLatestToast());

    // The backend keeps the list: opened again, the user is still blocked.
    BlockUserListActivity again = open(settings, settings.getMBinding().btnBlockUser, BlockUserListActivity.class).get();
    assertTrue(TestDevice.await(() -> row(again) != null));
    assertEquals(1, again.adapter.items.size());
    assertEquals("小红", row(again).txtName.getText().toString());
  }

  @Test
  public void realNameNeedsAValidIdNumber() {
    // Opens AccountSafeActivity directly, with no settings page in between.
    AccountSafeActivity safe = Robolectric.buildActivity(AccountSafeActivity.class).setup().get();
    assertTrue(TestDevice.await(() -> safe.getAuthInfoBean() != null));
    safe.getMBinding().authLl.performClick();
    PopupDialog dialog = (PopupDialog) ShadowDialog.getLatestDialog();
    IdCardDialogBinding card = (IdCardDialogBinding) dialog.binding;
    card.nameInput.setText("张三");
    // The 10-digit number is refused without waiting, because the toast is read straight after the
    // click. The 18-character one ending in A is only refused after an await. Either way the
    // dialog stays open and the label keeps 去认证.
    card.idNumberInput.setText("1101051949");
    card.confirmText.performClick();
    assertEquals("请输入正确的身份证号码", ShadowToast.getTextOfLatestToast());
    card.idNumberInput.setText("11010519491231002A");
    card.confirmText.performClick();
    assertTrue(TestDevice.await(() -> "身份证号格式错误".equals(ShadowToast.getTextOfLatestToast())));
    assertTrue(dialog.isShowing());
    assertEquals("去认证", safe.getMBinding().authIdTv.getText().toString());
  }

  @Test
  public void feedbackNeedsAPhoneNumberToReplyTo() {
    // Built directly. oneTag picks a category, and the 5-digit phone number is refused with a
    // toast while the page stays open.
    HelpActivity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
    FeedbackFormBinding b = help.getMBinding();
    b.oneTag.performClick();
    b.phoneNumEt.setText("12345");
    b.tellMeEt.setText("无法播放");
    b.commitTv.performClick();
    assertEquals("手机号码输入有误", ShadowToast.getTextOfLatestToast());
    assertFalse(help.isFinishing());
  }

  /**
   * Binding of the list's first row, or null while position 0 has no bound BlockUserViewHolder;
   * callers poll it through await.
   */
  private static BlockUserItemBinding row(BlockUserListActivity list) {
    RecyclerView.ViewHolder holder = list.getMBinding().recyclerList.findViewHolderForAdapterPosition(0);
    return holder instanceof BlockUserViewHolder ? ((BlockUserViewHolder) holder).binding : null;
  }

  @Test
  public void helpAndFeedbackWithAPhoto() throws Exception {
    Screens s = openSettings();
    SettingActivity settings = s.settings.get();
    // The camera and media permissions are granted up front, so the chooser and picker can go on.
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA", "android.permission.READ_MEDIA_IMAGES");
    HelpActivity help = open(settings, settings.getMBinding().btnHelp, HelpActivity.class).get();
    FeedbackFormBinding b = help.getMBinding();
    b.fourTag.performClick();
    b.phoneNumEt.setText("13800000000");
    b.tellMeEt.setText("视频卡顿");

    // The add-photo tile, then 相册 in the chooser: the album picker opens and hands back a photo.
    b.flexBoxLayout2.getChildAt(0).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    ViewGroup choices = ShadowDialog.getLatestDialog().findViewById(R.id.container);
    assertEquals("相册", ((TextView) choices.getChildAt(2)).getText().toString());
    choices.getChildAt(2).performClick();
    // started only confirms that the picker page was requested; the picker is never built. The
    // chosen photo, a three-byte temp file, is handed straight to the result listener that the
    // selector config holds.
    started(PictureSelectorSupporterActivity.class);
    File photo = File.createTempFile("feedback", ".jpg");
    Files.write(photo.toPath(), new byte[] {1, 2, 3});
    ArrayList<LocalMedia> picked = new ArrayList<>();
    picked.add(LocalMedia.generateLocalMedia(help, photo.getPath()));
    SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(picked);

    // Uploaded through Common/UploadImg: its address shows in the photo row and is sent with the feedback.
    assertTrue(TestDevice.await(() -> help.selectedImages.size() == 1));
    assertTrue(help.selectedImages.get(0).startsWith(ConfigStore.values.get("base_url") + "/media/"));
    assertEquals(2, b.flexBoxLayout2.getChildCount());
    // Submitting the form with a photo, category, phone and text finishes the page and shows
    // 反馈成功！.
    b.commitTv.performClick();
    assertTrue(TestDevice.await(help::isFinishing));
    assertEquals("反馈成功！", ShadowToast.getTextOfLatestToast());
  }

  /** The main page and the settings page opened from its mine tab by a signed-in user. */
  static final class Screens {
    ActivityController<MainActivity> main;
    ActivityController<SettingActivity> settings;
  }

  /** Clicks a view of one page and starts the page that it asks for, as the system would. */
  static <T extends Activity> ActivityController<T> open(Activity from, View view, Class<T> page) {
    shadowOf(from).clearNextStartedActivities();
    view.performClick();
    shadowOf(Looper.getMainLooper()).idle();
    return Robolectric.buildActivity(page, started(page)).setup();
  }

  /** The next page that the app started, skipping others: it must be the given one. */
  static Intent started(Class<?> page) {
    // Pops the application's started-activity queue in order and discards intents for other pages.
    // Each read removes the intent, so skipped intents are gone. Throws AssertionError when the
    // queue runs dry.
    for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
      // Implicit intents have no component and are skipped without a match.
      if (next.getComponent() != null && next.getComponent().getClassName().equals(page.getName())) {
        return next;
      }
    }
    throw new AssertionError(page.getSimpleName() + " was not opened");
  }

  /**
   * Order matters: the mine tab must be tapped before its MineFragment2 view exists, and sign-in
   * must happen before the settings button is clicked.
   */
  static Screens openSettings() {
    Screens s = new Screens();
    s.main = Robolectric.buildActivity(MainActivity.class).setup();
    shadowOf(Looper.getMainLooper()).idle();
    // Tab index 3 is the tab whose fragment is MineFragment2.
    tap(tabs(s.main.get()).getTabAt(3).view);
    View mine = null;
    for (Fragment f : s.main.get().getSupportFragmentManager().getFragments()) {
      if (f instanceof MineFragment2) {
        mine = f.getView();
      }
    }
    if (AppContextHolder.getToken().isEmpty()) {
      mine.findViewById(R.id.minePageBtnMockLogin).performClick();
    }
    s.settings = open(s.main.get(), mine.findViewById(R.id.minePageBtnSetting), SettingActivity.class);
    return s;
  }

  static TabLayout tabs(MainActivity main) {
    return main.findViewById(R.id.bottomTabLayout);
  }

  /** A user's tap: the touch that the tab bar records, then the click. */
  static void tap(View v) {
    // A single ACTION_DOWN at (1,1) with no ACTION_UP; performClick then supplies the click
    // itself, and idling runs the tab switch.
    v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
    v.performClick();
    shadowOf(Looper.getMainLooper()).idle();
  }
}
